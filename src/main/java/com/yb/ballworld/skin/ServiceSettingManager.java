/*
 * Asks the server on each call whether a skin is on and which one, then stores the answer in
 * preferences. It reapplies the skin on the given activity only when the answer differs from what
 * was stored.
 */
package com.yb.ballworld.skin;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.utils.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * The server's skin switch (a festival skin for the main screen): kept in SharedPreferences as
 * SP_SKIN_OPEN / SP_SKIN_NAME, and the main screen is re-skinned when it changes.
 */
public class ServiceSettingManager {
    public static final String GET_SKIN = "/qiutx-support/anonymous/app/skin/config";
    private static final ServiceSettingManager INSTANCE = new ServiceSettingManager();

    public static ServiceSettingManager getInstance() {
        return INSTANCE;
    }

    public void getSkinOpenData(Activity activity) {
        BaseHttpApi api = new BaseHttpApi();
        api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + GET_SKIN))
                .asResponse(JsonObject.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    boolean open = s.get("open").getAsBoolean();
                    // When the skin is off, the name is stored as empty, so an off answer matches
                    // a stored off state with no name.
                    String name = open ? s.get("skinName").getAsString() : "";
                    // The comparison runs before the new values are written; writing first would
                    // make every answer look unchanged.
                    boolean changed = open != SpUtil.getBoolean("SP_SKIN_OPEN", false) || !name.equals(SpUtil.getString("SP_SKIN_NAME", ""));
                    SpUtil.put("SP_SKIN_OPEN", open);
                    SpUtil.put("SP_SKIN_NAME", name);
                    // The activity must support re-skinning and still be open; otherwise the
                    // values are only stored.
                    if (changed && activity instanceof com.github.skin.support.widget.SkinCompatSupportable && !activity.isFinishing()) {
                        ((com.github.skin.support.widget.SkinCompatSupportable) activity).applySkin();
                    }
                }, (OnError) e -> {
                });
    }
}
