/*
 * Turns the time value from a timer text view's refresh callback into comment-time text, using
 * CommondUtil.calcCommentTime with the application context.
 */
package com.yb.ballworld.information.ui.detail;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.CommondUtil;
import com.yb.ballworld.information.widget.TimerTextView;

/**
 * 描述 评论倒计时Handler
 */

public class OnTimeRefreshHandler implements TimerTextView.OnTimeRefreshListener{

    @Override
    public String onTimeRefresh(long time) {
        return CommondUtil.calcCommentTime(time, AppUtils.getContext());
    }

}
