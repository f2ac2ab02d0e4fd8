/*
 * Holds only String constants that other code uses as the names of stored preference values;
 * nothing here reads or writes storage itself. Each literal is the actual stored key, so changing
 * a literal leaves previously saved data under the old key, while renaming a constant alone does
 * not touch stored data. Several literals differ from their constant names in prefix, case or
 * spelling. When matching a key seen in stored data, go by the literal, not the name.
 */
package com.yb.ballworld.config;

/**
 * SharedPreference存储的key-value定义
 */

public class SpConstant {

    /**
     * SP_IS_LAUNCHED_BEFORE, SP_IS_LAUNCHED_FIRST2 and SP_IS_LAUNCHED_FIRST further down are three
     * separate keys, and a value written under one is not seen when another is read.
     */
    public static final String SP_IS_LAUNCHED_BEFORE = "SP_IS_LAUNCHED_BEFORE" ;
    public static final String SP_IS_LAUNCHED_FIRST2 = "SP_IS_LAUNCHED_FIRST2" ;
    public static final String SP_DEVICE_ID = "SP_DEVICE_ID";
    public static final String SP_IS_OPEN_TODAY = "SP_IS_OPEN_TODAY";
    public static final String SP_CHANNEL_NUM_FOR_INSTALL = "SP_CHANNEL_NUM_FOR_INSTALL";

    /**
     * The COMMON_ group sits beside the SP_ group with similar names, such as COMMON_DEVICE_ID and
     * SP_DEVICE_ID, but every literal is distinct, so both can hold different values at the same
     * time.
     */
    public static final String COMMON_DEVICE_ID = "COMMON_DEVICE_ID";
    public static final String COMMON_ANDROID_ID = "COMMON_ANDROID_ID";
    public static final String COMMON_CHANNEL_CODE = "COMMON_CHANNEL_CODE";
    /**
     * The stored key is "FIRST_LAUNCH", without the COMMON_ prefix that the constant name carries.
     */
    public static final String COMMON_FIRST_LAUNCH = "FIRST_LAUNCH";
    public static final String COMMON_PRIVACY_AGREE = "COMMON_PRIVACY_AGREE";
    public static final String COMMON_PERMISSION_AGREE = "COMMON_PERMISSION_AGREE";
    public static final String COMMON_LAUNCH_IMG = "COMMON_LAUNCH_IMG";
    public static final String COMMON_GUIDE_SHOWED = "COMMON_GUIDE_SHOWED";
    public static final String COMMON_LAUNCH_GUIDE = "COMMON_LAUNCH_GUIDE";
    public static final String COMMON_TAB_CONFIG = "COMMON_TAB_CONFIG";
    public static final String COMMON_CURRENT_TIME_DIFF = "COMMON_CURRENT_TIME_DIFF";
    public static final String COMMON_ENV_MODEL = "COMMON_ENV_MODEL";
    public static final String COMMON_APP_PARAM_CONFIG = "COMMON_APP_PARAM_CONFIG";

    /**
     * 应用启动
     */
    public static final String SP_COUNT = "SP_COUNT";

    public static final String KEY_TOUCH_SHOCK = "KEY_TOUCH_SHOCK";
    public static final String KEY_TOUCH_SOUND = "KEY_TOUCH_SOUND";
    public static final String KEY_OTHER_TAB_PRESSED = "KEY_OTHER_TAB_PRESSED";
    /**
     * Unlike the upper-case keys around them, these two literals are lower case; keys match only
     * as exact strings, so reads must use the same case that was written.
     */
    public static final String KEY_SHIELD_ANCHOR_ROOM = "key_shield_anchor_room";
    public static final String KEY_SHIELD_ANCHOR_ID = "key_shield_anchor_id";

    /**
     * 频道号
     */
    public static final String SP_CHANNEL_NUM = "SP_CHANNEL_NUM";

    /**
     * 发布到频道成功
     */
    public static final String SP_LAUNCH_POST_CHANNEL_SUCCESS = "SP_LAUNCH_POST_CHANNEL_SUCCESS";

    /**
     * 水印
     */
    public static final String SP_Water_Mark = "SP_Water_Mark";

    /**
     * 首次展示充值
     */
    public static final String SP_ShowRecharge = "SP_ShowRecharge";

    //激活接口返回结果

    public static final String SP_ACTIVATION_ACCESS_LOG = "ACTIVATION_ACCESS_LOG";
    /**
     * The literal has two underscores between FILTER and MATCH. Any code that reaches this setting
     * must use this constant or that exact literal, not a string rebuilt from the constant name.
     */
    public static final String FILTER_MATCH_TOAST = "FILTER__MATCH_TOAST";

    /**
     * 悬浮窗开关
     */
    public static final String SP_FLOAT_WINDOW_SWITCH = "SP_FLOAT_WINDOW_SWITCH";

    /**
     * 首次进入
     */
    public static final String SP_IS_LAUNCHED_FIRST = "SP_IS_LAUNCHED_FIRST";

    /**
     * Mixed-case literal, stored exactly as written.
     */
    public static final String SP_Look_Time_Match = "SP_Look_Time_Match";

    /**
     * There is one notice-config key per game: LOL, DOTA, KOG and CS each get their own literal.
     */
    public static final String MATCH_NOTICE_CONFIG_LOL="MATCH_NOTICE_CONFIG_LOL";

    public static final String MATCH_NOTICE_CONFIG_DOTA="MATCH_NOTICE_CONFIG_DOTA";

    public static final String MATCH_NOTICE_CONFIG_KOG="MATCH_NOTICE_CONFIG_KOG";

    public static final String MATCH_NOTICE_CONFIG_CS="MATCH_NOTICE_CONFIG_CS";

    public static final String MATCH_ESPORT_GUIDE = "MATCH_ESPORT_GUIDE";

    public static final String MATCH_ESPORT_LIST_TYPESETTING = "MATCH_ESPORT_LIST_TYPESETTING";

    //电竞推送
    public static final String MATCH_ESPORT_MATCH_NOTICE = "MATCH_ESPORT_MATCH_NOTICE";

    //电竞推送内容-比赛开始
    public static final String MATCH_ESPORT_MATCH_PUSHSTART = "MATCH_ESPORT_MATCH_PUSHSTART";

    //电竞推送内容-获胜地图数
    public static final String MATCH_ESPORT_MATCH_PUSHNUM = "MATCH_ESPORT_MATCH_PUSHNUM";

    //电竞推送内容-比赛完场
    public static final String MATCH_ESPORT_MATCH_PUSHFINISH = "MATCH_ESPORT_MATCH_PUSHFINISH";

    //电竞推送内容-网络推送
    public static final String MATCH_ESPORT_MATCH_PUSHNOTIFY = "MATCH_ESPORT_MATCH_PUSHNOTIFY";

    //电竞推送内容-震动提醒
    public static final String MATCH_ESPORT_MATCH_VIBRATE = "MATCH_ESPORT_MATCH_VIBRATE";

    //电竞推送内容-语音播报
    public static final String MATCH_ESPORT_MATCH_SOUND_TYPE = "MATCH_ESPORT_MATCH_SOUND_TYPE";

    //比分数据 刷新时间
    public static final String FLOW_CONFIG_SWITCH="flow_config_switch";
    /**
     * Pairs with the switch key above; this literal mixes lower case with a capital I, and that
     * case is part of the key.
     */
    public static final String FLOW_CONFIG_UP_INTERVALS="flow_config_up_Intervals";

    /**
     * This per-game set is separate from the MATCH_NOTICE_CONFIG_ keys, so notice settings and
     * info settings for the same game are stored independently.
     */
    public static final String MATCH_INFO_CONFIG_LOL = "MATCH_INFO_CONFIG_LOL";
    public static final String MATCH_INFO_CONFIG_DOTA="MATCH_INFO_CONFIG_DOTA";
    public static final String MATCH_INFO_CONFIG_KOG="MATCH_INFO_CONFIG_KOG";
    public static final String MATCH_INFO_CONFIG_CS="MATCH_INFO_CONFIG_CS";

    /**
     * The SP_COMMON_ keys and the USER_ keys below cover overlapping fields (user id, username,
     * area code, phone number) under different literals, so each pair is stored independently and
     * can disagree.
     */
    public static final String SP_COMMON_USER_ID = "SP_COMMON_USER_ID";
    public static final String SP_COMMON_TOKEN = "SP_COMMON_TOKEN";
    public static final String SP_COMMON_USERNAME = "SP_COMMON_USERNAME";
    public static final String SP_COMMON_AVATAR_URL = "SP_COMMON_AVATAR_URL";
    public static final String SP_COMMON_USER_WEALTH = "SP_COMMON_USER_WEALTH";
    public static final String SP_COMMON_INVITE_URL = "SP_COMMON_INVITE_URL";
    public static final String SP_COMMON_USER_INFO = "SP_COMMON_USER_INFO";
    public static final String SP_COMMON_USER_ANCHOR = "SP_COMMON_USER_ANCHOR";
    public static final String SP_COMMON_AREA_CODE = "SP_COMMON_AREA_CODE";
    public static final String SP_COMMON_SQ_CHECK = "SP_COMMON_SQ_CHECK";
    public static final String SP_COMMON_PHONE_NUM = "SP_COMMON_PHONE_NUM";
    public static final String SP_COMMON_TICKET = "SP_COMMON_TICKET";

    /**
     * The stored key is the literal "Authorization", not a USER_-prefixed name like its
     * neighbours.
     */
    public static final String USER_AUTHORIZATION = "Authorization";
    public static final String USER_LOGIN_BEFORE = "USER_LOGIN_BEFORE";
    public static final String USER_FIRST_LOGIN = "USER_FIRST_LOGIN";
    public static final String USER_USER_INFO = "USER_USER_INFO";
    public static final String USER_USERNAME = "USER_USERNAME";
    public static final String USER_PASSWORD = "USER_PASSWORD";
    public static final String USER_AREA_CODE = "USER_AREA_CODE";
    public static final String USER_PHONE_NUM = "USER_PHONE_NUM";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_USER_ID = "USER_USER_ID";

    public static final String PIAZZA_SEARCH_KEYWORD = "PIAZZA_SEARCH_KEYWORD";

    public static final String PIAZZA_PUBLISH_POST_DATA = "PIAZZA_PUBLISH_POST_DATA";

    public static final String MATCH_FILTER_LEAGUE_ID = "MATCH_FILTER_LEAGUE_ID";
    public static final String SCORE_HOT_SCHEDULE_SELECT = "SCORE_HOT_SCHEDULE_SELECT";
    public static final String SCORE_HOT_SCHEDULE_SELECT_ALL = "SCORE_HOT_SCHEDULE_SELECT_ALL";

    //比分页引导
    public static final String MATCH_SPORT_GUIDE_LIB="MATCH_SPORT_GUIDE_LIB";
    /**
     * This second score-page guide flag has its own literal, so each guide can be marked
     * separately.
     */
    public static final String MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB="MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB";
    /**
     * 主播粉丝数显示开关
     */
    public static final String ANCHOR_FANS_COUNT_SHOW = "anchor_fans_count_show";
}
