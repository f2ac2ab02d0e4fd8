/*
 * Wraps the support-service report and config endpoints on top of BaseHttpApi. Each method builds
 * an RxHttp request from getBaseUrl() plus a path constant, passes it through getApi, and
 * subscribes at once. Only postActivationAccessLog returns its Disposable and hands the outcome to
 * a caller's callback. The other methods are fire-and-forget: they at most write a result into
 * SpUtil preferences or the log, and they log or drop errors.
 */
package com.pelrorex.douqiu.xmsport.httpapi;

import android.text.TextUtils;

import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;
import com.pelrorex.douqiu.xmsport.entity.FlowConfig;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.utils.SpUtil;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

public class MainHttpApi extends BaseHttpApi {

    private static final String POST_APP_OPEN = "/qiutx-support/app/open"; //设备启动数据上报
    private static final String POST_AGENT_LOG = "/qiutx-support/v1/add/agent/access/log"; //代理访问日志上报
    private static final String POST_CHANNEL_NUM = "/qiutx-support/v1/support/app/install";
    public static final String GET_FLOW_CONFIG = "/qiutx-support/support/config/query";//流量配置接口
    //激活日志
    public static final String ACTIVATION_ACCESS_LOG = "/qiutx-support/v1/activation/agent/access/log";

    /**
     * 激活日志上报
     */
    public Disposable postActivationAccessLog(int isMove, ScopeCallback<String> callback) {
        // The request is tied to callback.getOwner() through RxLife.asOnMain, so the result
        // arrives on the main thread and the subscription is disposed with that owner. A failure
        // reaches the caller as an error code plus message, through onFailed.
        return getApi(RxHttp.get(getBaseUrl() + ACTIVATION_ACCESS_LOG))
                .add("isMove", isMove)
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //安装渠道号上报
    public void postChannelNum(String buildChannelId) {
        // Whatever is stored under SP_DEVICE_ID at call time is sent as the device id. The
        // SP_LAUNCH_POST_CHANNEL_SUCCESS flag is set only when the response succeeds; a failed
        // request leaves it unchanged and is dropped silently.
        getApi(RxHttp.postJson(getBaseUrl() + POST_CHANNEL_NUM))
                .add("channelNumber", buildChannelId)
                .add("deviceId", SpUtil.getString("SP_DEVICE_ID"))
                .add("channelType", "ANDROID")
                .asResponse(String.class)
                .subscribe(s -> {
                    SpUtil.put("SP_LAUNCH_POST_CHANNEL_SUCCESS", true);
                }, (OnError) info -> {

                });
    }

    /**
     * 设备启动数据上报
     */
    public void postOpenApp() {
        // Any exception thrown while reading the device ids or building the request lands in the
        // catch below. That catch only logs the channel id, and nothing is retried.
        try {
            //优先取IMEI，为空时取AndroidId
            String deviceId = AppUtils.getIMEI(0);
            Logan.w4("strOnly1:" + deviceId);
            // Falls back to the Android id only when the IMEI lookup gives null or an empty
            // string.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = AppUtils.getAndroidId();
                Logan.w4("strOnly2:" + deviceId);
            }
            // Kept as a separate variable because the lambda below needs an effectively final
            // reference, while deviceId may be reassigned above.
            String finalDeviceId = deviceId;
            getApi(RxHttp.postJson(getBaseUrl() + POST_APP_OPEN))
                    .add("regId", deviceId)
                    .addHeader("agent", OpenInstallUtils.getI().getChannelId())
                    .asResponse(String.class)
                    .subscribe(s -> Logan.w4(s + "设备上报成功:" + finalDeviceId),
                            (OnError) info -> Logan.w4(info.getErrorMsg() + "---" + info.getErrorCode()));
        } catch (Exception e) {
            e.printStackTrace();
            // The channel id is read again here just for the error log, so a failure in that same
            // call would escape this method.
            String channelId = OpenInstallUtils.getI().getChannelId();
            Logan.e("getChannelId:" + channelId);
        }
    }

    /**
     * 代理访问日志上报
     *
     * @param buildChannelId 作为 agent 请求头上报的渠道号
     */
    public void upAgentCode(String buildChannelId) {
        // Success and failure are both ignored, so callers get no signal whether the log was
        // accepted. The channel id travels as the agent header, not in the JSON body.
        getApi(RxHttp.postJson(getBaseUrl() + POST_AGENT_LOG))
                .add("accessType", 3)
                .add("deviceId", AppUtils.getDeviceId32())
                .addHeader("agent", buildChannelId)
                .asResponse(String.class)
                .subscribe(s -> {
                }, (OnError) info -> {
                });
    }

    //获取通信带宽统计配置
    public void getFlowConfig() {
        getApi(RxHttp.get(getBaseUrl() + GET_FLOW_CONFIG))
                .asResponse(FlowConfig.class)
                .subscribe(flowConfig -> {
                    // A null body or a failed request leaves both preferences at their previous
                    // values.
                    if (null != flowConfig) {
                        SpUtil.put("flow_config_switch", flowConfig.clientLiveSourceBandwidthReportOpen);
                        // The interval is stored in milliseconds: a value of 5 minutes becomes 5 *
                        // 60 * 1000 = 300000.
                        SpUtil.put("flow_config_up_Intervals", flowConfig.clientLiveSourceBandwidthReportNaturalMinutes * 60 * 1000);
                    }
                }, (OnError) info -> {
                });
    }
}
