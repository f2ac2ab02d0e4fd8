/*
 * Asks the server for the current version, compares it part by part with the installed version
 * name, and when the server's is newer shows a dialog on the main activity whose confirm button
 * opens the download link in a browser. check sends the request and, on the main thread, gives the
 * result to the optional callback first. It then either offers the update or, for the check the
 * user asked for, shows the up-to-date toast. A failed request shows nothing and only reaches the
 * callback.
 */
package com.yb.ballworld.common.update;

import android.app.Activity;
import android.app.Dialog;

import com.bfw.util.ToastUtils;
import com.google.gson.JsonObject;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.baseapp.AppManager;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.CommonTipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * Checks the server for a newer version and offers its download. type 1 is the automatic check
 * at start (silent when up to date), 0 the check the user asks for.
 */
public class UpdateManager extends BaseHttpApi {
    public static final String GET_VERSION = "/qiutx-support/anonymous/app/version/check";
    /**
     * Created eagerly with the class, so every caller shares one instance.
     */
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void check(int type) {
        check(type, null);
    }

    /** The callback gets whether a newer version exists. */
    public void check(int type, LifecycleCallback<Boolean> callback) {
        getApi(RxHttp.get(getBaseUrl() + GET_VERSION))
                .add("versionName", AppUtils.getVersionName())
                .add("platform", "android")
                .asResponse(JsonObject.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    boolean newer = isNewer(v.get("versionName").getAsString(), AppUtils.getVersionName());
                    // Runs before the dialog or toast, so a caller gets the result even when no
                    // main activity can show the offer.
                    if (callback != null) callback.onSuccess(newer);
                    if (newer) {
                        offer(v);
                    } else if (type == 0) {
                        ToastUtils.showToast("已是最新版本");
                    }
                }, (OnError) e -> {
                    if (callback != null) callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Compares dotted versions numerically part by part, padding the shorter one with zeros:
     * "1.10" against "1.9" gives 10 > 9, so true; "2.0" against "2" is equal, so false. A null
     * local version counts as 0.
     */
    static boolean isNewer(String server, String local) {
        String[] a = server.split("\\."), b = (local == null ? "" : local).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // A part that is not a number, such as "3-beta", counts as 0 instead of throwing.
            return 0;
        }
    }

    private void offer(JsonObject v) {
        Activity activity = AppManager.getInstance().getMainActivity();
        // Nothing is shown without a live main activity, and the offer is not kept for later.
        if (activity == null || activity.isFinishing()) return;
        String url = v.get("downloadUrl").getAsString();
        CommonTipDialog dialog = new CommonTipDialog(activity, "发现新版本 " + v.get("versionName").getAsString(), v.get("content").getAsString());
        dialog.setPositiveButton("立即更新").setNegativeButton("以后再说").setListener((Dialog d, boolean confirm) -> {
            if (confirm) AppUtils.startBrowser(url);
        });
        dialog.show();
    }
}
