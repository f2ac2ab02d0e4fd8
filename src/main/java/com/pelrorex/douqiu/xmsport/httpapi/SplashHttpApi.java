/*
 * Sends the permission-switch request and keeps its answer in SpUtil, where the static getters
 * read it without any network call. The splash asks the server through getPermissionSwitch. A
 * later start calls checkNeedPermissionDialog, which combines the kept server switch with a local
 * flag that setNeedPermissionDialog writes. Both keys default to true, so the prompt is wanted
 * until one of them is stored as false.
 */
package com.pelrorex.douqiu.xmsport.httpapi;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.utils.SpUtil;

import rxhttp.RxHttp;

/**
 * The splash screen's requests: the channel config (BaseHttpApi.getEchatUrl2) and the server's
 * permission-prompt switch, which is cached for the next start.
 */
public class SplashHttpApi extends BaseHttpApi {
    private static final String GET_PERMISSION_SWITCH = "/qiutx-support/anonymous/app/permission/switch";
    private static final String KEY_PERMISSION_SWITCH = "SP_PERMISSION_SWITCH";
    private static final String KEY_NEED_PERMISSION_DIALOG = "SP_NEED_PERMISSION_DIALOG";

    /**
     * The server's switch for the permission prompts, as last fetched; on until the server says off.
     */
    public static boolean getPermissionSwitchCache() {
        return SpUtil.getBoolean(KEY_PERMISSION_SWITCH, true);
    }

    public static boolean checkNeedPermissionDialog() {
        // Both must be true: if the server switch is off, the local flag is never consulted.
        return getPermissionSwitchCache() && SpUtil.getBoolean(KEY_NEED_PERMISSION_DIALOG, true);
    }

    public static void setNeedPermissionDialog(boolean need) {
        SpUtil.put(KEY_NEED_PERMISSION_DIALOG, need);
    }

    public void getPermissionSwitch() {
        // The base URL comes from BaseHttpApi, so only the path is fixed here.
        getApi(RxHttp.get(getBaseUrl() + GET_PERMISSION_SWITCH))
                .asResponse(Boolean.class)
                .subscribe(open -> SpUtil.put(KEY_PERMISSION_SWITCH, open != null && open), (OnError) error -> {
                });
    }
}
