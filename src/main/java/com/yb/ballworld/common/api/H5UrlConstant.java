/*
 * Builds the addresses of the app's web pages. Most join the current H5 static domain from
 * HttpApiConstant with a fixed page path at call time, so they follow a domain change. The privacy
 * policy and user agreement return fixed absolute addresses.
 */
package com.yb.ballworld.common.api;

/**
 * H5页面URL统一配置类
 */
public class H5UrlConstant {

    /**
     * 开播协议
     */
    public static String getLiveProtocolUrl() {
        // The domain is read on every call, so a stored result keeps the domain that was current
        // when it was built.
        return HttpApiConstant.getH5StaticDomain() + "/html/live-protocol.html";
    }

    /**
     * 直播间规范
     */
    public static String getLiveSpecificationUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/live-specification.html";
    }

    /**
     * 内容管理公约
     */
    public static String getLiveContentUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/qtx-live-content-management.html";
    }

    /**
     * 广播协议
     */
    public static String getLiveBroadcastUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/qtx-live-broadcast-protocol.html";
    }

    /**
     * 直播教程
     */
    public static String getLiveTutorialsUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/live-Tutorials.html";
    }

    /**
     * 充值协议
     */
    public static String getRechargeServiceUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/recharge-service-agreement.html";
    }

    /**
     * 分享活动详情
     */
    public static String getShareActivityDetailUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/shareActivityDetail.html";
    }

    /**
     * 直播文案
     */
    public static String getZhiBoWenAnUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/zhibowenan.html";
    }

    /**
     * 隐私政策
     */
    public static String getPrivacyPolicysUrl() {
        // This getter and the user agreement one do not use the H5 static domain, so switching
        // domains leaves them unchanged.
        return "https://pic.example/html/app/privacy-policy.html";

    }

    /**
     * 用户协议
     */
    public static String getUserAgreementUrl() {

        return "https://pic.example/html/app/user-agreement.html";
    }
}
