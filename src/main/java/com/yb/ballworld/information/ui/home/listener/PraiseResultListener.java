/*
 * One method receives the praised flag and the praise count together.
 */
package com.yb.ballworld.information.ui.home.listener;

/** The praise state of one item, as the server reports it. */
public interface PraiseResultListener {
    void onPraiseResult(boolean praised, int count);
}
