/*
 * Click listener that also receives an integer type along with the clicked view.
 */
package com.yb.ballworld.information.ui.detail;

import android.view.View;

/**
 * 分享
 */

public interface OnShareOrLikeClickListener extends View.OnClickListener {

     void onClick(int type, View view);

}
