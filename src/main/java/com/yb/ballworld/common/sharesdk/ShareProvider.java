/*
 * Each platform method passes a package and display name to share. share checks that the app is
 * installed, sends the bean's content as plain text straight to that app, and shows a success
 * toast. Only getShareContent is sent; the title, link and picture are not included.
 */
package com.yb.ballworld.common.sharesdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bfw.util.ToastUtils;

/**
 * Shares to a platform's app: the platform SDKs cannot be had, so the share goes to the platform's
 * app through the system send intent; without that app installed the user is told.
 */
public class ShareProvider {
    private final Context context;

    public ShareProvider(Context context) {
        this.context = context;
    }

    public void shareToWeChat(ShareSdkParamBean bean) {
        share("com.tencent.mm", "微信", bean);
    }

    public void shareToMoments(ShareSdkParamBean bean) {
        share("com.tencent.mm", "微信", bean);
    }

    public void shareToQQ(ShareSdkParamBean bean) {
        share("com.tencent.mobileqq", "QQ", bean);
    }

    public void shareToZone(ShareSdkParamBean bean) {
        share("com.qzone", "QQ空间", bean);
    }

    public void shareToSinaWeiBo(ShareSdkParamBean bean) {
        share("com.sina.weibo", "微博", bean);
    }

    /** Called once the share was handed to the platform. */
    public void shareSuccess() {
        ToastUtils.showToast("分享成功");
    }

    private void share(String pkg, String name, ShareSdkParamBean bean) {
        // With no bean nothing happens, and no toast is shown.
        if (bean == null) return;
        try {
            // Throws NameNotFoundException when the package is absent, which is how installation
            // is checked.
            context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtils.showToast("未安装" + name);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg)
                .putExtra(Intent.EXTRA_TEXT, bean.getShareContent());
        // Needed because context may not be an activity.
        send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(send);
        // Reports success once the app is launched, whether or not the user finishes the share
        // there.
        shareSuccess();
    }
}
