/*
 * Asks the server whether a notice is open and, on the main thread, shows it in a tip dialog once
 * per notice id. The id is remembered in SpUtil, and confirming opens the notice's url in
 * WebActivity.
 */
package com.yb.ballworld.common.update;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.dialog.CommonTipDialog;
import com.yb.ballworld.common.utils.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * The "说球" notice: when the server has one open, it is shown once per notice id, and its button
 * opens the notice's page.
 */
public class SQDialogManager {
    public static final String GET_STATUS = "/qiutx-support/anonymous/app/shuoqiu/status";

    public static void getShuoQiuStatus(Activity activity) {
        BaseHttpApi api = new BaseHttpApi();
        api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + GET_STATUS))
                .asResponse(JsonObject.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // One preference key per notice id, so a new id still shows after an earlier
                    // notice was seen. A missing field throws inside this callback; the error
                    // handler below does nothing, so no dialog appears.
                    String id = "SP_SQ_DIALOG_" + s.get("id").getAsString();
                    // A closed notice is not marked, so the same id can still show once it opens.
                    // A finishing activity can no longer host a dialog.
                    if (!s.get("open").getAsBoolean() || SpUtil.getBoolean(id) || activity.isFinishing()) return;
                    // Marked before showing, so a notice shows at most once even if the user never
                    // presses a button.
                    SpUtil.put(id, true);
                    String url = s.get("url").getAsString();
                    CommonTipDialog dialog = new CommonTipDialog(activity, s.get("title").getAsString(), s.get("content").getAsString());
                    dialog.setPositiveButton("去看看").setNegativeButton("关闭").setListener((Dialog d, boolean confirm) -> {
                        if (confirm) WebActivity.start(activity, url, s.get("title").getAsString(), true, 0);
                    });
                    dialog.show();
                }, (OnError) e -> {
                });
    }
}
