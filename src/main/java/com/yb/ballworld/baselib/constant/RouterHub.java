/*
 * Defines the string constants for the app's navigation paths in a single class. Each public
 * constant is either a literal or one of the private prefixes at the top followed by a "/Name"
 * segment, so values look like "/LIVE/LiveChatFragment" or "/SCORE/ScoreFragment". The first
 * segment comes from the prefix used in the expression, not from the constant's name:
 * USER_MISSION_ACTIVITY resolves under "/BASE" and USER_FOLLOW_FRAGMENT under "/LIVE". Some values
 * are written out in full rather than built from a prefix. Two constants share one value:
 * INFORMATION_MAIN_FRAGMENT_MY_PUBLISH_PERSON and PERSON_NEWS_FRAGMENT are both
 * "/INFORMATION/InfoZonePublishFragment".
 */
package com.yb.ballworld.baselib.constant;

/**
 * Holds only static final String fields. Every value is a literal or a concatenation of literals,
 * so each is a compile-time constant that javac copies into any class reading it; after changing a
 * value, those classes must be recompiled to see it.
 */
public class RouterHub {

    //模块
    private static final String APP = "/xm";
    /**
     * The module prefixes are private, so outside code sees only the composed public constants.
     * Editing a prefix changes every constant built from it, but not the fully literal paths
     * further down that spell out the same segment.
     */
    private static final String MAIN = "/MAIN";
    /**
     * Prefixes the live-room pages, the follow and recommend lists, anchor apply screens, the two
     * anchor JS interfaces and the anchor apply provider; for example LIVE_CHAT_FRAGMENT becomes
     * "/LIVE/LiveChatFragment".
     */
    private static final String LIVE = "/LIVE";
    /**
     * String comparison is case-sensitive, so ScoreFootballSet's "/score/..." does not share this
     * "/SCORE" first segment even though it is a score screen.
     */
    private static final String SCORE = "/SCORE";
    /**
     * Used by exactly one constant, INTELLIGENCE_INTELLIGENCE_FRAGMENT.
     */
    private static final String INTELLIGENCE = "/INTELLIGENCE";
    /**
     * The largest group: besides news pages it also holds the community, topic, material consume,
     * subscribe, publish and review routes, and two provider paths.
     */
    private static final String INFORMATION = "/INFORMATION";
    /**
     * Only MATERIAL_FRAGMENT and MATERIAL_MATCH_FRAGMENT use this prefix; the other material-named
     * constants are built from INFORMATION.
     */
    private static final String MATERIAL = "/MATERIAL";
    /**
     * PROVICER_USER_INFO writes this same "/USER" segment as a literal instead of using the
     * prefix.
     */
    private static final String USER = "/USER";
    /**
     * Shared by screens from several areas: the JS web page, the mission details page and the
     * placeholder fragment.
     */
    private static final String BASE = "/BASE";
    /**
     * Used by exactly one constant; community comment and gallery routes resolve under
     * "/INFORMATION" instead.
     */
    private static final String COMMUNITY = "/COMMUNITY";

    //Application
    public static final String APP_MAIN_ACTIVITY = APP + "/MainActivity";
    /**
     * Concatenates to "/xm/MainFragment1"; the "1" is part of the path segment, not a separate
     * index.
     */
    public static final String APP_MAIN_Fragment = APP + "/MainFragment1";

    /*******************************************  直播模块   **************************************************/

    public static final String LIVE_LIVE_FRAGMENT = LIVE + "/AnchorNewFragment";

    //直播主页面
    public static final String LIVE_MAIN_FRAGMENT = LIVE + "/LiveMainFragment";

    //主播预约列表
    public static final String LIVE_ANCHOR_RESERVATION_FRAGMENT = LIVE + "/AnchorReservationRcvFragment";

    //主播发布
    public static final String MAIN_MAIN_LIVE_ANCHOR_PUBLISH = LIVE + "/AnchorPublishActivity";

    /**
     * Resolves to "/COMMUNITY/CommunityFragment".
     */
    public static final String COMMUNITY_COMMUNITY_FRAGMENT = COMMUNITY + "/CommunityFragment";
    /*******************************************  赛事模块   **************************************************/
    public static final String SCORE_SCORE_FRAGMENT = SCORE + "/ScoreFragment";
    //赛事首页
    public static final String SCORE_HOME_FRAGMENT = SCORE + "/MatchHomeFragment";
    //篮球滚球界面
    public static final String BASKETBALL_MATCH_LIVE_FRAGMENT = SCORE + "/BasketballMatchLiveFragment";
    //网球滚球界面
    public static final String SCORE_TENNIS_MATCH_LIVE_FRAGMENT = SCORE + "/TennisMatchLiveFragment";
    //足球滚球界面
    public static final String SCORE_FOOTBALL_MATCH_LIVE_FRAGMENT = SCORE + "/FootballMatchLiveFragment";
    //欧赔指数
    public static final String SCORE_EUROPEAN_INDEX = SCORE + "/EuropeanIndexFragment";

    /*******************************************  资讯模块   **************************************************/
    public static final String INFORMATION_MAIN_FRAGMENT = INFORMATION + "/HomeInformationFragment";
    /**
     * Resolves to "/INTELLIGENCE/IntelligenceFragment".
     */
    public static final String INTELLIGENCE_INTELLIGENCE_FRAGMENT = INTELLIGENCE + "/IntelligenceFragment";
    /**
     * Resolves to "/MATERIAL/MaterialFragment", unlike NEWS_MEATERIAL_CONSUME_FRAGMENT, which
     * lands under "/INFORMATION".
     */
    public static final String MATERIAL_FRAGMENT = MATERIAL + "/MaterialFragment";
    //资料赛事页
    public static final String MATERIAL_MATCH_FRAGMENT = MATERIAL + "/MaterialMatchFragment";

    /*******************************************  用户模块   **************************************************/
    public static final String USER_USER_FRAGMENT = USER + "$USER/AccountFragment";
    /**
     * Resolves to "/USER/ThirdLoginBindPhoneFragment".
     */
    public static final String USER_LOGIN_THIRD_BIND_PHONE_FRAGMENT = USER + "/ThirdLoginBindPhoneFragment";

    /**
     * 登录辅助
     */
    public static final String USER_LOGIN_HELPER = USER + "/LoginHelper";

    //HT 直播新首页
    public static final String NEW_LIVE_MAIN_HT_FRAGMENT = LIVE + "/AnchorFragmentHt";

    /**
     * 用户关注直播列表
     */
    public static final String USER_FOLLOW_FRAGMENT = LIVE + "/FollowFragment";

    /**
     * 推荐主播页（ 首页推荐）
     */
    public static final String LIVE_LIVE_ANCHOR_RECOMMEND_FRAGMENT = LIVE + "/RecommendRoomFragment";

    /*
     * app推荐主播页（首页用）
     * */
    public static final String LIVE_LIVE_INDEX_RECOMMEND_FRAGMENT = LIVE + "/RecommendIndexFragment";

    /**
     * 推荐主播页（ 热门）
     */
    public static final String LIVE_LIVE_ANCHOR_HOT_FRAGMENT = LIVE + "/AnchorHotFragment";

    /**
     * 主播直播页
     */
    public static final String LIVE_LIVE_ANCHOR_FRAGMENT = LIVE + "/AnchorLiveFragment";

    /**
     * 直播聊天页面
     */
    public static final String LIVE_CHAT_FRAGMENT = LIVE + "/LiveChatFragment";

    /**
     * Written in full, so it keeps the value "/USER/info_http_api_provider" even if USER is
     * edited; its last segment matches RPOVIDER_INFO_HTTP_API, but the two strings differ in their
     * first segment.
     */
    public static final String PROVICER_USER_INFO = "/USER/info_http_api_provider";


    /**
     * 直播录像与直播详情
     */
    public static final String MAIN_MAIN_LIVE_DETAIL_RECORD = LIVE + "/LiveVideoActivity";
    /**
     * Forms a pair with MAIN_MAIN_LIVE_DETAIL_RECORD: both resolve under "/LIVE" despite the
     * MAIN_MAIN names, one ending in LiveVideoActivity and this one in LiveDetailsActivity.
     */
    public static final String MAIN_MAIN_LIVE_DETAIL_INFO = LIVE + "/LiveDetailsActivity";

    /**
     * 足球比分
     */
    public static final String SCORE_LIVE_MATCH_DATA_FOOTBALL_FRAGMENT = SCORE + "/LiveScoreFootballFragment";

    /**
     * 篮球比分
     */
    public static final String SCORE_LIVE_MATCH_DATA_BASKET_FRAGMENT = SCORE + "/LiveScoreBasketballFragment";

    /**
     * 网球比分
     */
    public static final String SCORE_LIVE_MATCH_DATA_TENNIS_FRAGMENT =
            SCORE + "/LiveScoreTennisBallFragment";

    /**
     * 棒球比分
     */
    public static final String SCORE_LIVE_MATCH_DATA_BASE_FRAGMENT = SCORE + "/LiveScoreBaseballFragment";

    /**
     * 赛事库
     */
    public static final String MATCH_LIB_BASE_ACTIVITY = SCORE+"/MatchLibActivity";

    /**
     * 赛事库搜索
     */
    public static final String MATCH_SEARCH_ACTIVITY = SCORE+"/MatchSearchActivity";

    /**
     * 资讯首页-我的发布
     */
    public static final String INFORMATION_MAIN_FRAGMENT_MY_PUBLISH = INFORMATION + "/MainInformationFragment";

    /**
     * 资讯首页-我的发布-个人中心
     */
    public static final String INFORMATION_MAIN_FRAGMENT_MY_PUBLISH_PERSON =
            INFORMATION + "/InfoZonePublishFragment";

    /**
     * 个人资讯发布列表
     */
    public static final String PERSON_NEWS_FRAGMENT =
            INFORMATION + "/InfoZonePublishFragment";

    /**
     * 资料首页-我的消费
     */
    public static final String NEWS_MEATERIAL_CONSUME_FRAGMENT =
            INFORMATION + "/MaterialConsumeFragment";
    //资料首页-我的订阅
    public static final String NEWS_MEATERIAL_SUBSCRIBE_FRAGMENT =
            INFORMATION + "/MaterialSubscribeFragment";

    /**
     * 资讯评论
     */
    public static final String INFOR_COMMENT_ACTIVITY = INFORMATION + "/InforCommentActivity";

    /**
     * 资讯个人发布文字和视频
     */
    public static final String PERSON_NEWS_PUBLISH =
            INFORMATION + "/CommunityNewActivity";

    /**
     * 资讯个人发布文字
     */
    public static final String PERSON_NEWS_PUBLISH_ATICLE =
            INFORMATION + "/PublishArticleActivity";

    /**
     * 资讯个人发布视频
     */
    public static final String PERSON_NEWS_PUBLISH_VIDEO =
            INFORMATION + "/PublishVideoActivity";

    /**
     * 资讯个人发布审核中
     */
    public static final String PERSON_NEWS_PUBLISH_AUDIT =
            INFORMATION + "/InfoAuditActivity";


    /**
     * 个人发帖
     */
    public static final String PERSON_POST_RELEASE_FRAGMENT =
            INFORMATION + "/PersonalPostReleaseFragment";


    /**
     * 个人评论
     */
    public static final String PERSON_COMMENT_FRAGMENT =
            INFORMATION + "/InfoZoneCommentFragment";

    //社区热门卡片
    public static final String MY_PUBLISH_CARD = INFORMATION +"/CommunityHotFragmentNew";

    /**
     * 资讯视频详情
     */
    public static final String INFORMATION_VIDEO_DETAIL = INFORMATION + "/InformationDetailActivity";

    /**
     * Resolves to "/USER/UserAttentionActivity".
     */
    public static final String USER_ATTENTION_LIST = USER + "/UserAttentionActivity";

    /**
     * 账号登录注册
     */
    public static final String USER_LOGIN_REGISTER_ACTIVITY = USER + "/LoginRegisterActivity";

    /**
     * 资料发布
     */
    public static final String PERSON_MATERIAL_PUBLISH_FRAGMENT =
            INFORMATION + "/MaterialPublishFragment";

    /**
     * 网页JS交互页面
     */
    public static final String APP_JS_WEB_ACTIVITY = BASE + "/AndroidJsWebActivity";

    /**
     * 主播申请
     */
    public static final String LIVE_ANCHOR_APPLY = LIVE + "/AnchorApplyWebActivity";
    /**
     * 申请接口
     */
    public static final String LIVE_JS_INTERFACE = LIVE + "/AnchorApplyJsInterface";

    /**
     * 申请审核
     */
    public static final String LIVE_ANCHOR_APPLY_RESULT = LIVE + "/AnchorApplyResultActivity";

    /**
     * 【注册有礼】注册接口
     */
    public static final String LIVE_JS_INTERFACE_1 = LIVE + "/RegisterActivitiesJsInterface";

    /**
     * 赛事库的主页面排行榜
     */
    public static final String SCORE_MATCH_MAIN_RANK_ACTIVITY = SCORE + "/MatchMainRankActivity";
    /**
     * 本场主播
     */
    public static final String SCORE_LIVE_Anchor_BASE_FRAGMENT = SCORE + "/AnchorThisFragment";
    /**
     * 赛事库的直播间
     */
    public static final String SCORE_MATCH_LIVE_ACTIVITY = SCORE + "/MatchLiveActivity";


    /**
     * 赛事库详情
     */
    public static final String MATCH_LIB_DETAIL_ACTIVITY = SCORE + "/MatchLibDetailActivity";


    /**
     * 赛事库主页 - 排行
     */
    public static final String MATCH_LIB_DETAIL_RANK_ACTIVITY =
            SCORE + "/MatchLibDetailRankActivity";

    /**
     * 赛事库主页 - 球队 - 转会
     */
    public static final String MATCH_LIB_DETAIL_TEAM_TRANSFER_ACTIVITY =
            SCORE + "/MatchLibTeamDetailTransferActivity";

    /**
     * 赛事库主页 - 球队
     */
    public static final String MATCH_LIB_DETAIL_TEAM_ACTIVITY =
            SCORE + "/MatchLibDetailTeamActivity";

    /**
     * 新版直播首页
     */
    public static final String NEW_LIVE_MAIN_FRAGMENT = LIVE + "/NewLiveMainFragment";
    //资讯文字详情

    public static final String INFORMATION_NEW_TEXT_DETAIL =
            INFORMATION + "/NewsTextDetailActivity";

    /**
     * Differs from INFORMATION_NEW_TEXT_DETAIL only by the "Lollipop" suffix, so it is a separate
     * path: "/INFORMATION/NewsTextDetailActivityLollipop".
     */
    public static final String INFORMATION_NEW_TEXT_DETAIL_LOLLIPOP =
            INFORMATION + "/NewsTextDetailActivityLollipop";

    /**
     * 提现页面
     */
    public static final String USER_WITHDRAWAL_ACTIVITY = USER + "/WithdrawalActivityNews";

    //钱包
    public static final String USER_WALL_ACTIVITY = USER + "/WalletActivity";
    /**
     * 充值/消费
     */
    public static final String USER_RECHARGECONSUMPTIONY =
            USER + "/RechargeConsumptionActivity";
    /**
     * 收藏
     */
    public static final String USER_COLLECTION_LIST =
            USER + "/UserCollectionList";
    /**
     * 钱包JS接口
     */
    public static final String USER_JS_INTERFACE = USER + "/WalletJsInterface";
    /**
     * 任务
     */
    public static final String USER_MISSION_ACTIVITY =
            BASE + "/MissionDetailsActivity";
    /**
     * 邀请好友
     */
    public static final String ADD_FRIEND_VALUE = USER + "/AccountInviteActivity";
    /**
     * Unlike the slash paths, this is a URI with its own scheme and is not built from any prefix;
     * its partner ADD_FRIEND_VALUE resolves to "/USER/AccountInviteActivity".
     */
    public static final String ADD_FRIEND_KEY = "qiutianxia://Invitation/InvitationMarketing";


    /**
     * 我的主播
     */
    public static final String USER_ANCHOR_LIST_ACTIVITY = LIVE + "/MyAnchorListActivity";

    /**
     * A literal that begins with the same "/INFORMATION" text as the prefix; the lowercase segment
     * "ireport_provider" must be matched exactly, case included.
     */
    public static final String REPROT_DIALOG_PROVIER = "/INFORMATION/ireport_provider";

    /**
     * Resolves to "/LIVE/anchor_detail", written in full with a lowercase final segment.
     */
    public static final String RPOVIDER_ANCHOR_DETAIL = "/LIVE/anchor_detail";

    /**
     * Shares "info_http_api_provider" with PROVICER_USER_INFO, but the "/INFORMATION" first
     * segment keeps the two values distinct.
     */
    public static final String RPOVIDER_INFO_HTTP_API = "/INFORMATION/info_http_api_provider";

    //足球赛程设置
    public static final String ScoreFootballSet = "/score/ScoreFootballSetActivity";

    /**
     * 喇叭
     */
    public static final String LIVE_THE_HORN_ACTIVITY = LIVE + "/TheHornActivity";
    //弹幕输入
    public static final String  LIVE_LIVE_INPUT_DANMA_ACTIVITY = LIVE + "/InputTraslucentActivity";
    /**
     * 主播申请
     */
    public static final String LIVE_ANCHOR_APPLY_PROVIDER = LIVE + "/AnchorApplyProvider";
    /**
     * 主播动态
     */
    public static final String LIVE_ZONE_DYNAMIC_FRAGMENT = "/LIVEzone/AnchorDynamicFragment";
    /**
     * 主播录像
     */
    public static final String LIVE_ZONE_RECORD_FRAGMENT = "/LIVEzone/AnchorRecordFragment";
    /**
     * 话题详情
     */
    public static final String TOPIC_DETAIL_ACTIVITY = INFORMATION + "/TopicDetailActivity";
    /**
     * Although named for the community, it resolves under INFORMATION to
     * "/INFORMATION/CommunityCommentActivity".
     */
    public static final String COMMUNIYY_COMMENT_ACYTIVITY = INFORMATION + "/CommunityCommentActivity";

    /**
     * Resolves to "/INFORMATION/anchor_dynamic". The anchor zone fragments above use the literal
     * first segment "/LIVEzone", which starts with the text "/LIVE" but is a separate segment from
     * this prefix and from LIVE.
     */
    public static final String ANCHOR_DYNAMIC_PROVIDER = INFORMATION +"/anchor_dynamic";

    /**
     * Resolves to "/INFORMATION/InformationGalleryActivity".
     */
    public static final String  COMMUNIYY_PIC_GALLERY_ACYTIVITY = INFORMATION + "/InformationGalleryActivity";
    /**
     * 个人主页
     */
    public static final String  INFORMATION_PERSONAL_ACTIVITY_NEW = USER +"/PersonalHomepageActivity";

    /**
     * Resolves to "/BASE/PlaceholderFragment".
     */
    public static final String APP_PLACEHOLDER_FRAGMENT = BASE +"/PlaceholderFragment";

    /**
     * 素材审核
     */
    public static final String INFORMATION_MATERIAL_AUTH = INFORMATION +"/MaterialAuthActivity";
    /**
     * 素材审核详情
     */
    public static final String INFORMATION_MATERIAL_DETAIL = INFORMATION +"/MaterialDetailActivity";
    /**
     * uservedio播放界面
     */
    public static final String USER_VEDIO_DETAL = INFORMATION +"/UserVedioDetail";

    /**
     * 资讯首页直播间搜索
     */
    public static final String LIVE_LIVE_SEARCH = LIVE + "/LiveSearchFragment";

    /**
     * 新版直播首页搜索框
     */
    public static final String LIVE_SEARCH = LIVE + "/LiveSearchActivity";

}
