/*
 * Builds and sends the app's live-streaming, user, activity and community HTTP requests through
 * RxHttp. Each public method joins a base URL from the parent class to one of the path constants
 * below, adds query, form or JSON parameters, parses the body into an entity, and passes either
 * the result or an error code and message to a callback. Most methods bind the stream to the
 * callback's lifecycle owner with RxLife; several ApiCallback variants set their schedulers
 * explicitly and leave disposal to the caller. Some responses are post-processed before delivery:
 * the three room-detail requests are merged, match lists are grouped by date, and lucky-box
 * progress is derived. Two static values are shared between methods: liveType is written by the
 * room-detail and match-info paths and read by the gift-list requests, and
 * UserResourceRepository.instance, filled by getUserResources, is read to flag booked matches.
 */
package com.yb.ballworld.common.api.httpapi;

import android.text.TextUtils;
import android.util.Log;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.RegisterMoneyActivities;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.GiftPointLive;
import com.yb.ballworld.baselib.data.live.GiftPointMatch;
import com.yb.ballworld.baselib.data.live.HornBean;
import com.yb.ballworld.baselib.data.live.NoticeBean;
import com.yb.ballworld.baselib.data.live.data.AnchorContribution;
import com.yb.ballworld.baselib.data.live.data.LiveAboutVideo;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorScheduleInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorVipSeatList;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AttentionResponseData;
import com.yb.ballworld.baselib.data.live.data.anchor.data.MatchAnchorRecord;
import com.yb.ballworld.baselib.data.live.data.anchor.data.MatchAppointment;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorAppointment;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorDetailEntity;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHot;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotNum;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorPublish;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorResponse;
import com.yb.ballworld.baselib.data.live.data.entity.AttentionEntity;
import com.yb.ballworld.baselib.data.live.data.entity.AttentionResult;
import com.yb.ballworld.baselib.data.live.data.entity.Audience;
import com.yb.ballworld.baselib.data.live.data.entity.BetBalance;
import com.yb.ballworld.baselib.data.live.data.entity.BetInfo;
import com.yb.ballworld.baselib.data.live.data.entity.BetResultGiftData;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivities;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.yb.ballworld.baselib.data.live.data.entity.LiveAd;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailBasicEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV3;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailRecommendEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailRoomEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchPopular;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBox;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBoxGroup;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkg;
import com.yb.ballworld.baselib.data.live.data.entity.NextNoticeMatch;
import com.yb.ballworld.baselib.data.live.data.entity.NotificationCount;
import com.yb.ballworld.baselib.data.live.data.entity.NotificationEntity;
import com.yb.ballworld.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.yb.ballworld.baselib.data.live.data.entity.UserResources;
import com.yb.ballworld.baselib.data.live.data.entity.VipConfig;
import com.yb.ballworld.baselib.data.live.data.itemdata.HornData;
import com.yb.ballworld.baselib.data.live.data.itemdata.LoginGift;
import com.yb.ballworld.baselib.data.live.data.response.HotMatchResponse;
import com.yb.ballworld.baselib.data.match.BarrageList;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.vm.LiveSearchNewsHandler;
import com.yb.ballworld.information.data.ChatRoomIdentity;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.routerApi.IInfoHttpAPIProvider;
import com.yb.ballworld.score.data.FileDataBean;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class LiveHttpApi extends BaseHttpApi {

    /**
     * PREFIX is concatenated into many of the static final paths below when the class initializes,
     * so reassigning it later changes none of them. It must stay declared above those constants:
     * static fields initialize in text order, and a path built before PREFIX is assigned would
     * read it as null and start with the text "null".
     */
    private static String PREFIX = "";

    //直播服务器接口
    private static final String LIVE_INDEX = "/v1/rooms/index";//直播当日赛事
    private static final String ANCHOR_LIST = LiveHttpApi.PREFIX + "/v1/anchors/anchorList";//主播列表
    private static final String ROOM_MATCH_LIST = LiveHttpApi.PREFIX + "/v1/rooms/getRoomMatchList";//赛事主播列表
    private static final String USER_WEALTH = LiveHttpApi.PREFIX + "/qiutx-usercenter/v1/wealth/level";//查询用户财富信息
    private static final String LIVE_ANCHOR_CONTRIBUTION = LiveHttpApi.PREFIX + "/2.0/gift/queryAnchorContribution";//查询直播间贡献榜
    private static final String LIVE_ABOUT_VIDEO = LiveHttpApi.PREFIX + "/v2.0/live/recommend/list";//通过直播类型查找直播列表
    private static final String ATTENTIONS_LIST = LiveHttpApi.PREFIX + "/attentions/v2.0/list";//获取主播人员列表
    private static final String ANCHOR_DETAIL = LiveHttpApi.PREFIX + "/v1/anchors/anchorDetail";//主播详情
    private static final String ANCHOR_DETAILBYID = LiveHttpApi.PREFIX + "/v1/anchors/anchorDetailById";//主播详情

    public static final String ANCHOR_HOME_NEW = LiveHttpApi.PREFIX + "/anonymous/v1/anchor/all/type/list";//获取首页数据
    public static final String ANCHOR_BANNER_NEW = LiveHttpApi.PREFIX + "/anonymous/v1/index/banner";//获取直播banner数据
    public static final String ANCHOR_HOME_REGISTER_GUIDER = LiveHttpApi.PREFIX + "/v1/find/random/anchor";//注册引导主播数据


    public static final String ANCHOR_RECOMMEND_ANCHOR = LiveHttpApi.PREFIX + "/anonymous/v6/app/live/list";//加载推荐主播数据
    public static final String ANCHOR_LIST_ROOKIE = LiveHttpApi.PREFIX + "/anonymous/v5/app/live/list/rookie";//加载新主播数据
    public static final String ANCHOR_PRIVATE_CHAT = LiveHttpApi.PREFIX + "/anonymous/getAnchorChatByChannel";//主播私聊开关
    public static final String ANCHOR_MATCH_HOT_ANCHOR = LiveHttpApi.PREFIX + "/anonymous/v1/anchor/hot/list";//加载热门主播数据
    public static final String ANCHOR_MATCH_ENTER_COUNT = LiveHttpApi.PREFIX + "/v1/rooms/addBrown";//发送进入赛事页面的通知
    public static final String ANCHOR_MATCH_INFO_LIST = LiveHttpApi.PREFIX + "/anonymous/v3/Anchor/match/List";//主播赛事列表
    public static final String ANCHOR_INFO_LIST = LiveHttpApi.PREFIX + "/anonymous/v3/live/list";//获取主播人员列表
    public static final String ANCHOR_HOT_MATCH = LiveHttpApi.PREFIX + "/anonymous/v1/find/match/pool";//加载热门赛事列表
    public static final String ANCHOR_HOT_ANCHOR = LiveHttpApi.PREFIX + "/anonymous/new/app/live/list";//加载热门主播列表
    private static final String ANCHOR_RECORD_MATCH = LiveHttpApi.PREFIX + "/anonymous/v3/anchor/record";//加载热门主播记录
    /**
     * These room-detail paths skip PREFIX. getLiveDetailV3 uses the V3 path, and getLiveDetailV4
     * uses the three paths below, which split the same detail into basic, room and recommend
     * parts.
     */
    private static final String LIVE_DETAIL_V3 = "/anonymous/v3/rooms/liveDetail";//直播详情

    private static final String LIVE_DETAIL_ROOM = "/anonymous/v1/room/pull/info";//大房间信息
    private static final String LIVE_DETAIL_RECOMMEND = "/anonymous/v1/room/recommend/info";//房间推荐信息
    private static final String LIVE_DETAIL_BASIC = "/anonymous/v1/room/basic/info";//房间基础信息
    public static final String ANCHOR_LIVE_DANMU = LiveHttpApi.PREFIX + "/v2.0/barrage/create";//发送弹幕后台通知
    public static final String ANCHOR_GIFT_LIST = LiveHttpApi.PREFIX + "/v1/gift/getGiftList";//拉取聊天室礼物接口
    /**
     * The two gift paths point at different endpoints. sendGiftLive posts a form to the first one,
     * and sendGiftMatch posts JSON to the second, for gifts sent from a match page.
     */
    public static final String ANCHOR_SEND_GIFT = "/live-product/v1/gift/giveGift";//发送礼物
    public static final String ANCHOR_SEND_GIFT_Match = "/live-product/v1/scoreLive/sendGift";//发送礼物

    public static final String ANCHOR_PACK_LIST = LiveHttpApi.PREFIX + "/v1/package/list";//获取背包列表
    public static final String LIVE_CHAT_BLOCK = LiveHttpApi.PREFIX + "/v2.0/chat/getBlock";//查询当前是否进入直播间封禁
    private static final String LIVE_ANCHOR_CONTRIBUTION_DAY = LiveHttpApi.PREFIX + "/anonymous/day/rank";// 日贡献榜
    private static final String LIVE_ANCHOR_CONTRIBUTION_WEEK = LiveHttpApi.PREFIX + "/anonymous/week/rank";// 周贡献榜
    private static final String LIVE_ANCHOR_ONLINE_COUNT = LiveHttpApi.PREFIX + "/v1/room/online/amount";// 直播间在线人数
    private static final String LIVE_ANCHOR_ONLINE_TIME = LiveHttpApi.PREFIX + "/v1/user/watch";// 直播间在线时长
    public static final String ANCHOR_CHAT_BLOCK_USER = LiveHttpApi.PREFIX + "/v3.0/chat/addBlock";//主播拉黑用户接口
    public static final String ANCHOR_GET_USER_INFO = LiveHttpApi.PREFIX + "/v3.0/chat/chatPopup";//获取用户简单信息
    public static final String ANCHOR_GET_LUCKY_BOX_LIST = LiveHttpApi.PREFIX + "/v1/box/list";//获取宝箱列表
    public static final String ANCHOR_OPEN_LUCKY_BOX = LiveHttpApi.PREFIX + "/v1/box/open";//打开宝箱
    public static final String ANCHOR_SCAN_LIVEING_TIME = LiveHttpApi.PREFIX + "/v1/box/live/online";//统计用户直播观看时长
    public static final String ANCHOR_APPLY_RESULT = LiveHttpApi.PREFIX + "/v1/apply/result";//主播申请结果
    private static final String LIVE_PACKAGE_USER = "/v1/package/use";//用户使用道具接口
    private static final String LIVE_PACKAGE_CANCEL = "/v1/package/cancel";//用户取消使用道具接口
    private static final String LIVE_GET_AUDIENCE_LIST = "/live-product/anonymous/v1/room/online/list";//获取观众列表

    /**
     * These are String.format templates: attentionAuthor and attentionAuthorCancel fill %s with
     * the numeric target user id, so user 57 becomes /qiutx-news/app/post/attention/57 and
     * /qiutx-news/app/post/attention/57/cancel.
     */
    private static final String THIRD_ATTENTION = "/qiutx-news/app/post/attention/%s";//关注接口
    private static final String THIRD_ATTENTION_CANCEL = "/qiutx-news/app/post/attention/%s/cancel";//取消关注接口
    private static final String LIVE_BARRAGE_USER = "/v1/use/barrage";//用户使用弹幕接口

    public static final String USER_ACTIVITY_LIST = "/qiutx-usercenter/activity/top";//获取运营设置的活动列表
    private static final String GET_LOGIN_GIFT = "/qiutx-usercenter/activity/reg/receive";//领取登录礼包
    private static final String GET_LOGIN_GIFT_LIST = "/qiutx-usercenter/activity/reg/rule";//领取登录礼包列表
    public static final String USER_ACTIVITY_INVITE_LIST = "/qiutx-usercenter/activity/share/list";//获取分享得券活动信息
    public static final String USER_ACTIVITY_INVITE_RECEIVE = "/qiutx-usercenter/activity/share/receive";//分享得券活动信息领取
    private static final String LIVE_DETAIL_BARRAGE_LIST = "/nobility/user/color";//查询用户能发送的弹幕颜色

    public static final String ANCHOR_POST_SEARCH = "/anonymous/v1/search";//搜索

    private static final String USER_HORN_LIST = LiveHttpApi.PREFIX + "/horn/my/page";//用户使用喇叭列表
    public static final String ANCHOR_GET_HORN_INFO = "/horn/info";//直播间查询喇叭的弹幕
    public static final String ANCHOR_GET_HORN_USE = "/horn/use";//发送喇叭
    public static final String URL_LIVE_ROOM_AD_INFO = "/anonymous/rooms/selectInteractive";//获取直播互动广告
    public static final String URL_LUCKY_PACKAGE_LIST = "/anonymous/v1/envelope/list";//获取红包列表
    public static final String URL_SEND_LUCKY_PACKAGE = "/v1/envelope/give";//发送红包
    public static final String URL_JOIN_LUCKY_PACKAGE = "/v1/envelope/get";//领取红包

    private static final String NOTIFICATION_LIST = "/qiutx-sms/api/notice/bells/v1/list";//列表
    private static final String NOTIFICATION_READ = "/qiutx-sms/api/notice/bells/v1/read";//已读
    private static final String NOTIFICATION_UNREAD_COUNT = "/qiutx-sms/api/notice/bells/v1/unread/count";//未读数量

    /**********主播相关接口***********/
    public static final String ANCHOR_GET_NOBILITY_INFO = "/nobility/info";//获取贵族配置
    public static final String ANCHOR_GET_NOBILITY_OPEN = "/nobility/open";//开通成为贵族
    public static final String ANCHOR_GET_VIP_SEAT_LIST = "/nobility/vip/seats";//获取贵族麦位列表

    public static final String URL_GET_LIVE_ROOM_QZ_NUM = "/app/getAnchorRecordQz";//获取直播间内存活泉钻数量
    private static final String URL_FANS_RANK = "/live-product/anonymous/v1/price/rank/anchor/list";//主播粉丝榜
    private static final String URL_ANCHOR_RANK = "/live-product/anonymous/v1/rank/anchor/list";//主播热门榜
    /**********END主播相关接口***********/
    private static final String URL_COMMIT_BET = "/live-product/guessing/betting";//提交投注结果
    public static final String GET_REGISTER_MONEY = "/qiutx-usercenter/v1/query/cash/activity";//获取注册送现金活动配置
    public static final String ANCHOR_POST_APPOINTMENT_ADD = "/qiutx-score/anonymous/v1/app/appointment/add";//赛事预约
    public static final String ANCHOR_POST_APPOINTMENT_CANCEL = "/qiutx-score/anonymous/v1/app/appointment/cancel";//赛事取消预约

    public static final String URL_FANS_LIST = "/qiutx-news/app/post/space/focus/fans";//我的粉丝列表
    public static final String MOCK_GET_USER_INFO = "/qiutx-usercenter/v1/user/info/{userId}";
    public static final String ANCHOR_GET_APPOINTMENT_LIST = "/anonymous/v2/app/appointment/page";//预约信息

    public static final String LIVE_NOTICE = PREFIX + "/qiutx-support/cms/config/system/notice";//直播公告
    public static final String LIVE_COLORLIST = PREFIX + "/qiutx-support/cms/config/page/system/color";//聊天室颜色列表
    public static final String ANCHOR_NEXT_NOTICE_MATCH = "/anonymous/next/notice/match";//查询设置主播一条临近提醒赛事
    public static final String ANCHOR_GET_ANCHOR_APPOINTMENT = "/v1/anchor/order/list";//预约用户获取
    public static final String ANCHOR_GET_POPULAR_LIST = "/popular/search/list";//加载热门列表
    private static final String URL_GET_BET_INFO = "/live-product/get/room/match/guessing";//获取直播间投注信息
    private static final String URL_GET_BET_RESULT = "/live-product/get/recently/ended/guessing";//获取新的及最近已结束的一个投注结果
    private static final String URL_GET_BET_BALANCE = "/live-product/get/guessing/betting/user/qz";//获取余额泉子
    private static final String URL_USER_IDENTITY = "/live-product/anonymous/v1/room/online/user/rights";//查询用户身份
    public static final String URL_LIVE_ROOM_DELETE_MSG = "/v2.0/chat/recallChatRoom/user";//批量撤回聊天消息
    public static final String URL_LIVE_ROOM_DELETE_SINGLE_MSG = "/v2.0/chat/recallChatRoom";//撤回单条聊天消息
    private static final String URL_ROOM_OPERATOR = "/anonymous/v1/room/online/user/operator";//禁言或踢人

    private static final String USER_RESOURCES = "/qiutx-usercenter/user/resources";//用户资源api
    public static final String MATCH_PLAY = "/qiutx-score/score/match/detail/lite";//比赛详情

    private static final String ANCHOR_POST_URL = "/qiutx-news/app/post/posting";//主播发布社区
    private static final String URL_INSPECTION = "/qiutx-news/app/prophecy/inspection/comment";//敏感词替换
    private static final String URL_ADVERTISING_LIST = "/qiutx-news/banner/find/position";
    private static final String USER_ATTENTION_LIST = "/qiutx-news/app/post/space/focus/new";//社区关注列表
    private static final String EMULATOR_REPORT = "/qiutx-support/android/emulator/live/data/report";//模拟器上报
    public static final String ADD_BLOCK_USER = "/qiutx-usercenter/user/addBlockInfo";

    /**
     * liveType is shared mutable state across all instances. getLiveDetailBasic and getMatchInfo
     * overwrite it from responses, and both getLiveGiftList variants send it as sportId after
     * clamping it. It therefore keeps the value from whichever room or match was loaded last,
     * starting from 1.
     */
    public static int liveType = 1;

    /**
     * apiProvider is resolved lazily by getInfoHttpAPIProvider and cached once navigation returns
     * a non-null provider.
     */
    private IInfoHttpAPIProvider apiProvider;

    /**
     * These three sentinels are what the room-detail observables emit when their request fails.
     * getLiveDetailV4 detects failure by reference identity with ==, so the sentinels must never
     * be returned as real data and must stay the only instances used for that purpose.
     */
    private static final LiveDetailBasicEntity EMPTY_BASIC = new LiveDetailBasicEntity();
    private static final LiveDetailRoomEntity EMPTY_ROOM = new LiveDetailRoomEntity();
    private static final List<LiveDetailRecommendEntity> EMPTY_RECOMMENDS = new ArrayList<>();

    /**
     * Builds a new map on every call, keyed by full path with a short description as value, and
     * covers only part of the constants in this class. Keys are compared as strings, so two
     * constants with equal text would collapse into one entry.
     */
    public static HashMap<String,String> getApiMap(){
        HashMap<String,String> map = new HashMap<>();
        map.put(LIVE_INDEX, "直播当日比赛");
        map.put(ANCHOR_LIST, "主播列表");
        map.put(ROOM_MATCH_LIST,"赛事主播列表");
        map.put(LIVE_ANCHOR_CONTRIBUTION,"查询直播间贡献榜");
        map.put(LIVE_ABOUT_VIDEO,"通过直播类型查找直播列表");
        map.put(ATTENTIONS_LIST,"获取主播人员列表");
        map.put(ANCHOR_DETAIL, "主播详情");
        map.put(ANCHOR_DETAILBYID, "主播详情");
        map.put(ANCHOR_HOME_NEW, "获取首页数据");
        map.put(ANCHOR_BANNER_NEW, "获取直播banner数据");
        map.put(ANCHOR_RECOMMEND_ANCHOR, "加载推荐主播数据");
        map.put(ANCHOR_MATCH_HOT_ANCHOR, "加载热门主播数据");
        map.put(ANCHOR_MATCH_ENTER_COUNT, "发送进入赛事页面的通知");
        map.put(ANCHOR_MATCH_INFO_LIST, "主播赛事列表");
        map.put(ANCHOR_HOT_ANCHOR, "加载热门主播列表");
        map.put(ANCHOR_RECORD_MATCH, "加载热门主播记录");
        map.put(ANCHOR_LIVE_DANMU, "发送弹幕后台通知");
        map.put(ANCHOR_GIFT_LIST, "拉取聊天室礼物接口");
        map.put(ANCHOR_SEND_GIFT, "发送礼物");
        map.put(LIVE_ANCHOR_CONTRIBUTION_DAY, "排行榜-日榜");
        map.put(LIVE_ANCHOR_CONTRIBUTION_WEEK, "排行榜-周榜");
        map.put(ANCHOR_POST_URL, "主播发布社区");
        map.put(URL_INSPECTION, "敏感词");
        map.put(THIRD_ATTENTION, "关注主播");
        map.put(THIRD_ATTENTION_CANCEL, "取消关注主播");
        map.put(ANCHOR_CHAT_BLOCK_USER, "拉黑用户");
        map.put(ANCHOR_GET_USER_INFO, "获取用户信息");
        map.put(ANCHOR_GET_LUCKY_BOX_LIST, "获取宝箱列表");
        map.put(ANCHOR_OPEN_LUCKY_BOX, "打开取宝箱");
        map.put(ANCHOR_SCAN_LIVEING_TIME, "统计观看时长");
        map.put(ANCHOR_APPLY_RESULT, "主播申请结果");
        return map;
    }

    /**
     * The lookup goes through ARouter by route path on first use. If navigation returns null, the
     * field stays null and the next call repeats the lookup, which lets followUser and
     * unfollowUser report failure instead of throwing.
     */
    private IInfoHttpAPIProvider getInfoHttpAPIProvider() {
        if (apiProvider == null) {
            apiProvider = (IInfoHttpAPIProvider) ARouter.getInstance().build("/INFORMATION/info_http_api_provider")
                    .navigation();
        }
        return apiProvider;
    }

    //获取直播当日比赛数据
    public Disposable getLiveIndexData(LifecycleCallback<HotMatchResponse> callback) {
        // The same chain shape recurs in most methods below. getApi from the parent class prepares
        // the request, asResponse parses the body into the given type, and RxLife.asOnMain ties
        // the subscription to the callback owner's lifecycle and delivers on the main thread.
        // Success goes straight to onSuccess.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_INDEX))
                .asResponse(HotMatchResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    // The error handler is cast to OnError so the lambda receives an object
                    // exposing getErrorCode and getErrorMsg. The callback gets that code and
                    // message pair, never the raw Throwable.
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取赛事内主播列表
    public Disposable getRoomMatchList(int matchType, LifecycleCallback<List<HotMatchEntity>> callback) {
        // asResponseList parses the data into a List of the given class, here one HotMatchEntity
        // per entry. matchType is sent as the only query parameter.
        return getApi(RxHttp.get(getLiveBaseUrl() + ROOM_MATCH_LIST))
                .add("matchType", matchType)
                .asResponseList(HotMatchEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取主播详情
    public Disposable getAnchorDetail(String userId, LifecycleCallback<AnchorDetailEntity> callback) {
        // This request uses the by-id path, not ANCHOR_DETAIL, and looks the anchor up by the
        // userId query parameter.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_DETAILBYID))
                .add("userId", userId)
                .asResponse(AnchorDetailEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //用户使用过喇叭列表
    public Disposable getHornData(Map<String, String> map, ScopeCallback<HornData> callback) {
        // Every entry of the caller's map becomes a query parameter unchanged, so paging keys and
        // values must already be strings in the form the server expects.
        return getApi(RxHttp.get(getLiveBaseUrl() + USER_HORN_LIST))
                .add(map)
                .asResponse(HornData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取登录礼包
    public Disposable getLoginGift(String giftId, String type, ScopeCallback<String> callback) {
        // When the user is logged out, userId is sent as an empty string. getUserId is only called
        // after isLogin returns true, so its device-id fallback is never used here.
        String userId = LoginManager.isLogin() ? getUserId() : "";
        return getApi(RxHttp.get(getBaseUrl() + GET_LOGIN_GIFT))
                .add("activityId", giftId)
                .add("rewardType", type)
                .add("userId", userId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取登录礼包列表
    public Disposable getLoginGiftList(String activitesId, ScopeCallback<List<LoginGift>> callback) {
        // This uses the same logged-in-only userId rule as getLoginGift. hasRegisterGift calls the
        // same endpoint through its own chain.
        String userId = LoginManager.isLogin() ? getUserId() : "";
        return getApi(RxHttp.get(getBaseUrl() + GET_LOGIN_GIFT_LIST))
                .add("activityId", activitesId)
                .add("userId", userId)
                .asResponseList(LoginGift.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取赛事主播记录
    public Disposable getMatchAnchorRecord(String matchId, LifecycleCallback<List<MatchAnchorRecord>> callback) {
        // Fetches the anchor records for one match. The response is a list, so asResponseList
        // yields one MatchAnchorRecord per entry.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_RECORD_MATCH))
                .add("matchId", matchId)
                .asResponseList(MatchAnchorRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //直播详情
    public Disposable getLiveDetailV3(String anchorId, Long currentUserId, String recordId, ScopeCallback<LiveDetailEntityV3> callback) {
        // Parameters are added only when present. For example, anchorId "9", currentUserId null, a
        // logged-in uid of 42 and recordId "" produce {anchorId=9, userId=42}: no currentUserId
        // and no recordId. getLiveDetailParams repeats this same logic for V4.
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", anchorId);
        if (currentUserId != null) {
            params.put("currentUserId", currentUserId + "");
        }
        // userId comes from the stored login info, not from currentUserId, so the two may differ
        // or only one may be sent.
        UserInfo userInfo = LoginManager.getUserInfo();
        if(userInfo != null) {
            Long uid = userInfo.getUid();
            if(uid != null) {
                params.put("userId", uid + "");
            }
        }
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordId", recordId);
        }

        // The whole room detail arrives as one LiveDetailEntityV3 from a single request. Compare
        // getLiveDetailV4, which merges three partial requests.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_V3))
                .add(params)
                .asResponse(LiveDetailEntityV3.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Builds one parameter map that getLiveDetailV4 passes to all three partial requests, so the
     * basic, room and recommend calls always see identical anchorId, currentUserId, userId and
     * recordId values.
     */
    public Map<String, String> getLiveDetailParams(String anchorId, Long currentUserId, String recordId) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", anchorId);
        if (currentUserId != null) {
            params.put("currentUserId", currentUserId + "");
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        if(userInfo != null) {
            Long uid = userInfo.getUid();
            if(uid != null) {
                params.put("userId", uid + "");
            }
        }
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordId", recordId);
        }
        return params;
    }

    /**
     * Returns an observable without subscribing it. The map step copies the room's live type into
     * the static liveType before emitting, which is what later makes the gift list match the
     * current room.
     */
    public Observable<LiveDetailBasicEntity> getLiveDetailBasic(Map<String, String> params) {
        // Because onErrorResumeNext sits after the map, an error in the request, in parsing or in
        // the liveType update turns into one EMPTY_BASIC emission followed by completion. liveType
        // then keeps its previous value.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_BASIC))
                .add(params)
                .asResponse(LiveDetailBasicEntity.class)
                .map(liveDetailBasicEntity -> {
                    liveType = liveDetailBasicEntity.getLiveType();
                    return liveDetailBasicEntity;
                })
                .onErrorResumeNext(Observable.just(EMPTY_BASIC));
    }

    /**
     * On failure this emits EMPTY_ROOM instead of an error, so getLiveDetailV4 can still finish
     * with partial data.
     */
    public Observable<LiveDetailRoomEntity> getLiveDetailRoom(Map<String, String> params) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_ROOM))
                .add(params)
                .asResponse(LiveDetailRoomEntity.class)
                .onErrorResumeNext(Observable.just(EMPTY_ROOM));
    }

    /**
     * On failure this emits the shared EMPTY_RECOMMENDS list instead of an error; getLiveDetailV4
     * tells it apart from a real empty list by reference.
     */
    public Observable<List<LiveDetailRecommendEntity>> getLiveDetailRecommend(Map<String, String> params) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_RECOMMEND))
                .add(params)
                .asResponseList(LiveDetailRecommendEntity.class)
                .onErrorResumeNext(Observable.just(EMPTY_RECOMMENDS));
    }

    /**
     * Loads the room detail as three parallel requests and delivers a single LiveDetailEntityV4
     * once all three have answered. It reports failure only when every part failed.
     */
    public Disposable getLiveDetailV4(String anchorId, Long currentUserId, String recordId, ScopeCallback<LiveDetailEntityV4> callback) {

        // One map object is shared by the three observables built below, so it must not be changed
        // after this point.
        Map<String, String> params = getLiveDetailParams(anchorId, currentUserId, recordId);

        // Each of these observables ends with onErrorResumeNext, so each one emits a real value or
        // its sentinel and never an error for a failed request.
        Observable<LiveDetailBasicEntity> observable1 = getLiveDetailBasic(params);
        Observable<LiveDetailRoomEntity> observable2 = getLiveDetailRoom(params);
        Observable<List<LiveDetailRecommendEntity>> observable3 = getLiveDetailRecommend(params);

        // merge subscribes to all three sources at once and forwards items as they arrive, in any
        // order. The consumer below therefore identifies each item by type and identity, not by
        // position.
        Observable<Object> observable = Observable.merge(observable1, observable2, observable3);

        // The explicit main-thread observeOn means the counters in the consumer are only touched
        // from one thread. RxLife then ties the subscription to the owner so a closed screen gets
        // no callback.
        Disposable disposable = observable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(new Consumer<Object>() {
                    // These fields belong to this one anonymous Consumer, so each call to
                    // getLiveDetailV4 counts its own three results from zero.
                    LiveDetailBasicEntity liveDetailBasicEntity = null;
                    LiveDetailRoomEntity liveDetailRoomEntity = null;
                    List<LiveDetailRecommendEntity> liveDetailRecommends = null;
                    int count = 0;
                    int failed = 0;
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each source emits a single item, so count reaching 3 means every part
                        // has answered. failed counts how many of those were sentinels.
                        count++;
                        // Identity comparison matters here: a real but empty recommendation list
                        // is a different object from EMPTY_RECOMMENDS and so counts as success.
                        if (o == EMPTY_BASIC || o == EMPTY_ROOM || o == EMPTY_RECOMMENDS) {
                            failed++;
                        }
                        // The List check comes last because EMPTY_RECOMMENDS is also a List.
                        // Testing it before the generic branch keeps the shared sentinel from
                        // being stored as the result.
                        if (o instanceof LiveDetailBasicEntity) {
                            // A failed part is replaced by a fresh empty entity, so the shared
                            // sentinels never reach LiveDetailEntityV4.build or any code that
                            // might change them.
                            liveDetailBasicEntity = o == EMPTY_BASIC ? new LiveDetailBasicEntity() : (LiveDetailBasicEntity) o;
                        }else if (o instanceof LiveDetailRoomEntity) {
                            liveDetailRoomEntity = o == EMPTY_ROOM ? new LiveDetailRoomEntity() : (LiveDetailRoomEntity) o;
                        }else if(o == EMPTY_RECOMMENDS) {
                            liveDetailRecommends = new ArrayList<LiveDetailRecommendEntity>();
                        }else if(o instanceof List) {
                            liveDetailRecommends = (List<LiveDetailRecommendEntity>) o;
                        }

                        // Example: basic succeeds while room and recommend fail, giving count 3
                        // and failed 2. That takes the success branch with an empty room and an
                        // empty recommend list. Only failed equal to 3 sends the fixed failure
                        // message with code -1.
                        if (count == 3 && failed == 3) {
                            callback.onFailed(-1, "网络开了小差~");
                        }else if (count == 3) {
                            // By the time count reaches 3, all three fields are set: each branch
                            // above assigns a value for both a real result and a sentinel.
                            LiveDetailEntityV4 liveDetailEntityV4 = LiveDetailEntityV4.build(liveDetailBasicEntity, liveDetailRoomEntity, liveDetailRecommends);
                            // The emulator report goes out only after a successful combined load,
                            // and before the callback runs.
                            sendEmulatorReport(anchorId);
                            callback.onSuccess(liveDetailEntityV4);
                        }
                    }
                }, (OnError) throwable -> {
                    // Request failures are absorbed upstream, so this handler mainly sees
                    // exceptions thrown inside accept, such as from build or from the callback
                    // itself.
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
        return disposable;
    }

    /**
     * Converts a JSON array to an int array of the same length. An element that getInt cannot
     * convert is logged and leaves 0 in its slot, so [3, "x", 5] becomes [3, 0, 5].
     */
    private int[] jsonArrayToInt(JSONArray jsonArray) {
        int[] intArray = new int[jsonArray.length()];
        if (jsonArray != null) {
            for (int i=0; i < jsonArray.length(); i++) {
                try{
                    intArray[i] = jsonArray.getInt(i);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        return intArray;
    }

    /**
     * Converts a JSON array to a String array of the same length. A slot whose getString throws
     * stays null instead of ending the conversion.
     */
    private String[] jsonArrayToStr(JSONArray jsonArray) {
        String[] strings = new String[jsonArray.length()];
        if (jsonArray != null) {
            for (int i=0; i < jsonArray.length(); i++) {
                try{
                    strings[i] = jsonArray.getString(i);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        return strings;
    }

    /**
     * Fetches the user's resource flags as a raw string and parses them by hand into a new
     * UserResources, which becomes the global repository instance. There is no callback, no
     * lifecycle binding, and the empty error handler drops every failure.
     */
    public Disposable getUserResources() {
        return getApi(RxHttp.get(getBaseUrl() + USER_RESOURCES))
                .asString()
                .subscribe(s -> {
                    // Every step below sits in one try block, so any JSONException leaves
                    // UserResourceRepository.instance as it was before this call.
                    if (s != null) {
                        try{
                            // getJSONObject throws when the data field is missing or not an
                            // object, so a response without data aborts the update instead of
                            // storing an empty UserResources.
                            JSONObject jsonObject1 = new JSONObject(s);
                            JSONObject jSONObject = jsonObject1.getJSONObject("data");
                            // A new object is filled and published only at the end, so readers
                            // never see a half-parsed instance.
                            UserResources userResources = new UserResources();
                            if (jSONObject != null) {
                                // ip and both blocking flags are required: getString and
                                // getBoolean throw when the key is missing, which abandons the
                                // whole update.
                                userResources.setIp(jSONObject.getString("ip"));
                                userResources.setBlockingByDeviceId(jSONObject.getBoolean("blockingByDeviceId"));
                                userResources.setBlockingByIp(jSONObject.getBoolean("blockingByIp"));
                                // JSONObject.get throws for a missing key, and a JSON null reads
                                // back as JSONObject.NULL, whose toString is "null". So
                                // "blockingLeagueIds": null leaves the field unset, while [12, 40]
                                // becomes the int array {12, 40}. The five blocks below use the
                                // same rule.
                                if (jSONObject.get("blockingLeagueIds") != null) {
                                    String  blockingString = jSONObject.get("blockingLeagueIds").toString();
                                    if (!"null".equalsIgnoreCase(blockingString)) {
                                        userResources.setBlockingLeagueIds(jsonArrayToInt(jSONObject.getJSONArray("blockingLeagueIds")));
                                    }
                                }

                                if (jSONObject.get("bookMatchIds") != null) {
                                    String  bookMatchString = jSONObject.get("bookMatchIds").toString();
                                    if (!"null".equalsIgnoreCase(bookMatchString)) {
                                        userResources.setBookMatchIds(jsonArrayToInt(jSONObject.getJSONArray("bookMatchIds")));
                                    }
                                }
                                if (jSONObject.get("followingAnchors") != null) {
                                    String  followingString = jSONObject.get("followingAnchors").toString();
                                    if (!"null".equalsIgnoreCase(followingString)) {
                                        userResources.setFollowingAnchors(jsonArrayToInt(jSONObject.getJSONArray("followingAnchors")));
                                    }
                                }
                                if (jSONObject.get("interestedMatchIds") != null) {
                                    String  interestedString = jSONObject.get("interestedMatchIds").toString();
                                    if (!"null".equalsIgnoreCase(interestedString)) {
                                        userResources.setInterestedMatchIds(jsonArrayToInt(jSONObject.getJSONArray("interestedMatchIds")));
                                    }
                                }
                                if (jSONObject.get("managerOfRooms") != null) {
                                    String  managerString = jSONObject.get("managerOfRooms").toString();
                                    if (!"null".equalsIgnoreCase(managerString)) {
                                        userResources.setManagerOfRooms(jsonArrayToInt(jSONObject.getJSONArray("managerOfRooms")));
                                    }
                                }
                                // userRoles is the only list parsed as strings, through
                                // jsonArrayToStr. The other lists go through jsonArrayToInt.
                                if (jSONObject.get("userRoles") != null) {
                                    String  rolesString = jSONObject.get("userRoles").toString();
                                    if (!"null".equalsIgnoreCase(rolesString)) {
                                        userResources.setUserRoles(jsonArrayToStr(jSONObject.getJSONArray("userRoles")));
                                    }
                                }

                            }
                            // Publishing happens only after every field is parsed.
                            // getAnchorHotMatchObservable and getAppointmentPage read
                            // getBookMatchIds from this instance to flag booked matches.
                            UserResourceRepository.instance = userResources;
                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, throwable -> {
                });
    }

    //查询用户能发送的弹幕颜色
    public Disposable getBarrageData(ScopeCallback<BarrageList> callback) {
        // Requests the barrage colour options for the current user. The path has no PREFIX and is
        // joined to the live base URL.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_BARRAGE_LIST))
                .asResponse(BarrageList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //查询直播间贡献榜
    public Disposable getLiveAnchorContribution(String roomId, ScopeCallback<List<AnchorContribution>> callback) {
        // Fetches the contribution ranking for one room, keyed by roomId. Compare the day and week
        // ranking methods, which are keyed by anchorId.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_CONTRIBUTION))
                .add("roomId", roomId)
                .asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //加载视频推荐列表
    public Disposable getLiveAboutVideo(String anchorId, ScopeCallback<List<LiveAboutVideo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_ABOUT_VIDEO))
                .add("anchorId", anchorId)
                .asResponseList(LiveAboutVideo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取关注人员列表
    public Disposable getAttentionsList(long uid, ScopeCallback<List<AttentionEntity>> callback) {
        // uid is sent as a numeric userId parameter, unlike most methods here, which pass ids as
        // strings.
        return getApi(RxHttp.get(getLiveBaseUrl() + ATTENTIONS_LIST))
                .add("userId", uid)
                .asResponseList(AttentionEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取推荐列表
    public Disposable getRecommendList(String liveType, ScopeCallback<List<AnchorInfo>> callback) {
        // liveType here is the String parameter, which shadows the static int field of the same
        // name; the static value is neither read nor changed.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_RECOMMEND_ANCHOR))
                .add("liveType", liveType)
                .asResponseList(AnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取新主播列表
    public Disposable getRookieList(String type, ScopeCallback<List<AnchorInfo>> callback) {
        // Passes the caller's type straight through as the only query parameter of the
        // rookie-anchor list.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_LIST_ROOKIE))
                .add("type", type)
                .asResponseList(AnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取私聊开关
    public Disposable getPrivateChat(ApiCallback<PrivateChateSwitchEntity> callback) {
        // No RxLife binding and no scheduler is applied here, so the callback thread and when the
        // request stops depend on getApi and on the caller keeping the returned Disposable.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_PRIVATE_CHAT))
                .asResponse(PrivateChateSwitchEntity.class)
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //加载热门主播数据
    public Disposable getMatchHotAnchor(ScopeCallback<List<AnchorHot>> callback) {
        // Requests the hot-anchor list with no parameters; each entry is parsed into an AnchorHot.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_MATCH_HOT_ANCHOR))
                .asResponseList(AnchorHot.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    public Disposable getChatBlock(LifecycleCallback<String> callback) {
        // Uses asObject(String.class) instead of asResponse, so the callback receives what that
        // parser yields for the body, not a typed entity.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_CHAT_BLOCK))
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //后台请求json数据
    public <T> Disposable jsonPostRequest(String url, Map<String,String> params,Class<T> tClass, ScopeCallback<T> callback) {
        // A null params map is replaced by an empty one so add(map) always receives a map.
        Map<String, String> map = params;
        if (map == null) {
            map = new HashMap<>();
        }
        // url is used exactly as given, with no base URL prepended, and the map entries go into a
        // JSON body because the request is built with postJson.
        return getApi(RxHttp.postJson(url))
                .add(map)
                .asResponse(tClass)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((response) -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }


    /**
     * Loads one match's detail and sets its follow flag from local storage before delivery.
     * MATCH_PLAY is passed without a base URL here as well as in getMatchInfo.
     */
    public Disposable getMatchPlayInfo(String matchId, ScopeCallback<MatchItemBean> callback) {
        // The millisecond timestamp serves as a request tag, so log lines written by the second
        // map step can be told apart when several detail loads overlap.
        final String reqId = "" + System.currentTimeMillis();
        return getApi(RxHttp.get(MATCH_PLAY))
                .add("id", matchId)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {

                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // Follow state comes from the local FollowedRepository, keyed by match id,
                        // sport id, user id and device id, not from the server response. A
                        // followed match gets focus 1, anything else 0.
                        if (FollowedRepository.findFollowed(matchItemBean.getMatchId(), matchItemBean.sportId, BaseHttpApi.loadUserId(), BaseHttpApi.getDeviceId())) {
                            matchItemBean.setFocus(1);
                        } else {
                            matchItemBean.setFocus(0);
                        }
                        return matchItemBean;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // The response is written as JSON to the match-detail log file only when
                        // openReleaseLog is on; otherwise this step passes the item through
                        // unchanged.
                        if (AppendFile.openReleaseLog) {
                            if (matchItemBean == null) {
                                AppendFile.writeToMatchDetailFile(reqId + ", end matchItemBean: is null\n");
                            } else {
                                AppendFile.writeToMatchDetailFile(reqId + ", end matchItemBean:" + (new Gson()).toJson(matchItemBean) + "\n");
                            }
                        }
                        return matchItemBean;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchItemBean -> {
                    callback.onSuccess(matchItemBean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取当日贡献榜
    public Disposable getLiveAnchorContributionDay(String anchorId, ScopeCallback<List<AnchorContribution>> callback) {
        // getUserApi is used instead of getApi, so this request carries the Authorization,
        // channel, version and x-user-header headers built in this class. currentUserId is
        // whatever LoginManager.getUid returns, turned into a string.
        return getUserApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_CONTRIBUTION_DAY))
                .add("anchorId", anchorId)
                .add("currentUserId", LoginManager.getUid() + "")
                .asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取周贡献榜
    public Disposable getLiveAnchorContributionWeek(String anchorId, ScopeCallback<List<AnchorContribution>> callback) {
        return getUserApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_CONTRIBUTION_WEEK))
                .add("anchorId", anchorId)
                .add("currentUserId", LoginManager.getUid() + "")
                .asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 获取在线人数
     * @param roomId 房间id
     */
    public Disposable getLiveOnlineCount(String roomId, ScopeCallback<String> callback) {
        // Reads the online audience count for roomId. The result arrives as the parsed String,
        // which the caller must convert if it needs a number.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_ONLINE_COUNT))
                .add("roomId", roomId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 上报在线时长
     * @param userId 用户id
     * @param second 累计观看秒数
     */
    public Disposable getLiveOnlineTime(String userId, String anchorId, long second, ScopeCallback<String> callback) {
        // second is converted to a string before sending. Note that the call order puts anchorId
        // first, although the parameter list starts with userId.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_ONLINE_TIME))
                .add("anchorId", anchorId)
                .add("second", second + "")
                .add("userId", userId)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //使用道具
    public Disposable userProp(String articleId, String anchorId, String chatId, LifecycleCallback<String> callback) {
        // Applies a backpack item. articleId selects the item, and anchorId and chatId identify
        // the room it is used in.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_PACKAGE_USER))
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //用户使用弹幕
    public Disposable userDanmu(String content, String articleId, String anchorId, String chatId, String linkUserId, String linkNickname, LifecycleCallback<String> callback) {
        // Sends a barrage message paid for with an item. The content and the linked user's id and
        // nickname all travel as query parameters of a GET request.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_BARRAGE_USER))
                .add("content", content)
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .add("linkUserId", linkUserId)
                .add("linkNickname", linkNickname)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //主播发布
    public Disposable anchorPost(AnchorPublish community, ScopeCallback<CommunityPost> callback) {
        // Builds a JSON post for a community entry with getUserApi headers. ANCHOR_POST_URL is
        // used as-is, without a base URL, and type is fixed at 2.
        RxHttp rxHttp = getUserApi(RxHttp.postJson(ANCHOR_POST_URL))
                .add("content",community.content)
                .add("imgUrl", community.imgUrl)
                .add("postImgLists", community.postImgLists)
                .add("userId", community.userId)
                .add("videoUrl", community.videoUrl)
                .add("type", 2);
        // replyId and circleId are sent only when positive, so 0 or a negative value omits the
        // field instead of sending it.
        if(community.replyId > 0){
            rxHttp.add("replyId", community.replyId);
        }
        if(community.circleId > 0L) {
            rxHttp.add("circleId", community.circleId);
        }
        // The request is built in two stages so the optional fields above can be added
        // conditionally before the response type is chosen.
        return rxHttp
                .asResponse(CommunityPost.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(communityPost -> {
                    callback.onSuccess(communityPost);
                    // After the callback runs, the created post is broadcast on LiveEventBus under
                    // the KEY_LIVE_ANCHOR_PUBLISH key, so other observers learn of the new post
                    // even if they did not start the upload.
                    LiveEventBus.get("KEY_LIVE_ANCHOR_PUBLISH", CommunityPost.class).post(communityPost);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 上传文件
     * */
    public Disposable uploadFile(File file, String type, int isNeedWater, ScopeCallback<FileDataBean> callback) {
        // The _tt query value is the current time in milliseconds, which makes every upload URL
        // unique. The file goes in a multipart form together with the uid, the type and the
        // watermark flag.
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .addFile("file",file)
                .add("uid", LoginManager.getUid())
                .add("type", type)
                .add("isNeedWater", isNeedWater)
                .asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(fileDataBean -> {
                    callback.onSuccess(fileDataBean);
                }, (OnError) t -> {
                    callback.onFailed(t.getErrorCode(), t.getErrorMsg());
                });
    }

    /**
     * Identical to the ScopeCallback overload above except for the callback type it accepts.
     */
    public Disposable uploadFile(File file, String type, int isNeedWater, LifecycleCallback<FileDataBean> callback) {
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .addFile("file",file)
                .add("uid", LoginManager.getUid())
                .add("type", type)
                .add("isNeedWater", isNeedWater)
                .asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(fileDataBean -> {
                    callback.onSuccess(fileDataBean);
                }, (OnError) t -> {
                    callback.onFailed(t.getErrorCode(), t.getErrorMsg());
                });
    }

    /**
     * 调用敏感词接口
     * @param text
     * */
    public Disposable inspection(String text, String code, LifecycleCallback<String> callback) {
        // The JSON body is built by hand. A failing put is only logged, so the request is still
        // sent with whichever fields were set.
        JSONObject params = new JSONObject();
        try {
            params.put("text", text);
            params.put("code", code);
            // A logged-out user sends an empty nickname rather than omitting the field.
            params.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setJsonParams sends the prepared JSON text as the body, and asString hands the raw
        // response text to the callback without parsing.
        return getUserApi(RxHttp.postJson(URL_INSPECTION))
                .setJsonParams(params.toString())
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> {
                    callback.onSuccess(s);
                }, (OnError) t -> {
                    callback.onFailed(t.getErrorCode(), t.getErrorMsg());
                });
    }

    public Disposable attentionAuthor(int targetUserId, ApiCallback<AttentionResult> callback) {
        // The path comes from formatting targetUserId into the template. addHeader supplies the
        // headers, and the explicit schedulers are needed because there is no lifecycle owner to
        // route delivery.
        return addHeader(RxHttp.postForm(getBaseUrl() + String.format(THIRD_ATTENTION, targetUserId)))
                .asResponse(AttentionResult.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throw1 -> {
                    callback.onFailed(throw1.getErrorCode(), throw1.getErrorMsg());
                });
    }

    public Disposable attentionAuthorCancel(int targetUserId, ApiCallback<AttentionResult> callback) {
        // Mirrors attentionAuthor, using the cancel template.
        return addHeader(RxHttp.postForm(getBaseUrl() + String.format(THIRD_ATTENTION_CANCEL, targetUserId)))
                .asResponse(AttentionResult.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throw1 -> {
                    callback.onFailed(throw1.getErrorCode(), throw1.getErrorMsg());
                });
    }

    /**
     * Prepares a request with the parent's upload settings and adds an x-user-header JSON object
     * holding the uid and the device id, such as {"uid":42,"deviceId":"<id>"}.
     */
    public RxHttp addHeader(RxHttp httpPost) {
        // super is used so the parent's getUploadApi runs even if a subclass overrides it.
        RxHttp rxHttp = super.getUploadApi(httpPost);

        // Unlike getUserApi, this sends uid whatever its value, including when the user is logged
        // out.
        long uid = LoginManager.getUid();
        String deviceId = AppUtils.getDeviceId32();
        JSONObject info = new JSONObject();
        try{
            info.put("uid", uid);
            info.put("deviceId", deviceId);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // The header is added to the request object passed in, while the method returns whatever
        // getUploadApi returned.
        httpPost.addHeader("x-user-header", info.toString());

        return rxHttp;
    }

    /**
     * Adds the authenticated-user headers used by the contribution, community-post and inspection
     * requests. The token is resolved first, then the channel, version, client and device headers
     * are added.
     */
    private RxHttp getUserApi(RxHttp rxHttp) {

        //帶上Authorization
        String token = LoginManager.getToken();
        // x-user-header carries {"uid":N} only when uid is positive. For example uid 42 gives
        // {"uid":42}, and uid 0 leaves the header as an empty string.
        long uid = LoginManager.getUid();
        String userId = "";
        // A failed put leaves userId as the empty string, the same as a logged-out user.
        if (uid > 0) {
            JSONObject info = new JSONObject();
            try {
                info.put("uid", uid);
                userId = info.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // If LoginManager has no token, the token stored on the user info object is tried next.
        if(token == null || token.isEmpty()) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                token = userInfo.getToken();
            }
        }

        // A non-empty token is sent as a Bearer value. Without one, a fixed Basic value is sent,
        // so the request always carries some Authorization header.
        if(token != null && !token.isEmpty()) {
            rxHttp.addHeader("Authorization", "Bearer " + token);
        } else {
            rxHttp.addHeader("Authorization", "Basic YXBwOmFwcA==");
        }

        //增加channe
        rxHttp.addHeader("channel", getAppChannelValue());

        // channelApp prefers the install-attribution channel id and falls back to the app channel
        // value when that id is empty.
        String channelApp=OpenInstallUtils.getI().getChannelId();
        rxHttp.addHeader("channelApp",TextUtils.isEmpty(channelApp) ? getAppChannelValue():channelApp);

        //增加appVersion
        rxHttp.addHeader("version", AppUtils.getVersionName());
        rxHttp.addHeader("client-type", "android");
        rxHttp.addHeader("deviceId", getDeviceId());
        // This header is set even when empty, so servers that read x-user-header always find the
        // key.
        rxHttp.addHeader("x-user-header", userId);

        return rxHttp;
    }

    /**
     * Follows a user through the provider from the information module. focusUserId is converted
     * with StringParser.toInt first, and a missing provider reports failure with code 0 instead of
     * throwing.
     */
    public void followUser(String focusUserId, ScopeCallback callback) {
        if(getInfoHttpAPIProvider() != null) {
            // The provider getter is called twice here; the second call returns the cached
            // instance.
            getInfoHttpAPIProvider().followUser(StringParser.toInt(focusUserId), callback);
        } else {
            if(callback != null) {
                callback.onFailed(0, "关注失败");
            }
        }
    }

    /**
     * The unfollow path has the same structure and failure reporting as followUser, with its own
     * failure message.
     */
    public void unfollowUser(String focusUserId, ScopeCallback callback) {
        if(getInfoHttpAPIProvider() != null) {
            getInfoHttpAPIProvider().unfollowUser(StringParser.toInt(focusUserId), callback);
        } else {
            if(callback != null) {
                callback.onFailed(0, "取消关注失败");
            }
        }
    }

    //直播赛事主播
    public Disposable getMatchInfos(String url, Map<String, String> params, ScopeCallback<MatchInfoGroup> callback) {

        // A null map becomes empty, and url is used exactly as given. The response is read as a
        // String and parsed by hand into dated match groups.
        Map<String, String> map = params;
        if (map == null) {
            map = new HashMap<>();
        }

        // Parsing happens in the map step, before RxLife moves delivery to the main thread.
        return getApi(RxHttp.get(url))
                .add(map)
                .asResponse(String.class)
                .map(new Function<String, MatchInfoGroup>() {
                    @Override
                    public MatchInfoGroup apply(String s) throws Exception {
                        // A new group and list are created for every response, so earlier results
                        // never mix with this one.
                        MatchInfoGroup matchInfoGroup = new MatchInfoGroup();
                        List<MatchInfo> matchInfos = new ArrayList<>();

                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);

                            // keys lists the property names of the root object in display order.
                            // Each key names a property whose object holds the finished, going and
                            // uncoming groups for that date.
                            JSONArray keysArray = jsonObject.optJSONArray("keys");
                            if (keysArray != null && keysArray.length() > 0) {
                                for (int i = 0; i < keysArray.length(); i++) {
                                    // The key text doubles as the date stamped on every match
                                    // taken from that property.
                                    String currentTime = keysArray.optString(i);
                                    JSONObject matchJson = jsonObject.optJSONObject(currentTime);
                                    if (matchJson != null) {
                                        try {
                                            // Each group is parsed in its own try block, so a
                                            // malformed group is skipped while the other groups of
                                            // the same key are still added.
                                            addData(matchInfos, matchJson.optJSONObject("finished"), currentTime);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try{
                                            addData(matchInfos, matchJson.optJSONObject("going"), currentTime);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        try{
                                            // Groups are appended in the order finished, going,
                                            // uncoming, so within one key, ended matches come
                                            // first.
                                            addData(matchInfos, matchJson.optJSONObject("uncoming"), currentTime);
                                        }catch (Exception e){
                                        }
                                        // The last flag goes on whatever item currently ends the
                                        // whole list. Example: key A adds 2 items, so item 2 is
                                        // flagged; key B adds 3, so item 5 is flagged; key C adds
                                        // none, so item 5 is flagged again. The flag therefore
                                        // marks the end of each non-empty key's block.
                                        try {
                                            if (!matchInfos.isEmpty()) {
                                                MatchInfo last  = matchInfos.get(matchInfos.size() - 1);
                                                if (last != null) {
                                                    last.setLast(true);
                                                }
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            }

                            // startTime is read only when no match was found at all, so the caller
                            // can show when the next matches start.
                            if (matchInfos.isEmpty()) {
                                try{
                                    matchInfoGroup.setStartTime(jsonObject.optString("startTime"));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            // An empty body skips this whole block and returns a fresh
                            // MatchInfoGroup on which setMatchInfos was never called.
                            matchInfoGroup.setMatchInfos(matchInfos);
                        }

                        return matchInfoGroup;
                    }

                    // Ignores a null group object and parses its matches array with Gson into
                    // MatchInfo objects, which are dated and appended to the shared list.
                    private void addData(List<MatchInfo> matchInfos, JSONObject jsonObject, String currentTime){
                        if(jsonObject != null){
                            Gson gson = new Gson();
                            // optString on an array value returns the array's JSON text, which
                            // Gson then parses. A missing field yields an empty string.
                            String matches = jsonObject.optString("matches");
                            // An empty string or the literal "[]" is skipped before Gson runs, so
                            // groups without matches add nothing.
                            if(!TextUtils.isEmpty(matches) && !matches.equals("[]")){
                                // The anonymous TypeToken subclass keeps the generic type, so Gson
                                // builds MatchInfo objects instead of untyped maps.
                                List<MatchInfo> list = gson.fromJson(matches, new TypeToken<ArrayList<MatchInfo>>(){}.getType());
                                if(list != null && !list.isEmpty()) {
                                    addTime(list, currentTime);
                                    matchInfos.addAll(list);
                                }
                            }
                        }
                    }

                    // Stamps each parsed match with the key it came from, so items from different
                    // keys can be told apart after they are merged into one list.
                    private void addTime(List<MatchInfo> matchInfos, String currentTime) {
                        if (matchInfos == null) {
                            return;
                        }
                        for (MatchInfo matchInfo : matchInfos) {
                            matchInfo.setMatchDate(currentTime);
                        }
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchInfoGroup -> {
                    callback.onSuccess(matchInfoGroup);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取赛事主播列表
    public Disposable getAnchorInfo(Map<String, String> params, LifecycleCallback<List<AnchorInfo>> callback) {
        // The caller's map is added directly with no null substitution here, unlike getMatchInfos.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_INFO_LIST))
                .add(params)
                .asResponseList(AnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorInfos -> {
                    callback.onSuccess(anchorInfos);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取直播banner
    public Observable<Anchor> getAnchorBannerObservable() {
        // The banner request is exposed as an Observable so callers can combine it with other
        // streams. getAnchorBanner only wraps it for callback delivery.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_BANNER_NEW))
                .asResponse(Anchor.class);
    }

    public Disposable getAnchorBanner(ScopeCallback<Anchor> callback) {

        // With a lifecycle owner, the subscription is bound to it. Without one, results still come
        // back on the main thread but nothing disposes them automatically, so the caller must keep
        // and dispose the returned Disposable.
        if (callback.getOwner() != null) {
            return getAnchorBannerObservable()
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(anchor -> {
                        callback.onSuccess(anchor);
                    }, (OnError) throwable -> {
                        callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                    });
        } else {
            // In this branch, a callback with no owner still receives both success and failure on
            // the main thread.
            return getAnchorBannerObservable()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(anchor -> {
                        callback.onSuccess(anchor);
                    }, (OnError) throwable -> {
                        callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                    });
        }
    }

    //获取直播所有主播
    public Observable<Anchor> getAnchorHomeObservable() {
        // Returns the home-page anchor data as an Observable; getAnchorHome adds callback delivery
        // on top of it.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_HOME_NEW))
                .asResponse(Anchor.class);
    }

    /**
     * getAnchorHome uses the same owner-or-plain-main-thread split as getAnchorBanner.
     */
    public Disposable getAnchorHome(ScopeCallback<Anchor> callback) {

        if (callback.getOwner() != null) {
            return getAnchorHomeObservable()
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(callback::onSuccess, (OnError) throwable -> {
                        callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                    });
        } else {
            return getAnchorHomeObservable()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(callback::onSuccess, (OnError) throwable -> {
                        callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                    });
        }
    }

    //加载热门赛事数据
    public Observable<List<AnchorHotMatch>> getAnchorHotMatchObservable() {
        // uuId is the uid when the user is logged in and the device id otherwise, through
        // getUserId.
        Map<String, String> map = new HashMap<>();
        map.put("uuId", getUserId());
        // The size limit is fixed at 30 entries per request.
        map.put("limit", "30");
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_HOT_MATCH))
                .add(map)
                .asResponseList(AnchorHotMatch.class)
                .map(anchorHotMatches -> {
                    // Marks booked matches from the locally cached resource ids. Example:
                    // bookMatchIds {101, 205} and match id "205" gives "205".equals("205"), so the
                    // match is flagged. Matches are only ever set to true here, never cleared.
                    if (UserResourceRepository.instance != null && UserResourceRepository.instance.getBookMatchIds() != null) {
                        for(AnchorHotMatch match : anchorHotMatches) {
                            int[] ints = UserResourceRepository.instance.getBookMatchIds();
                            int count = ints.length;
                            for (int i = 0; i < count; i++) {
                                // Ids are compared as text because the cached ids are ints while
                                // the match id is a String.
                                if (("" + ints[i]).equals(match.getMatchId())) {
                                    match.setUserIsAppointment(true);
                                }
                            }
                        }
                    }
                    return anchorHotMatches;
                });
    }

    public Disposable getAnchorHotMatch(ScopeCallback<List<AnchorHotMatch>> callback) {

        if (callback.getOwner() != null) {
            return getAnchorHotMatchObservable()
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(anchorHotMatches -> {
                        callback.onSuccess(anchorHotMatches);
                    }, (OnError) throwable -> {
                        callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                    });
        } else {
            return getAnchorHotMatchObservable()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(anchorHotMatches -> {
                        callback.onSuccess(anchorHotMatches);
                    }, (OnError) throwable -> {
                        callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                    });
        }
    }

    //加载热门主播数据
    public Observable<AnchorResponse> getHotAnchorObservable(Map<String, String> map) {
        // The hot-anchor request is built from the caller's map and exposed as an Observable for
        // composition.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_HOT_ANCHOR))
                .add(map)
                .asResponse(AnchorResponse.class);
    }

    /**
     * getHotAnchor uses the same owner-or-plain-main-thread split as the banner and home methods.
     */
    public Disposable getHotAnchor(Map<String, String> params, ScopeCallback<AnchorResponse> callback) {

        if (callback.getOwner() != null) {
            return getHotAnchorObservable(params)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(anchorResponse -> {
                        callback.onSuccess(anchorResponse);
                    }, (OnError) throwable -> {
                        callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                    });
        } else {
            return getHotAnchorObservable(params)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(anchorResponse -> {
                        callback.onSuccess(anchorResponse);
                    }, (OnError) throwable -> {
                        callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                    });
        }
    }

    /**
     * 禁言或踢人
     * @param chatId
     * @param roomId
     * @param operatorType
     * @param operatorUserId
     * @param setUserId
     * @param time 时长，为空时传0
     */
    public Disposable operatorRoom(String chatId, String roomId, String operatorType, String operatorUserId, String setUserId, String time, ScopeCallback<String> callback) {
        // An empty or null time becomes "0", so the server always receives a duration value.
        String durationStr = TextUtils.isEmpty(time) ? "0" : time;
        return getApi(RxHttp.get(getLiveBaseUrl() + URL_ROOM_OPERATOR))
                .add("chatId", chatId)
                .add("roomId", roomId)
                .add("operatorType", operatorType)
                .add("operatorUserId", operatorUserId)
                .add("setUserId", setUserId)
                .add("time", durationStr)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取注册引导主播信息
    public Disposable getAnchorHomeGuidInfo(ScopeCallback<RandomAnchorInfo> callback) {
        // Fetches one anchor chosen by the server for the registration guide, parsed as
        // RandomAnchorInfo.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_HOME_REGISTER_GUIDER))
                .asResponse(RandomAnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorInfos -> {
                    callback.onSuccess(anchorInfos);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 拉黑用户
     */
    public Disposable sendBlockUser(String adminId, String userId, ScopeCallback<String> callback) {
        // asObject(String.class) is used, so the callback receives the whole parsed value instead
        // of a typed entity.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_CHAT_BLOCK_USER))
                .add("adminId", adminId)
                .add("userId", userId)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }


    /**
     * 获取用户信息
     */
    public Disposable getUserSimpleInfo(String userId, String roomId, ScopeCallback<ChatUserInfo> callback) {
        // userId and roomId together select the profile card of a user inside one room.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_USER_INFO))
                .add("userId", userId)
                .add("roomId", roomId)
                .asResponse(ChatUserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 获取宝箱列表
     */
    public Disposable getLuckyBoxs(String userId, ScopeCallback<LuckyBoxGroup> callback) {
        // Fetches the user's treasure boxes and derives progress from them in one pass: the counts
        // of opened and openable boxes, the next locked box, and the box treated as current.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_LUCKY_BOX_LIST))
                .add("userId", userId)
                .asResponseList(LuckyBox.class)
                .map(new Function<List<LuckyBox>, LuckyBoxGroup>() {
                    @Override
                    public LuckyBoxGroup apply(List<LuckyBox> luckyBoxes) {
                        // The group is built for every response, so the callback receives a
                        // LuckyBoxGroup even when the server returns no boxes.
                        LuckyBoxGroup group = new LuckyBoxGroup();
                        //计算宝箱信息
                        if (luckyBoxes != null && !luckyBoxes.isEmpty()) {
                            int enableCount = 0;
                            int openCount = 0;

                            LuckyBox current = null;
                            LuckyBox next = null;

                            LuckyBox luckyBox = null;
                            // 上一个非空宝箱
                            LuckyBox tmepLuckyBox = null;
                            // Example with statuses ["1","1","3","3"]: openCount 2, enableCount 0,
                            // next is index 2, current is index 1 (the box before next), and index
                            // 3 is flagged as last. A second "3" is not counted anywhere.
                            for (int i = 0; i < luckyBoxes.size(); i++) {

                                luckyBox = luckyBoxes.get(i);

                                // A null entry is skipped completely: it gets no index, is not
                                // counted, and does not become the previous box. If the final
                                // entry is null, no box gets the last flag.
                                if(luckyBox == null) {
                                    continue;
                                }
                                // index records the position in the full list, null entries
                                // included.
                                luckyBox.setIndex(i);
                                // A non-null box needs a non-null status; otherwise equals throws
                                // inside map and the error reaches onFailed.
                                if (luckyBox.getOpenStatus().equals("1")) {
                                    openCount++;
                                } else if (luckyBox.getOpenStatus().equals("2")) {
                                    enableCount++;
                                } else if (luckyBox.getOpenStatus().equals("3") && next == null) {
                                    // Only the first box with status "3" becomes next, because the
                                    // branch checks that next is still null.
                                    next = luckyBox;
                                    luckyBox.setNext(true);

                                    // When the first locked box is also the first non-null box,
                                    // current is that same box; otherwise current is the box just
                                    // before it.
                                    if(tmepLuckyBox == null) {
                                        current = next;
                                    } else {
                                        current = tmepLuckyBox;
                                    }

                                }

                                // The last flag is set by list position, so it lands on the final
                                // element whatever its status.
                                if(i == luckyBoxes.size() - 1) {
                                    luckyBox.setLast(true);
                                }
                                // The previous-box pointer advances on every non-null box,
                                // whichever status branch ran.
                                tmepLuckyBox = luckyBox;
                            }
                            // When no box has status "3", both next and current are set to null
                            // here.
                            group.setBoxes(luckyBoxes);
                            group.setNext(next);
                            group.setEnableCount(enableCount);
                            group.setOpentCount(openCount);
                            group.setCurrent(current);
                        } else {
                            // A null or empty list produces an empty box list; the counts and
                            // pointers are left untouched on the new group.
                            group.setBoxes(new ArrayList<>());
                        }

                        return group;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 打开宝箱
     */
    public Disposable openLuckyBox(String userId, String boxId, ScopeCallback<String> callback) {
        // Opens one box for the user. The body arrives as the asObject String result, with no
        // success check in this layer.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_OPEN_LUCKY_BOX))
                .add("userId", userId)
                .add("boxId", boxId)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    public Disposable sendScanTime(String userId, int countdown, LifecycleCallback<String> callback) {
        // The countdown value is sent under the name duration.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_SCAN_LIVEING_TIME))
                .add("userId", userId)
                .add("duration", countdown)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 申请直播结果
     */
    public Disposable getAnchorApplyResult(ScopeCallback<String> callback) {
        // This overload and the next differ only in callback type; both read the anchor
        // application result as a String.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_APPLY_RESULT))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * LifecycleCallback overload of the same request.
     */
    public Disposable getAnchorApplyResult(LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_APPLY_RESULT))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 直播公告
     */
    public Disposable getLiveNotice(ScopeCallback<NoticeBean> callback) {
        // LIVE_NOTICE is joined to the general base URL, not the live one.
        return getApi(RxHttp.get(getBaseUrl() + LIVE_NOTICE))
                .asResponse(NoticeBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //预约赛事
    public Disposable postAppointmentAdd(String matchId, LifecycleCallback<String> callback) {
        // JSON post that books a match for the current user, with the id from the parent's getUid.
        return getApi(RxHttp.postJson(getBaseUrl() + ANCHOR_POST_APPOINTMENT_ADD))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //取消预约赛事
    public Disposable postAppointmentCancel(String matchId, ApiCallback<String> callback) {
        // Cancels a booking. An OnError with code 200 is dropped, so in that case the callback
        // receives neither success nor failure.
        return getApi(RxHttp.postJson(getBaseUrl() + ANCHOR_POST_APPOINTMENT_CANCEL))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    // Any code other than 200 is forwarded.
                    if (throwable.getErrorCode() != 200) {
                        callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                    }
                });
    }

    //预约主播
    public Disposable postAppointmentAdd(String matchId, String anchorId, ApiCallback<String> callback) {
        // Same endpoint as the match-only overload, with anchorId added, and with the same
        // code-200 filter on errors.
        return getApi(RxHttp.postJson(getBaseUrl() + ANCHOR_POST_APPOINTMENT_ADD))
                .add("userId", getUid())
                .add("matchId", matchId)
                .add("anchorId", anchorId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    if (throwable.getErrorCode() != 200) {
                        callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                    }
                });
    }

    //获取预约列表
    public Disposable getAppointmentPage(Map<String, String> map, ScopeCallback<MatchAppointment> callback) {
        // userId is added before the caller's map; how RxHttp treats the same key supplied again
        // in the map is not settled here.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_APPOINTMENT_LIST))
                .add("userId", getUid())
                .add(map)
                .asResponse(MatchAppointment.class)
                .map(matchAppointment -> {

                    // Marks booked matches the same way getAnchorHotMatchObservable does. The
                    // response's list must be non-null whenever cached booking ids exist, or the
                    // loop throws and the error reaches onFailed.
                    if (UserResourceRepository.instance != null && UserResourceRepository.instance.getBookMatchIds() != null) {

                        // Each MatchInfo whose id text equals one of the cached ids is flagged as
                        // booked, and the rest are left unchanged.
                        for (MatchInfo matchInfo : matchAppointment.list) {
                            int[] ints = UserResourceRepository.instance.getBookMatchIds();
                            int count = ints.length;
                            for (int i = 0; i < count; i++) {
                                if (("" + ints[i]).equals(matchInfo.getMatchId())) {
                                    matchInfo.setUserIsAppointment(true);
                                }
                            }
                        }
                    }

                    return matchAppointment;
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchAppointment -> {
                    callback.onSuccess(matchAppointment);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取预约信息
    public Disposable getMatchInfo(String matchId, LifecycleCallback<AnchorScheduleInfo> callback) {
        // Reuses the match-detail endpoint and turns the MatchItemBean into an AnchorScheduleInfo
        // for booking screens.
        return getApi(RxHttp.get(MATCH_PLAY))
                .add("id", matchId)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(matchItemBean -> {

                    // Numeric fields are turned into strings with String.valueOf, so a score of 3
                    // becomes "3" and a null boxed value becomes "null".
                    AnchorScheduleInfo anchorScheduleInfo = new AnchorScheduleInfo();
                    anchorScheduleInfo.setOpenDate(String.valueOf(matchItemBean.getMatchTime()));
                    anchorScheduleInfo.setMatchId(String.valueOf(matchItemBean.getMatchId()));
                    anchorScheduleInfo.setTcLeagueNick(matchItemBean.getLeagueName());
                    anchorScheduleInfo.setMatchType(String.valueOf(matchItemBean.getSportId()));
                    anchorScheduleInfo.setGuestTeamName(matchItemBean.getGuestTeamName());
                    anchorScheduleInfo.setGuestTeamLogo(matchItemBean.getGuestTeamLogo());
                    anchorScheduleInfo.setGuestTeamScore(String.valueOf(matchItemBean.getGuestTeamScore()));
                    anchorScheduleInfo.setHostTeamName(matchItemBean.getHostTeamName());
                    anchorScheduleInfo.setHostTeamLogo(matchItemBean.getHostTeamLogo());
                    anchorScheduleInfo.setHostTeamScore(String.valueOf(matchItemBean.getHostTeamScore()));
                    anchorScheduleInfo.setStatus(String.valueOf(matchItemBean.getMatchStatus()));
                    anchorScheduleInfo.setRound(matchItemBean.getRound());
                    // The booked flag is true only when isReservation is exactly 1.
                    anchorScheduleInfo.setUserIsAppointment(1 == matchItemBean.getIsReservation());
                    // The match's sport id replaces the static liveType, so the next
                    // getLiveGiftList call requests gifts for this sport. Example: sportId 2 sets
                    // liveType to 2, and the next gift request sends sportId 2.
                    liveType = matchItemBean.getSportId();
                    return anchorScheduleInfo;
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorScheduleInfo -> {
                    callback.onSuccess(anchorScheduleInfo);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取聊天颜色列表
    public Disposable getLiveChatColorList(ScopeCallback<ChatTxtColor> callback) {
        // LIVE_COLORLIST is joined to the general base URL.
        return getApi(RxHttp.get(getBaseUrl() + LIVE_COLORLIST))
                .asResponse(ChatTxtColor.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取用户在直播间内的身份
    public Disposable getUserIdentity(String userId, String roomId, ScopeCallback<ChatRoomIdentity> callback) {
        // Asks for one user's rights inside one room, keyed by both roomId and userId.
        return getApi(RxHttp.get(getBaseUrl() +  URL_USER_IDENTITY))
                .add("roomId", roomId)
                .add("userId", userId)
                .asResponse(ChatRoomIdentity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(aBoolean -> {
                    callback.onSuccess(aBoolean);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //主播-获取贵族麦位列表
    public Disposable getAnchorVipSeatList(String anchorId, Map<String, String> map, ScopeCallback<AnchorVipSeatList> callback) {
        // anchorId is added first, then every entry of the caller's map, typically paging values.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_VIP_SEAT_LIST))
                .add("anchorId", anchorId)
                .add(map)
                .asResponse(AnchorVipSeatList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorVipSeatList -> {
                    callback.onSuccess(anchorVipSeatList);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }
    //获取贵族配置
    public Disposable getNobilityInfo(ScopeCallback<VipConfig> callback) {
        // Reads the nobility configuration, with no parameters.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_NOBILITY_INFO))
                .asResponse(VipConfig.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorVipSeatList -> {
                    callback.onSuccess(anchorVipSeatList);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //开通成为贵族
    public Disposable getNobilityOpen(String anchorId, String chatId, String nobilityId, ScopeCallback<String> callback) {
        // Opens a nobility level for the user inside a given anchor's chat room. The three ids are
        // sent as query parameters of a GET request.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_NOBILITY_OPEN))
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .add("nobilityId", nobilityId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorInfos -> {
                    callback.onSuccess(anchorInfos);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * This overload and the next differ only in callback type.
     */
    public Disposable getUserWealth(ScopeCallback<UserWealth> wealthScopeCallBack) {
        return getApi(RxHttp.get(getBaseUrl() + USER_WEALTH))
                .asResponse(UserWealth.class)
                .as(RxLife.asOnMain(wealthScopeCallBack.getOwner()))
                .subscribe((response) -> {
                    wealthScopeCallBack.onSuccess(response);
                }, (OnError) throwable -> {
                    wealthScopeCallBack.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * LifecycleCallback overload of the wealth-level request.
     */
    public Disposable getUserWealth(LifecycleCallback<UserWealth> wealthScopeCallBack) {
        return getApi(RxHttp.get(getBaseUrl() + USER_WEALTH))
                .asResponse(UserWealth.class)
                .as(RxLife.asOnMain(wealthScopeCallBack.getOwner()))
                .subscribe((response) -> {
                    wealthScopeCallBack.onSuccess(response);
                }, (OnError) throwable -> {
                    wealthScopeCallBack.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //取消使用道具
    public Disposable cancelProp(String articleId, String anchorId, String chatId, LifecycleCallback<String> callback) {
        // Takes the same three ids as userProp, on the cancel path.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_PACKAGE_CANCEL))
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((response) -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 获取观众列表
     */
    public Disposable getAudienceList(String roomId, String userId, ScopeCallback<List<Audience>> callback) {

        // The audience list is joined to the general base URL, and its path carries its own
        // /live-product segment.
        return getApi(RxHttp.get(getBaseUrl() + LIVE_GET_AUDIENCE_LIST))
                .add("roomId", roomId)
                .add("userId", userId)
                .asResponseList(Audience.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((list) -> {
                    callback.onSuccess(list);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Fetches the room's horn messages, with no parameters.
     */
    public Disposable getHornInfo(ScopeCallback<List<HornBean>> callback) {

        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_HORN_INFO))
                .asResponseList(HornBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((list) -> {
                    callback.onSuccess(list);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }


    /**
     * Values above 100 are clamped to 7, and the clamp is written back to the static field, so it
     * persists for later calls. Example: liveType 101 becomes 7, and this request sends sportId 7.
     */
    public Disposable getLiveGiftList(ScopeCallback<List<Gift>> callback) {
        if (liveType > 100) {
            liveType = 7;
        }
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GIFT_LIST))
                .add("sportId", liveType)
                .asResponseList(Gift.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((list) -> {
                    // The callback runs first, then the list is cached; an exception thrown by the
                    // callback therefore skips caching.
                    callback.onSuccess(list);
                    cacheLiveGiftList(list);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Only non-empty lists are written, so an empty response keeps the previously cached gifts.
     */
    public void cacheLiveGiftList(List<Gift> giftList) {
        if (giftList != null && !giftList.isEmpty()) {
            SpUtil.put("LIVEGIFTLIST_KEY", JsonUtil.toJsonStr(giftList));
        }
    }

    /**
     * Reads back the list written by cacheLiveGiftList under the same key. The fresh empty list is
     * returned only when jsonToList throws.
     */
    public List<Gift> cacheLiveGiftList() {

        List<Gift> list = new ArrayList<>();
        try {
            list = JsonUtil.jsonToList(SpUtil.getString("LIVEGIFTLIST_KEY"), Gift.class);
        }catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * Background variant with no callback: the request runs on the SchedulersUtils scheduler, its
     * result is only cached, and errors are dropped. The returned Disposable is the caller's only
     * way to stop it.
     */
    public Disposable getLiveGiftList() {
        if (liveType > 100) {
            liveType = 7;
        }
        // The liveType clamp above runs in this variant too, so either gift request can change the
        // shared value.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GIFT_LIST))
                .add("sportId", liveType)
                .asResponseList(Gift.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .subscribe(this::cacheLiveGiftList, throwable -> {
                });
    }

    /**
     * 发送礼物
     */
    public Disposable sendGiftLive(String gitfId, String anchorId, String chatId, String count, String giftType, String continuityStatus, ScopeCallback<GiftPointLive> callback) {

        // Form post on the general base URL, sending giftType as type and the combo state as
        // continuityStatus.
        return getApi(RxHttp.postForm(getBaseUrl() + ANCHOR_SEND_GIFT))
                .add("giftId", gitfId)
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .add("count", count)
                .add("type", giftType)
                .add("continuityStatus", continuityStatus)
                .asResponse(GiftPointLive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((response) -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    public Disposable sendGiftMatch(String chatId,
                                    String continuityStatus,
                                    String count,
                                    String gitfId,
                                    String matchId, ScopeCallback<GiftPointMatch> callback) {

        // Match-page gifts go as a JSON body with matchId in place of anchorId.
        return getApi(RxHttp.postJson(getBaseUrl() + ANCHOR_SEND_GIFT_Match))
                .add("chatId", chatId)
                .add("continuityStatus",continuityStatus)
                .add("count", count)
                .add("giftId", gitfId)
                .add("matchId", matchId)
                .asResponse(GiftPointMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((response) -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    public Disposable getHornUse(String anchorId, String articleId, String chatId, String content, String linkUserId, String linkNickName, LifecycleCallback<List<HornBean>> callback) {

        // Sends a horn message as a GET request, with the content and the linked user in the
        // query; the response is the updated horn list.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_HORN_USE))
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .add("content", content)
                .add("linkUserId", linkUserId)
                .add("linkNickName", linkNickName)
                .asResponseList(HornBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((response) -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Reads the activity list that hasRegisterGift also starts from.
     */
    public Disposable getActivities(ScopeCallback<List<LiveActivities>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVITY_LIST))
                .asResponseList(LiveActivities.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((response) -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * 判断是否有注册礼包
     */
    public Disposable hasRegisterGift(ScopeCallback<List<LoginGift>> callback) {
        // userId is computed once, before the chain, so the second request uses the login state at
        // call time.
        String userId = getRegisterUserId();
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVITY_LIST))
                .asResponseList(LiveActivities.class)
                .flatMap(new Function<List<LiveActivities>, ObservableSource<List<LoginGift>>>() {
                    @Override
                    public ObservableSource<List<LoginGift>> apply(List<LiveActivities> liveActivities) throws Exception {

                        // Picks the first activity whose type is "2" and ignores any later ones.
                        String activitesId = "";
                        for (LiveActivities activities : liveActivities) {
                            if("2".equals(activities.getActivityType())) {
                                activitesId = activities.getId();
                                break;
                            }
                        }

                        // With no matching activity, an empty list is delivered as success and the
                        // second request is never made.
                        if (TextUtils.isEmpty(activitesId)) {
                            return Observable.just(new ArrayList<>());
                        } else {
                            // subscribeOnCurrent runs the chained request on the thread that
                            // delivered the first response, instead of switching schedulers again.
                            return getApi(RxHttp.get(getBaseUrl() + GET_LOGIN_GIFT_LIST))
                                    .add("activityId", activitesId)
                                    .add("userId", userId)
                                    .subscribeOnCurrent()
                                    .asResponseList(LoginGift.class);
                        }
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((response) -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Returns the uid as text when the user is logged in and an empty string otherwise; unlike
     * getUserId, there is no device-id fallback.
     */
    private String getRegisterUserId() {
        String userId = "";
        try{
            if (LoginManager.isLogin()) {
                userId = LoginManager.getUid() + "";
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * Lists the share-for-coupon rules of one activity.
     */
    public Disposable getActivitiesInviteList(String activityId, ScopeCallback<List<LiveActivitiesInvite>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVITY_INVITE_LIST))
                .add("activityId", activityId)
                .asResponseList(LiveActivitiesInvite.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((response) -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * userId comes from getUserId, so a logged-out user claims with the device id instead of an
     * empty value.
     */
    public Disposable getActivityInviteReceive(String activityId, String ruleId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVITY_INVITE_RECEIVE))
                .add("activityId", activityId)
                .add("ruleId", ruleId)
                .add("userId", getUserId())
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((response) -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //加载搜索热门
    public Disposable getLiveSearchPopularList(ScopeCallback<List<LiveSearchPopular>> callback) {
        // Reads the popular search terms, with no parameters.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_POPULAR_LIST))
                .asResponseList(LiveSearchPopular.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorInfos -> {
                    callback.onSuccess(anchorInfos);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //搜索
    public Disposable postLiveSearch(String keyword, String type, LiveSearchNewsHandler handler,  ScopeCallback<LiveSearch> callback) {
        // JSON post with the keyword and search type. If a handler is given, it replaces the news
        // list inside the map step, before delivery moves to the main thread.
        return getApi(RxHttp.postJson( getLiveBaseUrl() + ANCHOR_POST_SEARCH))
                .add("keyword", keyword)
                .add("searchType", type)
                .asResponse(LiveSearch.class)
                .map(new Function<LiveSearch, LiveSearch>() {
                    @Override
                    public LiveSearch apply(LiveSearch liveSearch) throws Exception {
                        // The news list is rewritten only when both the result and the handler are
                        // non-null; otherwise the result passes through unchanged.
                        if (liveSearch != null && handler != null) {
                            liveSearch.setNewsList(handler.handle(liveSearch));
                        }
                        return liveSearch;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(search -> {
                    // 请求成功后配置绿主播数据
                    GreenAnchorFillerUtil.INSTANCE.optLiveSearch(search);
                    // GreenAnchorFillerUtil adjusts the result on the main thread before the
                    // callback sees it.
                    callback.onSuccess(search);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }



    //获取主播预约列表
    public Disposable getAnchorAppointmentList(String anchorId, ApiCallback<List<AnchorAppointment>> callback) {
        // ApiCallback variant: the request runs on the SchedulersUtils scheduler and delivers on
        // the main thread, with no lifecycle binding.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_ANCHOR_APPOINTMENT))
                .add("anchorId", anchorId)
                .asResponseList(AnchorAppointment.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Same scheduling as getAnchorAppointmentList, returning a single NextNoticeMatch for the
     * anchor.
     */
    public Disposable getNextNoticeMatch(String anchorId, ApiCallback<NextNoticeMatch> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_NEXT_NOTICE_MATCH))
                .add("anchorId", anchorId)
                .asResponse(NextNoticeMatch.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * The Disposable is not returned, so only the RxLife binding can cancel this request.
     */
    public void getLuckyPackageList(String roomId, ScopeCallback<List<LuckyPkg>> callback) {
        getApi(RxHttp.get(getLiveBaseUrl() + URL_LUCKY_PACKAGE_LIST))
                .add("roomId", roomId)
                .asResponseList(LuckyPkg.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * All amounts and flags go as JSON numbers in the body; the response is read as a String.
     */
    public void sendLuckyPackageList(String roomId, String chatId, String anchorId, int amount, int num, int isLucky, int type, ScopeCallback<String> callback) {
        getApi(RxHttp.postJson(getLiveBaseUrl() + URL_SEND_LUCKY_PACKAGE))
                .add("amount", amount)
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .add("isLucky", isLucky)
                .add("num", num)
                .add("roomId", roomId)
                .add("type", type)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Claims one red packet, sending its id as id.
     */
    public void joinLuckyPkg(String roomId, String luckyPkgId, ScopeCallback<String> callback) {
        getApi(RxHttp.postJson(getLiveBaseUrl() + URL_JOIN_LUCKY_PACKAGE))
                .add("roomId", roomId)
                .add("id", luckyPkgId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Resolves the id used for anonymous-capable requests: the uid as text when logged in, the
     * device id otherwise.
     */
    private String getUserId() {
        String userId = "";
        String deviceId;
        try {
            if (LoginManager.isLogin()) {
                userId = LoginManager.getUid() + "";
            } else {
                // If getDeviceId32 returns null, the check below turns the result into an empty
                // string.
                deviceId = AppUtils.getDeviceId32();
                userId = deviceId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exceptions from the login check are logged and also lead to an empty string.
        if (userId != null) return userId;

        return "";
    }

    /**
     * Reads the register-cash activity configuration; the Disposable is not returned.
     */
    public void getMoneyRegister(ScopeCallback<RegisterMoneyActivities> callback) {
        getApi(RxHttp.get(getBaseUrl() + GET_REGISTER_MONEY))
                .asResponse(RegisterMoneyActivities.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe((response) -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Bet options for a room and match are read from the general base URL.
     */
    public void getLiveBetInfoList(String roomId, String matchId, ScopeCallback<List<BetInfo>> callback) {
        getApi(RxHttp.get(getBaseUrl() +  URL_GET_BET_INFO))
                .add("roomId", roomId)
                .add("matchId", matchId)
                .asResponseList(BetInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Reads the newest result together with the most recently ended result for the room, parsed as
     * BetResultGiftData.
     */
    public void getLiveBetResult(String roomId, ScopeCallback<BetResultGiftData> callback) {
        getApi(RxHttp.get(getBaseUrl() +  URL_GET_BET_RESULT))
                .add("roomId", roomId)
                .asResponse(BetResultGiftData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Reads the user's betting balance, with no parameters.
     */
    public void getLiveBetBalance(ScopeCallback<BetBalance> callback) {
        getApi(RxHttp.get(getBaseUrl() +  URL_GET_BET_BALANCE))
                .asResponse(BetBalance.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * betQz is sent as money and buttonType as type, and the response reuses the BetBalance shape.
     */
    public void commitBet(String guessingId, int betQz, int buttonType, ScopeCallback<BetBalance> callback) {
        getApi(RxHttp.postJson(getBaseUrl() +  URL_COMMIT_BET))
                .add("guessingId", guessingId)
                .add("money", betQz)
                .add("type", buttonType)
                .asResponse(BetBalance.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    //获取广告列表
    public Disposable getAdvertisingList(String position, ScopeCallback<List<CommonBannerInfo>> callback) {
        // client is fixed at "APP/H5"; only position varies between callers.
        return getApi(RxHttp.get(getBaseUrl() +  URL_ADVERTISING_LIST))
                .add("client", "APP/H5")
                .add("position", position)
                .asResponseList(CommonBannerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Reads the QZ count for one record id, parsed as AnchorHotNum.
     */
    public void getRoomQZ(String recordId, ScopeCallback<AnchorHotNum> callback) {
        getApi(RxHttp.get(getLiveBaseUrl() +  URL_GET_LIVE_ROOM_QZ_NUM))
                .add("recordId", recordId)
                .asResponse(AnchorHotNum.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     *  @desc 获取主播排行榜
     *  @param rankType 榜单类型
     */
    public Disposable getAnchorRankList(int rankType, ScopeCallback<List<AnchorRankBean>> callback) {
        // A logged-out user sends an empty userId; the rank type passes through as given.
        String uId = "";
        if (LoginManager.isLogin()) {
            uId = LoginManager.getUid() + "";
        }
        return getApi(RxHttp.get(getBaseUrl() +  URL_ANCHOR_RANK))
                .add("rankType",rankType)
                .add("userId",uId)
                .asResponseList(AnchorRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     *  @desc 获取主播粉丝榜
     *  @param rankType 榜单类型
     */
    public Disposable getFansRankList(int rankType, ScopeCallback<List<AnchorRankBean>> callback) {

        // Same logged-in-only userId rule as getAnchorRankList.
        String uId = "";
        if (LoginManager.isLogin()) {
            uId = LoginManager.getUid() + "";
        }

        // Fan ranking uses the same request shape as the hot ranking, on its own path.
        return getApi(RxHttp.get(getBaseUrl() +  URL_FANS_RANK))
                .add("rankType",rankType)
                .add("userId",uId)
                .asResponseList(AnchorRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Reads the interactive ad as raw text and parses it by hand. When the code is "200", a null
     * or unparsable data field becomes a hidden LiveAd instead of an error.
     */
    public void getLiveAd(String anchorId, ScopeCallback<LiveAd> callback) {
        getApi(RxHttp.get(getLiveBaseUrl() +  URL_LIVE_ROOM_AD_INFO))
                .add("anchorId", anchorId)
                .asObject(String.class)
                .map(s -> {
                    // contains("200") is a cheap pre-check on the text; the parsed code below must
                    // still equal "200" exactly.
                    if (!TextUtils.isEmpty(s) && s.contains("200")) {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.optString("code");
                        if ("200".equals(code)) {
                            LiveAd liveAd = null;
                            try {
                                String data = jsonObject.optString("data");
                                Gson gson = new Gson();
                                // Gson returns null for an empty data string, which the finally
                                // block turns into a hidden ad.
                                liveAd = gson.fromJson(data, LiveAd.class);
                            }catch (Exception e){
                                e.printStackTrace();
                            }finally {
                                // The finally block runs whether parsing succeeded, returned null
                                // or threw, so a code-200 response never yields a null LiveAd.
                                if (liveAd == null) {
                                    liveAd = new LiveAd();
                                    liveAd.setHidden(true);
                                }
                            }

                            return liveAd;
                        }
                    }
                    return null;
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Reads the unread notification count, with no parameters.
     */
    public void getUnreadNotificationList(ScopeCallback<NotificationCount> callback) {
        getApi(RxHttp.get(getBaseUrl() +  NOTIFICATION_UNREAD_COUNT))
                .asResponse(NotificationCount.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Only page 1 with 100 entries is requested, so anything past the first hundred notifications
     * is not fetched.
     */
    public void getNotificationList(ScopeCallback<NotificationEntity> callback) {
        getApi(RxHttp.get(getBaseUrl() +  NOTIFICATION_LIST))
                .add("pageSize", 100)
                .add("pageno", 1)
                .asResponse(NotificationEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Marks notifications as read by sending their ids as a JSON array body. Example: ["a","b"] is
     * sent as the text ["a","b"].
     */
    public void postAnnouncementRead(List<String> ids, ScopeCallback<String> callback) {
        Gson gson = new Gson();
        String json = "";
        try {
            // If serialization throws, json stays an empty string and that empty body is still
            // sent.
            json = gson.toJson(ids);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // setJsonParams sends the prepared text as the whole body, with no wrapping object.
        getApi(RxHttp.postJson(getBaseUrl() +  NOTIFICATION_READ))
                .setJsonParams(json)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Recalls chat messages. A selectState of 1 recalls one message, and any other value uses the
     * batch endpoint, with the same msgId string sent as msgIds.
     */
    public void deleteChatMsg(String adminId, String userId, String roomId, String msgId, int selectState, String sentTime, ScopeCallback<String> callback) {

        // A missing sentTime is filled with the current time in milliseconds, so the server always
        // receives one.
        if(TextUtils.isEmpty(sentTime)) {
            sentTime = System.currentTimeMillis() + "";
        }

        // Only exactly 1 selects the single-message path; 0, 2 or any other value goes to the
        // batch path.
        if (selectState == 1) {
            getApi(RxHttp.get(getLiveBaseUrl() +  URL_LIVE_ROOM_DELETE_SINGLE_MSG))
                    .add("adminId", adminId)
                    .add("userId", userId)
                    .add("chatRoomId", roomId)
                    .add("msgId", msgId)
                    .add("sentTime", sentTime)
                    .asResponse(String.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(response -> {
                        callback.onSuccess(response);
                    }, (OnError) throwable -> {
                        callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                    });
        }else {
            // The batch request sends the caller's msgId unchanged under the msgIds name, so any
            // joining of several ids must happen before this call.
            getApi(RxHttp.get(getLiveBaseUrl() +  URL_LIVE_ROOM_DELETE_MSG))
                    .add("adminId", adminId)
                    .add("userId", userId)
                    .add("chatRoomId", roomId)
                    .add("msgIds", msgId)
                    .add("sentTime", sentTime)
                    .asResponse(String.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(response -> {
                        callback.onSuccess(response);
                    }, (OnError) throwable -> {
                        callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                    });
        }

    }

    /**
     * Runs only when DebugUtils.isSuspectDevice is set, and is called from getLiveDetailV4 after a
     * successful load. The result is only logged and never reaches a callback.
     */
    private void sendEmulatorReport(String anchorId) {
        if (DebugUtils.isSuspectDevice) {
            Map<String, String> params = new HashMap<>();
            params.put("anchorId", anchorId);
            // liveType is sent as the fixed text "0" here; the static field is not read.
            params.put("liveType", "0");
            params.put("deviceId", AppUtils.getDeviceId32());
            String nickname = LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "";
            params.put("nickname", nickname);
            params.put("userId", LoginManager.getUid()+"");
            Log.d("EmulatorReport", "开始上报模拟器设备");
            // The response is parsed as a CommonBannerInfo list but only triggers a log line, so
            // its content does not matter to this code.
            getApi(RxHttp.postJson(getBaseUrl() + EMULATOR_REPORT))
                    .add(params)
                    .asResponseList(CommonBannerInfo.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((response) -> {
                        Log.d("EmulatorReport", "进入直播间时开始上报模拟器设备");
                    }, (OnError) throwable -> {
                        Log.d("EmulatorReport", "进入直播间上报模拟器信息失败"+throwable.getErrorMsg());
                    });
        }
    }

    /**
     * ApiCallback variant with explicit schedulers: paging comes from the caller's map, and
     * delivery happens on the main thread without lifecycle binding.
     */
    public Disposable getMyFocusList(Map<String, String> map, ApiCallback<AttentionResponseData> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_ATTENTION_LIST))
                .add(map)
                .asResponse(AttentionResponseData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(attentionResponseData -> {
                    callback.onSuccess(attentionResponseData);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }

    /**
     * Fans list with the same request shape and scheduling as getMyFocusList.
     */
    public Disposable getMyFansList(Map<String, String> map, ApiCallback<AttentionResponseData> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_FANS_LIST))
                .add(map)
                .asResponse(AttentionResponseData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(attentionResponseData -> {
                    callback.onSuccess(attentionResponseData);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }


    /**
     * JSON post that adds a block entry; userId is sent as a number and the other fields as given.
     */
    public Disposable addBlockUser(long userId, String blockId, int blockType, String userHeadImgUrl, String nickName, ScopeCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + ADD_BLOCK_USER))
                .add("userId", userId)
                .add("blockId", blockId)
                .add("blockType", blockType)
                .add("userHeadImgUrl", userHeadImgUrl)
                .add("nickName", nickName)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(obj -> {
                    callback.onSuccess(obj);
                }, (OnError) throwable -> {
                    callback.onFailed(throwable.getErrorCode(), throwable.getErrorMsg());
                });
    }
}
