/*
 * Collects the string keys that posting and listening code share to name events, so both sides can
 * refer to one constant instead of retyping its text. The class has only public static final
 * String fields, with no methods and no state, so it sets no call order. A key is identified by
 * its string value, not by its field name. Renaming a field keeps the same channel, while changing
 * a value moves every user of that field to a new channel. Under String.equals, which hash-based
 * lookups also use, two keys match only when they are exactly the same characters, case included.
 */
package com.yb.ballworld.base;

/**
 * Every field is a compile-time constant, so javac copies each value into the classes that read
 * it. After a value is edited, every module that references that field must be recompiled.
 * Otherwise old and new strings exist side by side, and events posted under one will not reach
 * listeners registered under the other.
 */
public class LiveEventBusKey {

    /**
     * These two values are lowercase snake text, unlike most of the uppercase values below.
     * Equality is case-sensitive, so "add_friend" and "ADD_FRIEND" would count as two separate
     * keys.
     */
    public static final String INTHE_SCORE="inthe_score";
    public static final String ADDFRIEND="add_friend";
    /**
     * This value shares its FILTER_RX_EVENT ending with KEY_FILTER_RX_EVENT further down. That
     * key's value is only "FILTER_RX_EVENT", so the two strings never compare equal and name
     * separate events.
     */
    public static final String KEY_MATCH_DETAIL_FILTER_RX_EVENT = "KEY_MATCH_DETAIL_FILTER_RX_EVENT";

    /**
     * Here the name and the value spell the same text. Where they differ elsewhere in the class,
     * only the value identifies the event, and the field name is just the Java handle for it.
     */
    public static final String KEY_DataRefresh = "KEY_DataRefresh";
    public static final String KEY_RONGYUN_RELOGIN = "KEY_RONGYUN_RELOGIN";

    public static final String KEY_ATTENTION_COUNT_EVENT = "KEY_ATTENTION_COUNT_EVENT";
    public static final String KEY_ATTENTION_DIALOG_SHOW = "KEY_ATTENTION_DIALOG_SHOW";

    /**
     * The value reads KEY_LIVE_CURRENT_POSITION, not the field's VIDEO wording. Searching the code
     * for the field's wording will not turn up this string. Anything matching by text must use the
     * value as written.
     */
    public static final String KEY_VIDEO_CURRENT_POSITION = "KEY_LIVE_CURRENT_POSITION";
    /**
     * The trailing underscore is part of the key. A literal typed as "KEY_LIVE_DETAIL_FILTER_VIEW"
     * without it is a different string and would not match.
     */
    public static final String KEY_LIVE_DETAIL_FILTER_VIEW = "KEY_LIVE_DETAIL_FILTER_VIEW_";

    //评论加一
    public static final String KEY_TOPIC_PUBLIC_COMMENT="KEY_TOPIC_LIKE_PUBLIC_COMMENT";
    //点赞改变事件
    public static final String KEY_TOPIC_LIKE="KEY_TOPIC_LIKE";
    /**
     * KEY_NEWS_LIKE, KEY_TOPIC_LIKE and KEY_INFO_LIKE hold three different strings, so they are
     * three separate channels. A like posted under one of them does not reach listeners of the
     * other two.
     */
    public static final String KEY_NEWS_LIKE="KEY_NEWS_LIKE";
    //取关状态有更新
    public static final String KEY_TOPIC_ATTENTION_USER_SPACE= "KEY_TOPIC_ATTENTION_USER_SPACE";

    //资讯、视频、图集点赞同步
    public static final String KEY_INFO_LIKE="KEY_INFO_LIKE";

    //资讯、视频、图集评论同步
    public static final String KEY_INFOR_COMMENT_COUNT="KEY_INFOR_COMMENT_COUNT";
    /**
     * This is a separate channel from KEY_INFOR_COMMENT_COUNT above, because the values differ.
     * Comment-count updates posted under one key are not seen by listeners of the other.
     */
    public static final String KEY_MICVIDEO_COMMENT_COUNT="KEY_MICVIDEO_COMMENT_COUNT";
    //收藏
    public static final String KEY_TOPIC_COLLECT="KEY_TOPIC_COLLECT";
    /**
     * KEY_NEWS_COLLECTION, KEY_TOPIC_COLLECT and KEY_INFO_COLLECT are three distinct values. Each
     * removal key below also has its own string and is not derived from the matching collect key.
     */
    public static final String KEY_NEWS_COLLECTION="KEY_NEWS_COLLECTION";

    //资讯、视频、图集收藏同步
    public static final String KEY_INFO_COLLECT="KEY_INFO_COLLECT";

    //取消收藏
    public static final String KEY_TOPIC_REMOVE_COLLECT="KEY_TOPIC_REMOVE_COLLECT";

    public static final String KEY_MICRO_SHARE_STATISTICS="KEY_MICRO_SHARE_STATISTICS";
    //资讯、视频、图集取消收藏
    public static final String KEY_INFO_REMOVE_COLLECT="KEY_INFO_REMOVE_COLLECT";

    //暂停帖子视频播放
    public static final String KEY_INFO_PAUSE_PLAY="KEY_INFO_PAUSE_PLAY";

    /**
     * The value ends in an underscore, and it does not equal
     * KEY_IMReceiveAnchorBroadcastMessageObserver, even though both names mention broadcast.
     */
    public static final String KEY_LIVE_BROADCAST = "KEY_LIVE_BROADCAST_";


    //跑马灯
    public static final String KEY_IMReceiveAnchorInfoMessageObserver = "KEY_IMReceiveAnchorInfoMessageObserver";

    //红包
    public static final String KEY_IMReceiveAnchorGetLuckyPkgMessageObserver = "KEY_IMReceiveAnchorGetLuckyPkgMessageObserver—s—";

    //自己是否领取到红包
    public static final String KEY_IMReceiveAnchorLuckyPkgMessageObserver = "KEY_IMReceiveAnchorLuckyPkgMessageObserver—s—";

    //聊天消息
    public static final String KEY_IMReceiveChatMessageObserver = "KEY_IMReceiveChatMessageObserver";
    /**
     * KEY_IMReceiveGrayMessageObserver differs from the chat message key above only in the
     * Gray/Chat word. That is enough for the two to be separate channels.
     */
    public static final String KEY_IMReceiveGrayMessageObserver = "KEY_IMReceiveGrayMessageObserver";

    //删除消息
    public static final String KEY_IMDeleteMqttMessageObserver = "KEY_IMDeleteMqttMessageObserver";
    public static final String KEY_IMRejoinChatRoomObserver = "KEY_IMRejoinChatRoomObserver";
    public static final String KEY_IMStatusChangeObserver = "KEY_IMStatusChangeObserver";
    /**
     * The field name has "Changek" but the value has "ChangeMessage". Likewise, the broadcast
     * field two lines down stores "Broadcaste" in its value. Code that matches on text must follow
     * the values, not the field names.
     */
    public static final String KEY_IMReceiveAnchorWealthLevelChangekMessageObserver = "KEY_IMReceiveAnchorWealthLevelChangeMessageObserver";
    public static final String KEY_IMReceiveAnchorVipOpenEmperorMessageObserver = "KEY_IMReceiveAnchorVipOpenEmperorMessageObserver";
    public static final String KEY_IMReceiveAnchorBroadcastMessageObserver = "KEY_IMReceiveAnchorBroadcasteMessageObserver";
    public static final String KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver = "KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver";
    /**
     * The value ends in two em dash characters, not ASCII hyphens. The two lucky-package keys
     * above end in "—s—", written with the same dashes. Typing these from a keyboard would usually
     * produce different strings, so reference the constants instead.
     */
    public static final String KEY_IMReceiveAnchorBroadcastRefuseMessageObserver = "KEY_IMReceiveAnchorBroadcastRefuseMessageObserver——";
    public static final String KEY_IMReceiveAnchorGiftFeedbackMessageObserver = "KEY_IMReceiveAnchorGiftFeedbackMessageObserver";

    //发送 红包
    public static final String KEY_ON_LUCKY_PACKAGE_CLICK_EVENT = "KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__";
    //刷新二级界面
    public static final String KEY_LIVE_RE_ONLINE = "KEY_LIVE_RE_ONLINE_X";
    //刷新退出全屏
    public static final String KEY_LIVE_EXIT_FULL_SCREEN = "KEY_LIVE_EXIT_FULL_SCREEN_x";
    //刷新直播重新上线
    public static final String KEY_LIVE_RECONTION_ONLINE = "KEY_LIVE_RECONTION_ONLINE_X";
    //刷新直播默认状态
    public static final String KEY_LIVE_AD_STATE_CHANGED = "KEY_LIVE_AD_STATE_CHANGED_X";
    //通知toast点击跳转
    public static final String KEY_BAR_ANIMATION_START = "KEY_BAR_ANIMATION_START";
    /**
     * KEY_BAR_ANIMATION_START and KEY_BAR_ANIMATION_END are distinct values, so listeners for the
     * start and the end are registered separately. KEY_BAR_SCOLL_TOTAST keeps its spelling exactly
     * as written in the value.
     */
    public static final String KEY_BAR_ANIMATION_END = "KEY_BAR_ANIMATION_END";
    public static final String KEY_BAR_SCOLL_TOTAST = "KEY_BAR_SCOLL_TOTAST";
    public static final String KEY_COMMIT_LIKE = "KEY_COMMIT_LIKE";

    //产生push
    public static final String KEY_SEND_ANCHOR_MSG ="KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent";

    //开播
    public static final String KEY_LIVE_ANCHOR_PUBLISH ="KEY_LIVE_ANCHOR_PUBLISH";
    //关播
    public static final String KEY_LIVE_STATUS ="KEY__LIVE_STATUS__";
    //清屏
    public static final String KEY_LIST_MOVE_EVENT ="KEY_LIST_MOVE_EVENT";
    /**
     * KEY_LIST_MOVE_EVENT, KEY_LIVE_LIST_MOVE and KEY_MATCH_LIST_MOVE_EVENT further down are three
     * different strings. A move posted under one is not delivered to listeners of another.
     */
    public static final String KEY_LIVE_LIST_MOVE ="KEY_LIVE_LIST_MOVE";
    public static final String KEY_BANNER_MOVE_EVENT ="KEY_BANNER_MOVE_EVENT";

    public static final String KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED ="KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED";

    //微信授权登录返回数据
    public static final String KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA = "KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_";
    //发送礼物后回调
    public static final String KEY_LIVE_GIFT_FEED_BACK_CHANGE = "KEY_LIVE_GIFT_FEED_BACK_CHANGE_";
    /**
     * Many keys in this live-room group end in one or more underscores. Those underscores are part
     * of the value, so a key retyped without them would not match.
     */
    public static final String KEY_LIVE_WEALTH_LEVEL_CHANGE = "KEY_LIVE_WEALTH_LEVEL_CHANGE_";
    //淡入
    public static final String KEY_LIVE_ANIMATIONI_GIFT_LITE = "KEY_LIVE_ANIMATIONI_GIFT_LITE_";
    //淡入大
    public static final String KEY_LIVE_ANIMATIONI_GIFT_PRO = "KEY_LIVE_ANIMATIONI_GIFT_PRO_";

    public static final String KEY_LIVE_ANIMATIONI_NOBLE = "KEY_LIVE_ANIMATIONI_NOBLE_";
    public static final String KEY_LIVE_ANIMATIONI_MOUNT_ENTER = "KEY_LIVE_ANIMATIONI_MOUNT_ENTER_";
    /**
     * This value equals KEY_LIVE_ANIMATIONI_MOUNT_ENTER's value followed by "SCORE". That is,
     * "KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" + "SCORE" gives exactly this string. A key built by
     * appending SCORE to that prefix would therefore coincide with this one.
     */
    public static final String KEY_LIVE_ANIMATIONI_MOUNT_ENTER_SCORE = "KEY_LIVE_ANIMATIONI_MOUNT_ENTER_SCORE";
    public static final String KEY_LIVE_TOUCH_ACTION_DOWN = "KEY_LIVE_TOUCH_ACTION_DOWN_";
    /**
     * The "__x" suffix is part of the value. KEY_LIVE_KICKKOUT_ROOM and KEY_LIVE_MODIFY_TITLE end
     * in two underscores with no x.
     */
    public static final String KEY_LIVE_APPLY_TITLE = "KEY_LIVE_APPLY_TITLE__x";
    public static final String KEY_LIVE_KICKKOUT_ROOM = "KEY_LIVE_KICKKOUT_ROOM__";
    public static final String KEY_LIVE_MODIFY_TITLE = "KEY_LIVE_MODIFY_TITLE__";

    public static final String KEY_ANIM_COMBO_END = "KEY_ANIM_COMBO_END";
    public static final String KEY_ANIM_COMBO_TEN = "KEY_ANIM_COMBO_TEN";

    /**
     * The value starts with KEY_ twice. Only this exact text matches, so
     * "KEY_MATCH_DIALOG_DISMISS" by itself would be a different key.
     */
    public static final String KEY_MATCH_DIALOG_DISMISS="KEY_KEY_MATCH_DIALOG_DISMISS";
    //首页刷新数据
    public static final String KEY_ToMatchList_Tab = "KEY_ToMatchList_Tab";
    /**
     * KEY_TimeToRefreshScoreData's value is a prefix of this one's. The two are unequal under
     * equals, but a prefix test such as startsWith("KEY_TimeToRefreshScoreData") would accept
     * both.
     */
    public static final String KEY_TimeToRefreshScoreDataDetial = "KEY_TimeToRefreshScoreDataDetial";
    public static final String KEY_TimeToRefreshScoreData = "KEY_TimeToRefreshScoreData";
    //IM重连
    public static final String KEY_RX_BUS_BEAN = "KEY_RX_BUS_BEAN";
    //IM登陆开始
    public static final String KEY_IMLoginStartObserver = "KEY_IMLoginStartObserver";
    //IM登陆完成
    public static final String KEY_IMLoginCompleteObserver = "KEY_IMLoginCompleteObserver";
    //环信刷新
    public static final String KEY_LiveMainEvent = "KEY_LiveMainEvent";

    public static final String KEY_LOGOUT_CODE_9527 = "KEY_LOGOUT_CODE_9527__";
    public static final String KEY_LOGOUT_CODE_9530 = "KEY_LOGOUT_CODE_9530__";
    /**
     * This value is KEY_LOGOUT_CODE_9530's value "KEY_LOGOUT_CODE_9530__" followed by "SUB". A
     * startsWith check on the 9530 key would therefore also accept this one.
     */
    public static final String KEY_LOGOUT_CODE_9530_SUB = "KEY_LOGOUT_CODE_9530__SUB";

    public static final String KEY_LIVE_HOT_ICON_EVENT = "KEY_LIVE_HOT_ICON_EVENT";
    /**
     * The value says MATCH where the field name says LIVE. It does not collide with
     * KEY_LIVE_HOT_ICON_EVENT above or with any MATCH-named field in this class.
     */
    public static final String KEY_LIVE_HOTS_ANCHOR = "KEY_MATCH_HOTS_ANCHOR";

    public static final String KEY_LIVE_PROMOTION_VISIBLE = "KEY_LIVE_PROMOTION_VISIBLE";

    //本地推送
    public static final String KEY_START_LIVE_DETAILACTIVITY = "KEY_START_LIVE_DETAILACTIVITY_";
    /**
     * Unlike KEY_START_LIVE_DETAILACTIVITY just above, this value has no trailing underscore. Each
     * of the two matches only its own exact text.
     */
    public static final String KEY_START_LIVE_MATCH_DETAILACTIVITY = "KEY_START_LIVE_MATCH_DETAILACTIVITY";

    public static final String KEY_LOGIN_ACTIVITY_FINISH = "KEY_LOGIN_ACTIVITY_FINISH";

    public static final String KEY_LOGIN_ACTIVITY_LAUNCH = "KEY_LOGIN_ACTIVITY_LAUNCH";

    public static final String KEY_LOGIN_LOGOUT_CHANCE = "KEY_LOGIN_LOGOUT_CHANCE";

    public static final String KEY_UpdateUserInfo = "KEY_UpdateUserInfo";

    public static final String KEY_LogoutEvent = "KEY_LogoutEvent";
    /**
     * These login and profile keys use mixed case in their values. An uppercased
     * "KEY_USERLOGINSUCCESS" would not match.
     */
    public static final String KEY_UserLoginSuccess = "KEY_UserLoginSuccess";
    public static final String KEY_UserUpdateAvatar = "KEY_UserUpdateAvatar";

    //推流连接
    public static final String KEY_CAST_CONNECT_STATE = "key_cast_connect_state";
    //在线人数
    public static final String KEY_Live_OnLine_CountEvent = "KEY_Live_OnLine_CountEvent";

    public static final String KEY_EXIT_LIVE_SHOW_WINDOW = "KEY_EXIT_LIVE_SHOW_WINDOW";

    //游戏抽屉刷新
    public static final String KEY_WALLET_COUNT = "KEY_WALLET_COUNT";

    public static final String KEY_SPECIAL_AUTH_SUCCESS_EVENT = "KEY_SPECIAL_AUTH_SUCCESS_EVENT";
    //重发机制开关
    public static final String KEY_SwitchOpenEvent = "KEY_SwitchOpenEvent";

    public static final String KEY_MAIN_INFO_DRAW_FINISH = "KEY_MAIN_INFO_DRAW_FINISH";

    public static final String KEY_LIVE_OPEN_LUCKY_BOX_RESULT = "KEY_LIVE_OPEN_LUCKY_BOX_RESULT_";

    public static final String KEY_LIVE_RECEIVER_LUCKY_PKG_ANIM_END = "KEY_LIVE_RECEIVER_LUCKY_PKG_ANIM_END_";

    public static final String KEY_LIVE_RECEIVER_LUCKY_PKG = "KEY_LIVE_RECEIVER_LUCKY_PKG__";

    /**
     * The added 2 makes this a different channel from KEY_LIVE_RECEIVER_LUCKY_PKG. Both values end
     * in two underscores.
     */
    public static final String KEY_LIVE_RECEIVER_LUCKY_PKG2 = "KEY_LIVE_RECEIVER_LUCKY_PKG2__";

    //通知我的页面重新刷新
    public static final String KEY_REFRESH_SUBSCRIBE_ACTIVITY = "KEY_REFRESH_SUBSCRIBE_ACTIVITY";
    //通知提现类页面刷新
    public static final String KEY_REFRESH_WITHDRAWAL_ACTIVITY = "KEY_REFRESH_WITHDRAWAL_ACTIVITY";

    public static final String KEY_WITHDRAW_ACCOUNT_ALI_PAY_BIND_SUCCESS = "KEY_WITHDRAW_ACCOUNT_ALI_PAY_BIND_SUCCESS";
    public static final String KEY_WITHDRAW_ACCOUNT_BANK_BIND_SUCCESS = "KEY_WITHDRAW_ACCOUNT_BANK_BIND_SUCCESS";
    public static final String KEY_WITHDRAW_ALREADYMONEY = "KEY_WITHDRAW_ALREADYMONEY";

    public static final String KEY_TASK_INTEGRAL_EVENT = "KEY_TASK_INTEGRAL_EVENT";

    //重新刷新赛事列表状态
    public static final String KEY_CHANGE_ESPORT_TYPESETTING = "KEY_change_esport_Typesetting";

    //条状状态
    public static final String KEY_H5_ACTIVITIES_RESULT = "KEY_H5_ACTIVITIES_RESULT";

    //进入h5活动刷新文字播报数据
    public static final String KEY_INTENT_H5_ACTIVITIES="KEY_INTENT_H5_ACTIVITIES";

    //圈子活动界面状态
    public static final String KEY_CIRCLE_ACTIVITY_APP_BAR_STATE="KEY_CIRCLE_ACTIVITY_APP_BAR_STATE";
    //个人主页界面状态
    public static final String KEY_PERSION_ACTIVITY_APP_BAR_STATE="KEY_PERSION_ACTIVITY_APP_BAR_STATE";

    public static final String KEY_VIP_OPEN_EVENT = "KEY_VIP_OPEN_EVENT";

    public static final String KEY_INVITE_SHARE_SUCCESS = "KEY_INVITE_SHARE_SUCCESS";

    //主页TAB 切换发出的事件
    public static final String KEY_MAIN_HOME_TAB_SELECTED = "KEY_MAIN_HOME_TAB_SELECTED____";
    public static final String KEY_MAIN_MATERIAL_TAB_SELECTED = "KEY_MAIN_MATERIAL_TAB_SELECTED____";
    public static final String KEY_MAIN_ANCHOR_TAB_SELECTED = "KEY_MAIN_ANCHOR_TAB_SELECTED____";

    public static final String KEY_ON_ACTIVITY_RESULT_EVENT = "KEY_ON_ACTIVITY_RESULT_EVENT";

    /**
     * The value is all lowercase, as is KEY_CAST_CONNECT_STATE. Matching is case-sensitive, so the
     * uppercase form of either is a different key.
     */
    public static final String KEY_APP_FRONT_OR_BACK = "key_app_front_or_back";


    /**
     * The 30, 60, 180 and 300 in these four keys are only part of the text. No interval value is
     * stored here, and each key is matched by its whole string.
     */
    public static final String KEY_REFRESH_RATE_30S = "KEY_REFRESH_RATE_30S";
    public static final String KEY_REFRESH_RATE_60S = "KEY_REFRESH_RATE_60S";
    public static final String KEY_REFRESH_RATE_180S = "KEY_REFRESH_RATE_180S";
    public static final String KEY_REFRESH_RATE_300S = "KEY_REFRESH_RATE_300S";

    public static final String KEY_USER_MESSAGE_READ = "KEY_USER_MESSAGE_READ";
    public static final String KEY_ANCHOR_ON_CHAT_FRAGMENT_TAB_SELECTED= "KEY_ANCHOR_ON_CHAT_FRAGMENT_TAB_SELECTED_";

    /**
     * This value shares the "-utEvent" ending with KEY_SEND_ANCHOR_MSG above, which contains a
     * hyphen. The full strings still differ, so the two keys stay separate.
     */
    public static final String KEY_ANCHOR_LIVING= "KEY_ANCHOR_LIVING-utEvent";
    public static final String KEY_LIVE_ACTIVITYS_GET_VIP = "KEY_LIVE_ACTIVITYS_GET_VIP_";
    public static final String KEY_LIVE_ACTIVITYS_GET_BROADCAST = "KEY_LIVE_ACTIVITYS_GET_BROADCAST_";
    public static final String KEY_LIVE_ACTIVITYS_GET_QZ = "KEY_LIVE_ACTIVITYS_GET_QZ_";
    public static final String KEY_LIVE_ACTIVITY_FINISH = "KEY_LIVE_ACTIVITY_FINISH__";

    /**
     * The field name itself ends in an underscore, and its value is the same text. Code must refer
     * to it as KEY_LIVE_SEND_LUCKY_PKG_, including the underscore.
     */
    public static final String KEY_LIVE_SEND_LUCKY_PKG_ = "KEY_LIVE_SEND_LUCKY_PKG_";

    public static final String KEY_LIVE_CHAT_INPUT_DIALOG_CREATED = "KEY_LIVE_CHAT_INPUT_DIALOG_CREATED";

    public static final String KEY_LIVE_DETAIL_ORIENTATION_CHANGED = "KEY_LIVE_DETAIL_ORIENTATION_CHANGED_";
    /**
     * The BASE, BASKETBALL and TENNIS values each equal KEY_LIVE_DETAIL_ORIENTATION_CHANGED's
     * value followed by one word. Appending "TENNIS" to "KEY_LIVE_DETAIL_ORIENTATION_CHANGED_"
     * gives exactly the tennis key.
     */
    public static final String KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE = "KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE";
    public static final String KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASKETBALL = "KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASKETBALL";
    public static final String KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS = "KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS";
    public static final String KEY_LIVE_PLAYER_ORIENTATION_CHANGE = "KEY_LIVE_PLAYER_ORIENTATION_CHANGE__";
    //用户随机ID
    public static final String KEY_LIVE_USER_RANDOM_ID = "KEY_LIVE_USER_RANDOM_ID";
    /**
     * The "_xx" and "__xx" suffixes differ in their underscore count. Both are part of their
     * values.
     */
    public static final String KEY_MATERIAL_List_SCROLL_TOP = "KEY_MATERIAL_List_SCROLL_TOP_xx";
    public static final String KEY_MATERIAL_List_SCROLLING = "KEY_MATERIAL_List_SCROLLING__xx";

    //分享布局数量
    public static final String KEY_EVENT_INFO_ZONE_COUNT = "KEY_EVENT_INFO_ZONE_COUNT_";
    public static final String KEY_EVENT_COMMUNITY_ZONE_COUNT = "KEY_EVENT_COMMUNITY_ZONE_COUNT__";
    public static final String KEY_EVENT_MICRO_VIDEO_ZONE_COUNT = "KEY_EVENT_MICRO_VIDEO_ZONE_COUNT_";
    //    主题收藏点赞状态
    public static final String KEY_EVENT_TOPIC_DETIAL_VOTE = "KEY_EVENT_TOPIC_DETIAL_VOTE__";
    public static final String KEY_EVENT_DELETE_TOPIC = "KEY_EVENT_DELETE_TOPIC___";
    public static final String KEY_EVENT_FOLLOW_STATE_CHANGE = "KEY_EVENT_FOLLOW_STATE_CHANGE_";
    public static final String KEY_EVENT_BALANCE_STATE_CHANGE = "KEY_EVENT_BALANCE_STATE_CHANGE_";
    /**
     * The value holds the name's text twice, followed by an underscore. Only that full string
     * matches, so use the constant rather than the name's text.
     */
    public static final String KEY_EVENT_MATERIAL_TAB_INDEX = "KEY_EVENT_MATERIAL_TAB_INDEXKEY_EVENT_MATERIAL_TAB_INDEX_";
    public static final String KEY_ANCHOR_REFRSH_COLLECTION_STATE = "KEY_ANCHOR_REFRSH_COLLECTION_STATE_";
    public static final String KEY_ANCHOR_REFRESH_APPOINTMENT_STATE = "KEY_ANCHOR_REFRESH_APPOINTMENT_STATE";
    public static final String KEY_ANCHOR_APPLY_STATE_CHANGE = "KEY_ANCHOR_APPLY_STATE_CHANGE";
    public static final String KEY_APPOINTMENT_LOGIN_SUCCESS = "KEY_APPOINTMENT_LOGIN_SUCCESS";
    public static final String KEY_DELETE_ANCHOR_DYNAMIC = "KEY_DELETE_ANCHOR_DYNAMIC_";

    public static final String KEY_FILTER_RX_EVENT = "FILTER_RX_EVENT";

    public static final String KEY_BLOCK_ANCHOR_LIVE_ROOM_USER_ACCOUT = "key_block_anchor_live_room_new";
    public static final String KEY_MATCH_ATTENTION_EVENT = "KEY_MATCH_ATTENTION_EVENT";

    //主播rang数量加一
    public static final String KEY_ANCHOR_REFRESH_START = "KEY_ANCHOR_REFRESH_START____";
    //主播rang数量减一
    public static final String KEY_ANCHOR_REFRESH_END = "KEY_ANCHOR_REFRESH_END____";
    public static final String KEY_ANCHOR_LOAD_MORE_START = "KEY_ANCHOR_LOAD_MORE_START____";
    /**
     * The field name says EDN but the value says END. Searches for the value's text find this key
     * under a different field name.
     */
    public static final String KEY_ANCHOR_LOAD_MORE_EDN = "KEY_ANCHOR_LOAD_MORE_END____";

    public static final String KEY_ANCHOR_NOTICE ="KEY_ANCHOR_NOTICE";
    public static final String KEY_LIVE_ACTIVITIES_VIEW_MARGIN_CHANGED = "KEY_LIVE_ACTIVITIES_VIEW_MARGIN_CHANGED_";
    public static final String KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW = "KEY_LIVE_ACTIVITYS_REGISTER_HAS_SHOW_";
    public static final String KEY_LIVE_ACTIVITYS_REGISTER_DATA_CHANGE = "KEY_LIVE_ACTIVITYS_REGISTER_DATA_CHANGE_";
    public static final String KEY_LIVE_ACTIVITIES_INVITE_DATA_CHANGE = "KEY_LIVE_ACTIVITIES_INVITE_DATA_CHANGE_";
    public static final String KEY_CIRCLE_TAB_SELECT_EVENT = "KEY_CIRCLE_TAB_SELECT_EVENT";
    public static final String KEY_INFO_TAB_BAR_SELECT_EVENT = "KEY_INFO_TAB_BAR_SELECT_EVENT";

    public static final String KEY_FINISH_MATCH_SELECT = "KEY_FINISH_MATCH_SELECT";
    public static final String KEY_MISSION_EVENT = "KEY_MISSION_EVENT";
    public static final String REFRESH_MISSION_AUTHOR_LIST = "REFRESH_MISSION_AUTHOR_LIST";


    public static final String KEY_FAST_ATTENTION = "KEY_FAST_ATTENTION";// 快速关注
    public static final String KEY_GOTO_ATT = "KEY_GOTO_ATT";

    public static final String KEY_PHOTO_CAMERA_USER_ICON_BEAN = "KEY_PHOTO_CAMERA_USER_ICON_BEAN";
    public static final String KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN = "KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN";

    public static final String KEY_STOP_SENSOR = "KEY_STOP_SENSOR";



    public static final String KEY_SUSPENSION_WINDOW_DATA = "key_suspension_window_data"; //浮窗数据
    public static final String KEY_COMMUNITY_CIRCLE_SORT = "KEY_COMMUNITY_CIRCLE_SORT";


    public static final String KEY_LIVE_CHAT_HEIGTH_CHANGE = "KEY_LIVE_CHAT_HEIGTH_CHANGE_";

    /**
     * The two loadmore keys and the two refresh keys give four distinct values, all ending in
     * "_XX". Start and end are separate channels, so each needs its own listener.
     */
    public static final String KEY_LOADMORE_EVENT_START = "KEY_LOADMORE_EVENT_START_XX";
    public static final String KEY_LOADMORE_EVENT_END = "KEY_LOADMORE_EVENT_END_XX";
    public static final String KEY_REFRESH_EVENT_START = "KEY_REFRESH_EVENT_START_XX";
    public static final String KEY_REFRESH_EVENT_END = "KEY_REFRESH_EVENT_END_XX";

    public static final String KEY_MATERIAL_HOME_FRAGMENT_SHOW_CHANGED = "KEY_MATERIAL_HOME_FRAGMENT_SHOW_CHANGED";

    public static final String KEY_MATCH_LIST_MOVE_EVENT = "KEY_MATCH_LIST_MOVE_EVENT";
    public static final String KEY_MATCH_LIST_LOAD_MORE_EVENT = "KEY_MATCH_LIST_LOAD_MORE_EVENT";

    public static final String KEY_COMMUNITY_ADMIN_STATE_CHANGE = "KEY_COMMUNITY_ADMIN_STATE_CHANGE";
    public static final String KEY_COMMUNITY_ADMIN_POST_DELETE = "KEY_COMMUNITY_ADMIN_POST_DELETE";
    public static final String KEY_COMMUNITY_ATTENTION = "KEY_COMMUNITY_ATTENTION";

    //抽屉刷新
    public static final String KEY_MATCH_BASE_TENNIS = "KEY_MATCH_BASE_TENNIS";
    public static final String KEY_MATERIAL_SPECIAL_SEARCH_EVENT = "KEY_MATERIAL_SPECIAL_SEARCH_EVENT";
    public static final String KEY_MATCH_SEARCH_EVENT = "KEY_MATCH_SEARCH_EVENT";

    //内容增删净化事件
    public static final String KEY_UpdateUserEvent = "KEY_UpdateUserEvent";

    public static final String KEY_MATERIAL_PUBLISH_SUCCESS = "KEY_MATERIAL_PUBLISH_SUCCESS";
    public static final String KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT = "KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__";

    public static final String KEY_MATERIAL_BUY_SUCCESS = "KEY_MATERIAL_BUY_SUCCESS";
    //主页消息，专区消息刷新
    public static final String KEY_MAIN_NOTIFY_INFO_REFRESH = "KEY_MAIN_NOTIFY_INFO_REFRESH";
    public static final String KEY_MAIN_NOTIFY_INFO_GREY_REFRESH = "KEY_MAIN_NOTIFY_INFO_GREY_REFRESH";
    public static final String KEY_MAIN_TO_INFO_REFRESH = "KEY_MAIN_TO_INFO_REFRESH";

    //赛事搜索过滤
    public static final String KEY_MATCH_EVENT_FILTER = "KEY_MATCH_EVENT_FILTER";
    /**
     * KEY_MATCH_EVENT_FILTER's value is a prefix of this one. The two camel-case keys below differ
     * from it in both case and underscores, so all four are separate channels.
     */
    public static final String KEY_MATCH_EVENT_FILTER_LEAGUE_CONFIG = "KEY_MATCH_EVENT_FILTER_LEAGUE_CONFIG";
    public static final String KEY_MatchEventFilterLeagueConfig = "key_MatchEventFilterLeagueConfig";
    public static final String KEY_MatchEventFilterLeagueConfigOdds = "key_MatchEventFilterLeagueConfigOdds";

    public static final String KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH = "KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH";

    public static final String KEY_SKIN_CHANGE = "KEY_SKIN_CHANGE";


    //赛事过滤
    public static final String KEY_MATCH_FILTER_CHANGE = "KEY_MATCH_FILTER_CHANGE";
    public static final String KEY_MATCH_FILTER_RESET = "KEY_MATCH_FILTER_RESET";
    public static final String KEY_HIDE_FILTER_BUTTON = "key_hide_filter_button";
    public static final String KEY_HIDE_LAST_PAGE_LOADING = "KEY_HIDE_LAST_PAGE_LOADING";

    public static final String KEY_MatchAttDatas = "KEY_MatchAttDatas";
    public static final String KEY_MatchBGEvent1 = "KEY_MatchBGEvent1";
    public static final String KEY_MatchCollectEvent = "KEY_MatchCollectEvent";
    public static final String KEY_MatchCollectEventCount = "KEY_MatchCollectEventCount";
    public static final String KEY_MatchFilterEvent1 = "KEY_MatchFilterEvent1";
    public static final String KEY_DISPATCH_MATCH_PUSH_EVENT = "KEY_DISPATCH_MATCH_PUSH_EVENT";

    public static final String KEY_MATERIAL_MATCH_ON_SELECT = "KEY_MATERIAL_MATCH_ON_SELECT__";

    //redis 刷新事件
    public static final String KEY_DataErrorRefresh = "key_DataErrorRefresh";

    //取关距离
    public static final String KEY_AUTHOR_UNFOCUS = "key_author_unfocus";

    //回复
    public static final String KEY_AUTHOR_REPLAY_TIE = "key_author_replay_tie";

    public static final String KEY_CLOSE_NEWS_TEXT = "key_close_news_text";
    public static final String KEY_CLOSE_NEWS_VIDEO = "key_close_news_video";

    public static final String MATERIAL_LIVE_SHOW_VIDEO = "MATERIAL_LIVE_SHOW_VIDEO";
    public static final String MATERIAL_LIVE_CLOSE_VIDEO = "MATERIAL_LIVE_CLOSE_VIDEO";

    public static final String KEY_INDEX_REFRESH_MORE_COM_TITLE = "KEY_INDEX_REFRESH_MORE_COM_TITLE";

    public static final String KEY_REPORT_DIALOG = "KEY_REPORT_DIALOG";

    //精选滑动隐藏
    public static final String KEY_INDEX_REFRESH_INDEX_LIST = "KEY_INDEX_REFRESH_INDEX_LIST";

    //滚动到顶部
    public static final String KEY_INDEX_HISTORY_SAME = "KEY_INDEX_HISTORY_SAME";
    /**
     * This value is a prefix of both KEY_MATCH_FILTER_CHANGE and KEY_MATCH_FILTER_RESET. The three
     * are still unequal strings.
     */
    public static final String KEY_MATCH_FILTER = "KEY_MATCH_FILTER";

    //设置事件
    public static final String KEY_SETTING_EVENT_BASEBALL =  "key_setting_event_baseball";
    /**
     * These four settings keys are lowercase and differ only in their sport word. An uppercase
     * copy of any one of them would not match.
     */
    public static final String KEY_SETTING_EVENT_BASKETBALL = "key_setting_event_basketball";
    public static final String KEY_SETTING_EVENT_FOOTBALL =  "key_setting_event_football";
    public static final String KEY_SETTING_EVENT_TENNISBALL = "key_setting_event_tennisball";

    public static final String KEY_HOME_SORT_EVENT = "key_home_sort_event";

    public static final String KEY_notifyItemChanged = "key_notifyItemChanged";

    public static final String SCORE_HOT_TENNIS_FLAG = "SCORE_HOT_TENNIS_FLAG";
    public static final String SCORE_HOT_TODAY_FLAG = "SCORE_HOT_TODAY_FLAG";

    public static final String SCORE_HOT_SCHEDULE_CHANGE = "SCORE_HOT_SCHEDULE_CHANGE";

    public static final String KEY_MATCH_LIB_LEAGUE_ATTENTION = "KEY_MATCH_LIB_LEAGUE_ATTENTION";
    public static final String KEY_MATCH_LIB_SEASON_SELECT = "KEY_MATCH_LIB_SEASON_SELECT";
    public static final String KEY_MATCH_LIB_TEAM_SEASON_SELECT = "KEY_MATCH_LIB_TEAM_SEASON_SELECT";

    /**
     * This value is a prefix of KEY_BLOCK_ANCHOR_LIVE_ROOM_USER_ACCOUT's value
     * "key_block_anchor_live_room_new". The two are unequal, but a prefix test on this key would
     * accept both.
     */
    public static final String KEY_BLOCK_ANCHOR_LIVE_ROOM = "key_block_anchor_live_room";

    //新版竞猜球赛孔用
    public static final String KEY_MAIN_BET_SEND_GIFT = "KEY_MAIN_BET_SEND_GIFT";
    public static final String KEY_MAIN_BET_STATUS_CHANGE = "KEY_MAIN_BET_STATUS_CHANGE";
    public static final String KEY_MAIN_BET_RESULT = "KEY_MAIN_BET_RESULT";
    public static final String KEY_MAIN_BET_INFO = "KEY_MAIN_BET_INFO";

    public static final String KEY_LIVE_TAB_CHANGE_EVENT = "KEY_LIVE_TAB_CHANGE_EVENT";

    /**
     * Neither the name nor the value carries the KEY_ prefix. The same is true of MATERIAL_LIVE_
     * and SCORE_HOT_ keys above, so grouping keys by a KEY_ prefix would leave these out.
     */
    public static final String PUSH_SETTING = "PUSH_SETTING";

}
