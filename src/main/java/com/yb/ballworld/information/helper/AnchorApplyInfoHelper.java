/*
 * A single shared instance asks the anchor level details endpoint about the current user and
 * reduces the reply to one boolean. Each call binds to the owner most recently passed to init.
 */
package com.yb.ballworld.information.helper;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;

import rxhttp.RxHttp;

/** Asks the server whether the signed-in user is an anchor already (the anchor level details). */
public class AnchorApplyInfoHelper extends BaseHttpApi {
    private static final AnchorApplyInfoHelper INSTANCE = new AnchorApplyInfoHelper();
    /**
     * Shared by all callers of the singleton, so a later init replaces it for every call that
     * follows.
     */
    private LifecycleOwner owner;

    public interface OnCallback {
        void success(boolean isAnchor);

        void fail(String msg);
    }

    public static AnchorApplyInfoHelper getInstance() {
        return INSTANCE;
    }

    /** The screen whose life bounds the calls. */
    public void init(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void getAnchorApplyInfo(OnCallback callback) {
        // The user id comes from getUid. The call ends with the owner's lifecycle, and both
        // callbacks run on the main thread. An empty error message is replaced by a fixed
        // network-failure text, so fail always gets text to show.
        getApi(RxHttp.get(getBaseUrl() + "/live-product/anchor/level/Details"))
                .add("userId", getUid())
                .asResponse(JsonObject.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(data -> {
                    JsonElement isAnchor = data.get("isAnchor");
                    // A reply without isAnchor counts as not an anchor.
                    callback.success(isAnchor != null && isAnchor.getAsBoolean());
                }, (OnError) error -> callback.fail(TextUtils.isEmpty(error.getErrorMsg())
                        ? "网络出了小差，连接失败~" : error.getErrorMsg()));
    }
}
