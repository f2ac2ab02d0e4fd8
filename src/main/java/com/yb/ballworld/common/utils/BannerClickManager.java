/*
 * Checks the activity, banner and link before handing the link to WebActivity, and returns
 * silently when any is missing or the activity is finishing.
 */
package com.yb.ballworld.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.web.WebActivity;

/**
 * Banner taps: a banner with a jump URL opens it in the in-app web page.
 */
public class BannerClickManager {

    public static void bannerJump(Activity activity, CommonBannerInfo bean) {
        if (activity == null || activity.isFinishing() || bean == null) return;
        String url = bean.getJumpUrl();
        if (TextUtils.isEmpty(url)) return;
        WebActivity.start(activity, url, "", true, 0);
    }
}
