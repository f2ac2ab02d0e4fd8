package com.yb.ballworld.common.sharesdk.system;

import android.content.Context;
import android.content.Intent;

import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;

/** Shares text and link through the system share sheet. */
public class SystemShareManager {
    private static final SystemShareManager INSTANCE = new SystemShareManager();

    public static SystemShareManager getInstance() {
        return INSTANCE;
    }

    public void share(Context context, ShareSdkParamBean bean) {
        if (context == null || bean == null) return;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, bean.getShareContent());
        Intent chooser = Intent.createChooser(send, "分享到");
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
