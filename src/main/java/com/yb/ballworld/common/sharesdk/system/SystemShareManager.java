/*
 * Builds one plain-text message from a bean and opens the system chooser with it. The chooser is
 * titled with the app name that init copied from ShareManager.
 */
package com.yb.ballworld.common.sharesdk.system;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yb.ballworld.common.sharesdk.ShareManager;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;

/**
 * Shares through the system share sheet (ACTION_SEND with the title, text and link).
 */
public class SystemShareManager {
    private static final SystemShareManager INSTANCE = new SystemShareManager();
    /**
     * Stays empty until init runs, and until then the chooser gets an empty title.
     */
    private String appName = "";

    public static SystemShareManager getInstance() {
        return INSTANCE;
    }

    /** Takes the app name from the share config, for the chooser's title. */
    public void init() {
        appName = ShareManager.getAppName();
    }

    public void share(Context context, ShareSdkParamBean bean) {
        String link = bean.getShareUrl();
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{bean.getTitle(), bean.getShareContent(), link}) {
            // Non-empty parts are joined by line breaks: title A, empty content and link u give A,
            // a line break, then u.
            if (!TextUtils.isEmpty(part)) text.append(text.length() > 0 ? "\n" : "").append(part);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, bean.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        // NEW_TASK lets a non-activity context open the chooser.
        context.startActivity(Intent.createChooser(send, appName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
