/*
 * Compares the channel the running APK reports with the one kept in SharedPreferences under
 * SP_APK_CHANNEL, and records the current channel whenever the two differ. When an earlier channel
 * was kept, MenuConfigHelper is cleared first.
 */
package com.yb.ballworld.config.api;

import android.app.Activity;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.SpUtil;

/**
 * The channel this APK was built for: when an install changes channel, the menu config kept for
 * the old channel is dropped so the new channel's config is used.
 */
public class ChannelApkManager {
    private static final ChannelApkManager INSTANCE = new ChannelApkManager();

    public static ChannelApkManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, Class<? extends Activity> mainClass) {
        String channel = AppUtils.getQtxChannel();
        String kept = SpUtil.getString("SP_APK_CHANNEL", "");
        if (!kept.equals(channel)) {
            // An empty kept value means no channel was recorded before, so the channel is only
            // stored. For example, kept "a" and now "b" clears the menus and stores "b".
            if (!kept.isEmpty()) {
                MenuConfigHelper.getInstance().clear();
            }
            SpUtil.put("SP_APK_CHANNEL", channel);
        }
    }
}
