/*
 * Static visibility checks for the anchor detail page. Three delegate to the inherited isShowById
 * with ids from ConfigId, two read stored values directly, and three return a constant false.
 */
package com.yb.ballworld.config.anchor;

import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * AnchorDetailConfig 主播详情页模块配置.
 */
public class AnchorDetailConfig extends BaseConfig {
    public static boolean isShow() {
        return isShowById(ConfigId.getAnchorDetail());
    }

    public static boolean isShowScoreDataBtn() {
        return isShowById(ConfigId.getAnchorDetailScoreDataBtn());
    }

    public static boolean isShowChatFragment() {
        return isShowById(ConfigId.getLiveRoomChatSwitchId());
    }

    /**
     * Reads the literal keys "show_private_chat" here and "privateLink" below, not SpConstant
     * entries; when nothing is stored these give false and an empty string.
     */
    public static boolean isShowLivePrivateChat() {
        return SpUtil.getBoolean("show_private_chat", false);
    }

    public static String getPrivateLink() {
        return SpUtil.getString("privateLink", "");
    }

    public static boolean isShowAudienceTab() {
        return false;
    }

    public static boolean isShowMaterial() {
        return false;
    }

    public static boolean isShowVipSeatTab() {
        return false;
    }
}
