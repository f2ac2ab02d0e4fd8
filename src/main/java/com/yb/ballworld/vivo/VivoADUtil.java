/*
 * Posts one conversion event as JSON with the event type, the id from getDeviceId32 and the
 * package name. It uses BaseHttpApi's shared base URL and request setup. Nothing waits for the
 * call: the reply and any error are dropped.
 */
package com.yb.ballworld.vivo;

import android.content.Context;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;

import rxhttp.RxHttp;

/**
 * Conversion reports of the vivo ad channel (ACTIVATION on the first start, RETENTION_1 on a
 * later day), sent through the app's server.
 */
public class VivoADUtil extends BaseHttpApi {
    public static final String POST_VIVO_CONVERSION = "/qiutx-support/v1/vivo/ad/conversion";

    public void uploadInfo(Context context, String type) {
        getApi(RxHttp.postJson(getBaseUrl() + POST_VIVO_CONVERSION))
                .add("cvType", type)
                .add("deviceId", AppUtils.getDeviceId32())
                .add("pkgName", context.getPackageName())
                .asResponse(String.class)
                .subscribe(s -> {
                }, (OnError) e -> {
                });
    }
}
