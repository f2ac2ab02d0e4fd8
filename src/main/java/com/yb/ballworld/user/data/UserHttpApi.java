/*
 * Wraps the user-account, messaging, wallet, payment, withdrawal and follow endpoints of the
 * backend. Each public method builds one RxHttp request through the inherited getApi helper and
 * subscribes to it at once, usually returning the Disposable. Results reach the caller through one
 * of two delivery styles. ApiCallback methods set SchedulersUtils' scheduler for the work and the
 * Android main thread for delivery. LifecycleCallback and ScopeCallback methods use
 * RxLife.asOnMain bound to the callback's owner. Session state is shared through LoginManager: the
 * login, registration and third-party bind calls blank the stored token first, and a successful
 * login or bind can trigger a device report before the callback runs.
 */
package com.yb.ballworld.user.data;

import com.yb.ballworld.common.api.OnError;

import android.text.TextUtils;
import android.util.Log;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.base.user.bean.ActRule;
import com.yb.ballworld.base.user.bean.AttentionResult;
import com.yb.ballworld.baselib.data.ConfigData;
import com.yb.ballworld.baselib.data.UserAnchor;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AttentionResponseData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.LoginParams;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.routerApi.IAnchorDetailProvider;
import com.yb.ballworld.user.entity.ZhiBoResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.RxHttpJsonParam;
import rxhttp.RxHttpNoBodyParam;

public class UserHttpApi extends BaseHttpApi {

    /**
     * Password-reset path on the passport service. appFindPassword (both overloads) and setNewPwd
     * post to it as a form. The V2 path below lives on the usercenter service and also carries a
     * verification code.
     */
    private static final String APP_FIND_PASSWORD = "/qiutx-passport/app/findpwd/reset";
    private static final String APP_FIND_PASSWORDV2 = "/qiutx-usercenter/v2/app/findpwd/reset";
    private static final String APP_CHECK_AUTH_CODE = "/qiutx-usercenter/app/findpwd/check";
    /**
     * Shared by password login and verification-code login. The two differ only in the body:
     * appLogin sends passWord, while appAuthCodeLogin sends code plus invite and channel fields.
     */
    private static final String APP_LOGIN = "/qiutx-passport/app/login";
    private static final String USET_LOGOUT = "/qiutx-passport/auth/logout";
    private static final String APP_REGIST_TICKET = "/qiutx-usercenter/app/regist/ticket";
    private static final String APP_REGIST_DONE = "/qiutx-passport/app/regist";
    private static final String APP_SET_PASSWORD = "/qiutx-usercenter/app/setpwd";
    /**
     * Holds a {userId} placeholder, handed to fillQuery with the key "userId" and the current uid
     * by modifyPassoword.
     */
    private static final String APP_USERS_PASSWORD = "/qiutx-usercenter/v1/user/personal/{userId}";
    private static final String APP_SET_PASSWORD_TICKET = "/qiutx-usercenter/app/setpwd/ticket";
    private static final String APP_SET_PASSWORD_TICKET_V2 = "/qiutx-usercenter/v2/app/setpwd/ticket";
    private static final String APP_SEND_CODE = "/qiutx-sms/sms/send/code";
    private static final String APP_USER_UNREGISTER = "/qiutx-usercenter/log/off/user";
    /**
     * Templated user-info path read by several methods: getUserInfo, getUser, getUserInfoByUid,
     * getInfomationByid and updateUserInfo parse it as UserInfo, while getUserNameStatus and
     * getNameStatus parse the same response as UserNameAlterData. getApiMap registers the
     * untemplated form of this path.
     */
    private static final String MOCK_GET_USER_INFO = "/qiutx-usercenter/v1/user/info/{userId}";
    private static final String MODIFY_USER_DATA_NEW = "/qiutx-usercenter/v2/user/personal";
    /**
     * Templated profile-update path. updateUserData and updateInfomation call it with GET and the
     * caller's map as parameters, filling the id from LoginManager.getUid rather than the
     * inherited getUid.
     */
    private static final String MODIFY_USER_DATA = "/qiutx-usercenter/v1/user/personal/{userId}";
    /**
     * Relative to the live service: updateAnthorNotice joins it with getLiveBaseUrl, not
     * getBaseUrl.
     */
    private static final String MODIFY_ANTHOR_NOTICE = "/v3/room/desc/modify";
    private static final String GET_CATALOG_LIST = "/qiutx-support/feedback/catalog/v1/list";
    private static final String SEND_FEEDBACK_SAVE = "/qiutx-support/feedback/save";
    /**
     * getSystemMessageList passes this path to RxHttp.get without a base URL prefix. The same is
     * true of GET_ANCHOR_DETAIL_LIST and the USER_MESSAGE_* paths below.
     */
    private static final String GET_SYSTEM_MSG_LIST = "/jmfen-sport-provider-sms/notify/v1/sys/list";
    //查询主播是否存在
    private static final String GET_ANCHOR_DETAIL_LIST = "/live-product/v2.1/anchor/detail/list";
    private static final String GET_USER_MESSAGE_LIST = "/qiutx-sms/user/message/list";
    private static final String USER_MESSAGE_DELETE = "/qiutx-sms/user/message/delete";
    private static final String USER_MESSAGE_TYPE_LIST = "/qiutx-sms/user/message/type/list";
    private static final String USER_MESSAGE_READ = "/qiutx-sms/user/message/read";
    private static final String USER_MESSAGE_FIND_HAS = "/qiutx-sms/user/message/find/has";

    //查询佣金及邀请人数信息
    private static final String GET_ACCOUNT = "/qiutx-usercenter/v1/get/account";
    //查询邀请人记录
    private static final String GET_INVITE_RECORD = "/qiutx-usercenter/find/invite/record";
    //提现
    private static final String POST_DRAW_MONEY_V2 = "/qiutx-usercenter/v2/draw/money";
    //提现记录
    private static final String GET_REMITTANCE_RECORD = "/qiutx-usercenter/remittance/record/page";

    //查询账户金额信息：钻石数
    private static final String GET_CUR_AMOUNT = "/qiutx-integral/app/wallet/currentAmount";
    //充值
    private static final String POST_PAY_RECHARGE = "/qiutx-pay/api/pay/recharge";
    //查询支付订单
    private static final String POST_PAY_QUERY_ORDER = "/qiutx-pay/api/pay/query_order";
    //关闭订单
    private static final String GET_PAY_CLOSE_ORDER = "/qiutx-pay/api/pay/close_order";
    //重置订单处理状态
    private static final String PUT_PAY_PAYING_ORDER = "/qiutx-pay/api/pay/paying_order";
    //钻石流水
    private static final String GET_WALLET_SPEND = "/qiutx-integral/app/wallet/v1/detail";
    //交易流水详情
    private static final String GET_WALLET_QUERY_DETAIL = "/qiutx-integral/app/wallet/queryDetail";
    //获取充值项
    private static final String GET_WALLET_LIST = "/qiutx-pay/app/paychannel/findPayChannelDetailLikeList";
    //充值流水查询
    private static final String GET_WALLET_RECHARGE = "/qiutx-pay/app/wallet/queryFlow";
    //渠道推广专员
    private static final String POST_CHANNEL_NUM = "/qiutx-support/v1/support/app/reg/finish";
    //第三方登录授权
    private static final String CHECK_THIRD_CODE = "/qiutx-passport/third/%s";
    //绑定账号
    private static final String BIND_THIRD_PHINE = "/qiutx-passport/app/bind";
    //默认头像
    private static final String USER_ICON_LIST = "/qiutx-usercenter/user/default/avatar/list";
    //模拟器设备上报
    private static final String EMULATOR_REPORT = "/qiutx-support/android/emulator/login/data/report";

    // 代理访问记录
    private static final String POST_AGENT_LOG = "/qiutx-support/v1/add/agent/access/log";

    //我的钱包
    private static final String WITHDRAWAL_PURSE_URL = "/qiutx-integral/cash/wallet/v1/detail";

    //提现
    private static final String WITHDRAWAL_CASH_URL = "/qiutx-integral/cash/wallet/v1/cash";

    //设置支付密码
    private static final String WITHDRAWAL_SET_PAY_PASSWORD_URL = "/qiutx-integral/cash/wallet/v1/set/password";

    //修改支付密码
    private static final String WITHDRAWAL_AMEND_PAY_PASSWORD_URL = "/qiutx-integral/cash/wallet/v1/edit/password";

    //提现银行卡绑定列表
    private static final String WITHDRAWAL_BIND_BANK_LIST = "/qiutx-integral/cash/wallet/v1/bank/list";

    //解绑银行卡
    private static final String WITHDRAWAL_BANK_UN_BIND = "/qiutx-integral/cash/wallet/v1/cancel/bank";

    //绑定银行卡
    private static final String WITHDRAWAL_BANK_BIND = "/qiutx-integral/cash/wallet/v1/set/bank";

    //银行卡
    private static final String WITHDRAWAL_BANK_LIST = "/qiutx-integral/cash/wallet/v1/bank";

    //用户身份
    private static final String USER_IDENTITY = "/qiutx-news/app/post/author/space/";

    //直播列表
    public static final String URL_LIVE_LIST = "/live-product/anonymous/new/app/live/list";

    //个人主页关注列表
    private static final String USER_ATTENTION_LIST = "/qiutx-news/app/post/space/focus/new";

    /**
     * Public, and used two ways: getFansList passes it bare with explicit id and paging fields,
     * while getMyFansList prefixes getBaseUrl and sends a caller-supplied map.
     */
    public static final String URL_FANS_LIST = "/qiutx-news/app/post/space/focus/fans";

    //删除黑名单
    private static final String USER_DELETE_BLOCK_USER = "/qiutx-usercenter/user/delBlockInfo ";
    //查询所有拉黑用户
    private static final String USER_BLOCK_LIST_URL = "/qiutx-usercenter/user/allBlockInfo";

    //冻结状态
    private static final String USER_FREEZE_STATE_URL = "/qiutx-news/app/post/freezeStatus";

    //查询赞过我的消息
    private static final String USER_GET_LIKE_ME = "/qiutx-news/app/news/informationLike";
    //查询评论和回复我的消息
    private static final String USER_COMMENTANDREPLY = "/qiutx-news/app/news/commentAndReply";

    //查询未读消息数量
    private static final String USER_NEWS_UNREAD = "/qiutx-news/app/news/unRead";

    //消息已读
    private static final String USER_NEWS_UPDATEREAD = "/qiutx-news/app/news/updateRead";

    //身份查询
    private static final String USER_IDENTITY_SPACE = "/qiutx-news/app/post/author/space/";

    //获取我的历史留言
    private static final String USER_HOME_COMMENT = "/qiutx-news/app/news/myCommentAndReply";
    //系统消息列表
    private static final String USER_SYSTEM_MESSAGE = "/qiutx-sms/user/message/listNew";

    /**
     * Joined with getLiveBaseUrl in getLiveDetailV2.
     */
    private static final String LIVE_DETAIL_V2 = "/v2.0/rooms/liveDetail";

    //查询用户需要的活动
    private static final String USER_ACTIVE_LIST = "/qiutx-news/banner/find/position";

    //主播等级详情
    private static final String USER_ANCHOR = "/live-product/anchor/level/Details";

    //是否可以上传头像
    private static final String GET_USER_AVATAR = "/qiutx-usercenter/v1/user/is/can/upload/avatar";

    //关注取消接口
    private static final String THIRD_ATTENTION_CANCEL = "/qiutx-news/app/post/attention/%s/cancel";

    //关注
    private static final String THIRD_ATTENTION = "/qiutx-news/app/post/attention/%s";
    //赛事关注V9
    public static final String MATCH_ATTENTION = "/qiutx-score/v9/match/att";

    static final String PREFIX = "/qiutx-score";

    /**
     * Generic config list endpoint; getContractQq narrows it with groupKey and an optional type.
     */
    private static final String GET_LIVE_CONTRACT_QQ = "/qiutx-support/cms/config/list";

    /**
     * Set on the first getAnthorDetail call from an ARouter lookup, then reused by every later
     * call on this instance.
     */
    private IAnchorDetailProvider provider;

    //用来存放所有的接口名称
    public static HashMap<String, String> getApiMap() {
        // Builds a new map on every call, so a caller may change the result without touching other
        // callers. Keys are path constants, plus one literal untemplated user-info path, and
        // values are display labels. Endpoints left out here, such as the wallet-list, withdrawal
        // and follow paths, have no entry, so a lookup for them returns null.
        HashMap<String, String> map = new HashMap<>();
        map.put(USET_LOGOUT, "用户账号退出");
        map.put(APP_LOGIN, "用户账号密码登录");
        map.put(APP_SET_PASSWORD, "设置新密码");
        map.put(APP_SET_PASSWORD_TICKET_V2, "修改密码获取ticker");
        map.put(APP_SET_PASSWORD_TICKET, "设置密码获取ticket");
        map.put(APP_SEND_CODE, "获取验证码");
        map.put(APP_CHECK_AUTH_CODE, "找回密码验证码");
        map.put(APP_FIND_PASSWORD, "重置密码V1");
        map.put(APP_FIND_PASSWORDV2, "设置新密码V2");
        map.put(APP_REGIST_TICKET, "注册第一步");
        map.put(APP_REGIST_DONE, "注册第二步");
        map.put("/qiutx-usercenter/v1/user/info", "查询个人资料");
        map.put(MODIFY_USER_DATA_NEW, "更新用户资料");
        map.put(GET_CATALOG_LIST, "获取分类列表");
        map.put(SEND_FEEDBACK_SAVE, "新增用户反馈");
        map.put(GET_SYSTEM_MSG_LIST, "系统消息列表");
        map.put(GET_ANCHOR_DETAIL_LIST, "查询主播是否存在");
        map.put(GET_USER_MESSAGE_LIST, "查询消息中心列表");
        map.put(USER_MESSAGE_DELETE, "删除用户消息");
        map.put(USER_MESSAGE_TYPE_LIST, "消息type列表");
        map.put(USER_MESSAGE_READ, "消息已读");
        map.put(USER_MESSAGE_FIND_HAS, "是否有未读消息");
        map.put(MODIFY_ANTHOR_NOTICE, "更新主播公告");
        map.put(GET_ACCOUNT, "查询佣金及邀请人数信息");
        map.put(GET_INVITE_RECORD, "查询邀请人记录");
        map.put(POST_DRAW_MONEY_V2, "提现");
        map.put(GET_REMITTANCE_RECORD, "提现记录");
        map.put(GET_CUR_AMOUNT, "账户金额");
        map.put(POST_PAY_RECHARGE, "充值");
        map.put(POST_PAY_QUERY_ORDER, "查询订单");
        map.put(GET_PAY_CLOSE_ORDER, "关闭订单");
        map.put(PUT_PAY_PAYING_ORDER, "重置订单状态");
        map.put(GET_WALLET_SPEND, "用户钱包流水");
        map.put(GET_WALLET_QUERY_DETAIL, "流水详情");
        map.put(GET_LIVE_CONTRACT_QQ, "获取主播招募QQ");
        return map;
    }

    //获取主播招募qq接口
    public Disposable getContractQq(int columnType, ApiCallback<List<ConfigData>> callback) {
        // Returns a config list under the shown group; the result arrives as List<ConfigData> via
        // asResponseList.
        RxHttpNoBodyParam apiRes = getApi(RxHttp.get(getBaseUrl() + GET_LIVE_CONTRACT_QQ));
        // A columnType of 0 sends no type field at all, so the server sees only groupKey. Any
        // other value, including a negative one, is sent as given.
        if (columnType != 0) {
            apiRes.add("type", columnType);
        }
        // groupKey is fixed at 1 for every call. Casting the error lambda to OnError makes its
        // argument expose getErrorCode and getErrorMsg, which are forwarded to onFailed; the same
        // pattern ends almost every method here.
        return apiRes.add("groupKey", 1)
                .asResponseList(ConfigData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data), (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Password login. It clears the token, normalises the phone number, posts the credentials with
     * device and platform markers, and on success reports the device, when flagged, before handing
     * UserInfo to the callback. A non-null userName is required; null fails on startsWith before
     * any request is built.
     */
    public Disposable appLogin(String userName, String passWord, String areaNo, boolean isOldReg, ApiCallback<UserInfo> callback) {
        // Blanks the stored token before the request is built. The method never stores a new token
        // itself; it only passes the returned UserInfo on.
        LoginManager.setToken("");
        // Only one leading zero is removed: "013800001111" becomes "13800001111", but "00123"
        // becomes "0123". The same rule is repeated in every method below that normalises a phone
        // number.
        if (userName.startsWith("0")) {
            userName = userName.substring(1);
        }
        // The path is passed without getBaseUrl, unlike appAuthCodeLogin, which posts to the same
        // constant with the prefix.
        RxHttpJsonParam apiRes = getApi(RxHttp.postJson(APP_LOGIN));
        // isOldReg is sent as 1 only when true; when false the field is left out rather than sent
        // as 0.
        if (isOldReg) {
            apiRes.add("isOldReg", 1);
        }
        // The device model travels as a phoneType header here. bindThirdAccount sends the same
        // value as a body field instead.
        apiRes.addHeader("phoneType", AppUtils.getDeviceModel());
        return apiRes
                .add("userName", userName)
                .add("passWord", passWord)
                .add("type", "android").add("areaNo", areaNo).asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    // The device report runs before the caller's onSuccess. A null uid is reported
                    // as the string "0", so the report never fails on a missing id.
                    sendEmulatorReport(userInfo.getNickName(), userInfo.getUid() == null ? "0" : userInfo.getUid().toString());
                    callback.onSuccess(userInfo);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Changes the password of the logged-in user. It posts oldPwd and newPwd as form fields to the
     * templated path, with the id taken from getUid, and delivers through RxLife on the owner's
     * main thread.
     */
    public Disposable modifyPassoword(String oldPwd, String newPwd, LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + fillQuery(APP_USERS_PASSWORD, "userId", getUid())))
                              .add("oldPwd", oldPwd)
                              .add("newPwd", newPwd)
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Asks the server to log out the current uid and passes back the UserInfo it returns. Nothing
     * in LoginManager is cleared here, so local session cleanup is left to the caller. logout
     * below builds the identical request.
     */
    public Disposable appLoginOut(ApiCallback<UserInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USET_LOGOUT))
                              .add("userId", getUid())
                              .asResponse(UserInfo.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(userInfo -> callback.onSuccess(userInfo),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Same logout request as appLoginOut, but the response is parsed as a String and delivery is
     * tied to the callback's lifecycle owner through RxLife.
     */
    public Disposable appLoginOut1(LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USET_LOGOUT))
                              .add("userId", getUid())
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Verification-code login. It clears the token, strips one leading zero, posts code, invite
     * and area fields, adds the anchor channel fields only for channel type "1", sets device-model
     * and agent headers, and runs the emulator report before onSuccess.
     */
    public Disposable appAuthCodeLogin(String userName,
                                       String authCode,
                                       String areaNo, LoginParams loginParams, boolean isOldReg, String inviteCode, ApiCallback<UserInfo> callback) {
        LoginManager.setToken("");
        if (userName.startsWith("0")) {
            userName = userName.substring(1);
        }
        RxHttpJsonParam api = getApi(RxHttp.postJson(getBaseUrl() + APP_LOGIN));
                // The chain result is discarded on purpose: the RxHttpJsonParam builder is changed
                // in place, and later steps keep using the same api variable.
                api.add("userName", userName)
                .add("code", authCode)
                .add("inviteCode", inviteCode)
                .add("areaNo", areaNo)
                .add("type", "android");
        // Both conditions must hold: a null loginParams, or any channel type other than the exact
        // string "1", sends no channelType or anchorId fields.
        if (loginParams != null && "1".equals(loginParams.getChannelType())) {
            api.add("channelType", loginParams.getChannelType())
                    .add("anchorId", loginParams.getAnchorId());
        }

        if (isOldReg) {
            api.add("isOldReg", 1);
        }
        api.addHeader("phoneType", AppUtils.getDeviceModel());
        // The agent header carries the OpenInstall channel id, so attribution travels with the
        // login request; upAgentCode sends the same header.
        String channel = OpenInstallUtils.getI().getChannelId();
        api.addHeader("agent", channel);
        return api.asResponse(UserInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    sendEmulatorReport(userInfo.getNickName(), userInfo.getUid() == null ? "0" : userInfo.getUid().toString());
                    callback.onSuccess(userInfo);
                }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //app注册第一步
    public Disposable appRegisterTicket(String mobile, String verifyCode, String areaNo, ApiCallback<UserTicket> callback) {
        // First registration step. It blanks the token, trims one leading zero from the mobile,
        // and exchanges mobile, code and area for a UserTicket.
        LoginManager.setToken("");
        if (mobile.startsWith("0")) {
            mobile = mobile.substring(1);
        }
        return getApi(RxHttp.postJson(getBaseUrl() + APP_REGIST_TICKET))
                              .add("mobile", mobile)
                              .add("verifyCode", verifyCode)
                              .add("areaNo", areaNo)
                              .asResponse(UserTicket.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(ticket -> callback.onSuccess(ticket),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //用户注册第二步
    public Disposable appRegistDone(String mobile, String password, String ticket, String nickName, ApiCallback<UserInfo> callback) {
        // Second registration step. It also blanks the token first and strips one leading zero
        // from the mobile.
        LoginManager.setToken("");
        if (mobile.startsWith("0")) {
            mobile = mobile.substring(1);
        }
        // A null ticket is sent as the empty string under registTicket rather than left out. The
        // nickname is sent as given.
        return getApi(RxHttp.postJson(getBaseUrl() + APP_REGIST_DONE))
                              .add("mobile", mobile)
                              .add("password", password)
                              .add("registTicket", ticket == null ? "" : ticket)
                              .add("nickname", nickName)
                              .add("type", "android")
                              .asResponse(UserInfo.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(userInfo -> callback.onSuccess(userInfo),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    //获取修改密码Ticket
    public Disposable getSetPasswordTicket(LifecycleCallback<UserInfo> callback) {
        // Fetches a ticket for password change with no parameters; the result is parsed into
        // UserInfo. getPwdTicket builds the same request.
        return getApi(RxHttp.get(getBaseUrl() + APP_SET_PASSWORD_TICKET))
                              .asResponse(UserInfo.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //获取修改密码Ticket V2
    public Disposable getSetPasswordTicketV2(LifecycleCallback<UserInfo> callback) {
        // V2 ticket request with no parameters; getPwdTicketV2 builds the same request.
        return getApi(RxHttp.get(getBaseUrl() + APP_SET_PASSWORD_TICKET_V2))
                              .asResponse(UserInfo.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    //修改密码
    public Disposable appSetPassword(String userName, String passWord, String ticket, LifecycleCallback<String> callback) {
        // Four-argument variant: posts username, password and ticket as a form to the set-password
        // path, with no verification code and no platform type.
        return getApi(RxHttp.postForm(getBaseUrl() + APP_SET_PASSWORD))
                              .add("userName", userName)
                              .add("passWord", passWord)
                              .add("ticket", ticket)
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }
    //修改密码
    public Disposable appSetPassword(String userName, String passWord, String ticket,String code, LifecycleCallback<String> callback) {
        // Five-argument overload that targets the V2 reset path instead. It adds the code and a
        // type taken from AppUtils.getQtxChannel rather than the literal "android" used by
        // appFindPassword. appSetPwd builds the identical request.
        return getApi(RxHttp.postForm(getBaseUrl() + APP_FIND_PASSWORDV2))
                              .add("userName", userName)
                              .add("passWord", passWord)
                              .add("ticket", ticket)
                              .add("code", code)
                              .add("type", AppUtils.getQtxChannel())
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    //找回密码
    public Disposable appFindPassword(String userName, String passWord, String ticket, LifecycleCallback<UserInfo> callback) {
        // Lifecycle-bound reset. It sends the username unchanged, with no zero stripping and no
        // areaNo, and marks the platform with type "android".
        return getApi(RxHttp.postForm(getBaseUrl() + APP_FIND_PASSWORD))
                              .add("userName", userName)
                              .add("passWord", passWord)
                              .add("ticket", ticket)
                              .add("type", "android")
                              .asResponse(UserInfo.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }
    //找回密码
    public Disposable appFindPassword(String userName, String passWord,String areaNo, String ticket, ApiCallback<UserInfo> callback) {
        // The ApiCallback overload differs from the one above: it strips one leading zero and adds
        // areaNo, and it takes areaNo before ticket in its parameter list, so argument order
        // matters when calling it.
        if (userName.startsWith("0")) {
            userName = userName.substring(1);
        }
        return getApi(RxHttp.postForm(getBaseUrl() + APP_FIND_PASSWORD))
                              .add("userName", userName)
                              .add("passWord", passWord)
                              .add("areaNo", areaNo)
                              .add("ticket", ticket)
                              .add("type", "android")
                              .asResponse(UserInfo.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //获取验证码
    public Disposable getAuthCode(String phone, String type, LifecycleCallback<String> callback) {
        // Sends phone and type exactly as the caller's strings. The four-argument overload below
        // converts them to numbers and adds areaNo.
        return getApi(RxHttp.postJson(getBaseUrl() + APP_SEND_CODE))
                              .add("phone", phone)
                              .add("type", type)
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 注销用户
     */
    public Disposable unregister(String code, String type, ApiCallback<String> callback) {
        // Account deletion as a GET carrying code and type; deleteAccount builds the identical
        // request.
        return getApi(RxHttp.get(getBaseUrl() + APP_USER_UNREGISTER))
                .add("code", code).add("type", type)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //获取验证码
    public Disposable getAuthCode(String mobile,String areaNo, String type, ApiCallback<String> callback) {
        // The phone is parsed into a Long after one leading zero is dropped, so it goes out as a
        // JSON number: "013800001111" becomes 13800001111. Non-digit or empty input makes
        // Long.valueOf throw NumberFormatException in the calling thread before any request
        // starts, so the callback is never reached.
        Long mobileParam = Long.valueOf(mobile.startsWith("0") ? mobile.substring(1) : mobile);
        // type must be decimal text, for example "2" becomes 2. Other text throws
        // NumberFormatException here, just like a bad phone number.
        int typeParam = Integer.valueOf(type);
        return getApi(RxHttp.postJson(getBaseUrl() + APP_SEND_CODE))
                              .add("phone", mobileParam)
                              .add("type", typeParam)
                              .add("areaNo",areaNo)
                              .asResponse(String.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    //校验验证码
    public Disposable checkAuthCode(String userName, String code, String areaNo, ApiCallback<UserInfo> callback) {
        // Validates a verification code for password recovery. The username loses one leading
        // zero, and the reply is parsed as UserInfo. checkCode builds the identical request.
        if (userName.startsWith("0")) {
            userName = userName.substring(1);
        }
        return getApi(RxHttp.get(getBaseUrl() + APP_CHECK_AUTH_CODE))
                              .add("userName", userName)
                              .add("code", code)
                              .add("areaNo", areaNo)
                              .asResponse(UserInfo.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(userInfo -> callback.onSuccess(userInfo),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //获取用户信息

    public Disposable getUserInfo(ApiCallback<UserInfo> callback) {
        // Loads the current user's profile by filling the templated path with getUid; there is no
        // lifecycle binding, so the subscription lives until it completes or the caller disposes
        // it.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId", getUid())))
                              .asResponse(UserInfo.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Reads the same user-info response but maps it onto UserNameAlterData, so only the fields
     * that type declares are used.
     */
    public Disposable getUserNameStatus(LifecycleCallback<UserNameAlterData> callback) {
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId", getUid())))
                              .asResponse(UserNameAlterData.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * Same endpoint for any user id, passed by the caller instead of read from the session.
     */
    public Disposable getUserInfoByUid(long userId, LifecycleCallback<UserInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId", userId)))
                              .asResponse(UserInfo.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Sends each entry of the caller's map as a request parameter on a GET. Keys and values go out
     * as given, and no field is checked here.
     */
    public Disposable updateUserData(Map<String,String> params, LifecycleCallback<String> callback) {

        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MODIFY_USER_DATA, "userId", LoginManager.getUid())))
                              .add(params)
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }
    /**
     * Updates the room description on the live service, passing the text as roomDesc on a GET.
     */
    public Disposable updateAnthorNotice(String content, LifecycleCallback<String> callback) {

        return getApi(RxHttp.get(getLiveBaseUrl() + MODIFY_ANTHOR_NOTICE))
                              .add("roomDesc", content)
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }
    //V2 修改用户资料
    public Disposable updateUserDataNew(String mobile, String verifyCode, String areaNo, LifecycleCallback<String> callback) {
        // Changes the bound mobile. One leading zero is removed before posting mobile, code and
        // areaNo as JSON. updateInfomationNew builds the same request.
        if (mobile.startsWith("0")) {
            mobile = mobile.substring(1);
        }
        return getApi(RxHttp.postJson(getBaseUrl() + MODIFY_USER_DATA_NEW))
                              .add("mobile", mobile)
                              .add("code", verifyCode)
                              .add("areaNo", areaNo)
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getCatalogList(LifecycleCallback<CatalogListBean> callback) {
        // Loads feedback categories as a CatalogListBean, with no parameters.
        return getApi(RxHttp.get(getBaseUrl() + GET_CATALOG_LIST))
                              .asResponse(CatalogListBean.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Posts a feedback report whose JSON body comes from the bean.
     */
    public Disposable sendReportDetails(SendReportBean bean, LifecycleCallback<String> callback) {
        String json = "";
        // json starts empty, so the serialisation branch always runs.
        if (TextUtils.isEmpty(json)) {
            try {
                // Converts the bean to JSON with Gson, parses it into a JSONObject, and prints it
                // back to a string. If either step throws, the trace is printed and the request
                // still goes out with the empty body.
                String beansJson = new Gson().toJson(bean);
                JSONObject jsonObject = new JSONObject(beansJson);
                json = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // setJsonParams replaces the body with the prepared string rather than adding fields one
        // by one.
        return getApi(RxHttp.postJson(getBaseUrl() + SEND_FEEDBACK_SAVE))
                .setJsonParams(json)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    /**
     * Page size is fixed at 15, so page pageNum covers items from (pageNum-1)*15 onward if the
     * server counts pages from 1. The page number goes out under the name current.
     */
    public Disposable getSystemMessageList(int pageNum, LifecycleCallback<UserMessagerBean> callback) {
        return getApi(RxHttp.get(GET_SYSTEM_MSG_LIST))
                              .add("current", pageNum)
                              .add("size", 15)
                              .asResponse(UserMessagerBean.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    /**
     * Checks which anchors exist for a list of ids.
     */
    public Disposable getAnchorDetaiLlist(List<String> list, LifecycleCallback<String> callback) {
        // A null list returns null with no request. Callers that store or dispose the result must
        // allow for null.
        if (list == null) {
            return null;
        }
        // The body is the list's toString output. For a standard list holding "12" and "34" that
        // is [12, 34], with elements unquoted and separated by a comma and space.
        String s = list.toString();
        // asObject delivers the raw body as a String, skipping the asResponse step that most
        // methods use.
        return getApi(RxHttp.postJson(GET_ANCHOR_DETAIL_LIST))
                              .setJsonParams(s)
                              .asObject(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //查询消息中心列表
    public Disposable getUserMessageList(long userId, LifecycleCallback<String> callback) {
        // Fetches the message-centre list for the given user id; the body arrives as a String
        // through asObject.
        return getApi(RxHttp.get(GET_USER_MESSAGE_LIST))
                              .add("userId", userId)
                              .asObject(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Deletes one message by id with a GET; the body arrives as a String through asObject.
     */
    public Disposable userMessageDelete(long id, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(USER_MESSAGE_DELETE))
                              .add("id", id)
                              .asObject(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //消息已读
    public Disposable userMessageRead(int messageType, LifecycleCallback<String> callback) {
        // Marks messages of one type as read, keyed by messageType.
        return getApi(RxHttp.get(USER_MESSAGE_READ))
                              .add("messageType", messageType)
                              .asObject(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Unlike its neighbours, this one uses asResponse, so the String it delivers comes from the
     * same parsing step as the typed methods rather than the raw body.
     */
    public Disposable userMessageTypeList(int type, long userId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(USER_MESSAGE_TYPE_LIST))
                              .add("type", type)
                              .add("userId", userId)
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Asks whether unread messages exist; the answer arrives as an Integer.
     */
    public Disposable userMessageFindHas(LifecycleCallback<Integer> callback) {
        return getApi(RxHttp.get(USER_MESSAGE_FIND_HAS))
                              .asResponse(Integer.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable uploadFile(File file, String type, LifecycleCallback<FileDataBean> callback) {
        // Uploads through the separate upload API and base URL. The _tt query value is the current
        // time in milliseconds, so every upload goes to a distinct URL. The file travels as
        // multipart part "file", with the session uid and the caller's type as extra fields.
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                              .addFile("file", file)
                              .add("uid", LoginManager.getUid())
                              .add("type", type)
                              .asResponse(FileDataBean.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Refreshes the cached profile in the background. It returns nothing and keeps no Disposable,
     * so the request cannot be cancelled.
     */
    public void updateUserInfo() {

        // Runs only when LoginManager already holds user info; a logged-out session sends nothing.
        if (LoginManager.getUserInfo() != null) {
            getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId", getUid())))
                    .asResponse(UserInfo.class)
                    .subscribe(data -> {
                        // Only a non-null reply replaces the stored UserInfo.
                        if (data != null) {
                            LoginManager.setUserInfo(data);
                        }
                    }, (OnError) error -> {
                        // Either of these two error codes logs the session out. Every other
                        // failure is ignored and the cached profile is kept.
                        if ((error.getErrorCode() == 112003 || error.getErrorCode() == 401)) {
                            LoginManager.logout();
                        }
                    });
        }

    }

    /**
     * Forwards to the anchor-detail provider, fetched once through ARouter under
     * "/LIVE/anchor_detail" and kept in provider. The raw LifecycleCallback is passed on
     * untouched.
     */
    public void getAnthorDetail(String anthorId, LifecycleCallback callback) {
        if (provider == null) {
            provider = (IAnchorDetailProvider) ARouter.getInstance().build("/LIVE/anchor_detail").navigation();
        }
        provider.anchorDetail(anthorId, callback);
    }

    /**
     * 获取详情
     *
     * @param anchorId
     */
    public Disposable getLiveDetailV2(String anchorId, Long currentUserId, LifecycleCallback<LiveDetailEntityV2> callback) {
        // Request parameters are collected in a String map first, so numeric ids are turned into
        // text before being sent.
        Map<String, String> param = new HashMap<>();
        param.put("anchorId", anchorId);
        // currentUserId is optional: a null value leaves the field out, and 1001L becomes "1001".
        if (currentUserId != null) {
            param.put("currentUserId", currentUserId + "");
        }

        // The logged-in user's own uid is sent as userId only when logged in and the uid is
        // non-null, so a guest request carries only anchorId and maybe currentUserId.
        if (LoginManager.isLogin()) {
            Long userId = LoginManager.getUserInfo().getUid();
            if (userId != null) {
                param.put("userId", userId + "");
            }
        }
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_V2))
                              .add(param)
                              .asResponse(LiveDetailEntityV2.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 查询佣金及邀请人数信息
     */
    public Disposable getAccount(ApiCallback<InviteBean> callback) {
        // The uid is read from LoginManager when this method runs; a later login change does not
        // affect a request already built.
        long userId = LoginManager.getUid();
        return getApi(RxHttp.get(getBaseUrl() + GET_ACCOUNT))
                              .add("userId", userId)
                              .asResponse(InviteBean.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 获取邀请人记录
     */
    public Disposable getInviteRecord(int pageSize, int pageNum, ApiCallback<VisitorRecord> callback) {
        // Paged invite history for the session user, with pageSize and pageNum sent as given.
        long userId = LoginManager.getUid();
        return getApi(RxHttp.get(getBaseUrl() + GET_INVITE_RECORD))
                              .add("userId", userId)
                              .add("pageSize", pageSize)
                              .add("pageNum", pageNum)
                              .asResponse(VisitorRecord.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 提现
     */
    public Disposable postDrawMoney(String account, String money, int type, LifecycleCallback<String> callback) {
        // Posts a withdrawal. money stays a string, so no rounding happens on the client, while
        // type goes out as an int.
        long userId = LoginManager.getUid();
        return getApi(RxHttp.postJson(getBaseUrl() + POST_DRAW_MONEY_V2))
                              .add("userId", userId)
                              .add("account", account)
                              .add("money", money)
                              .add("type", type)
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 提现记录
     */
    public Disposable getRemittanceRecord(int pageSize, int pageNum, LifecycleCallback<RemittanceRecord> callback) {
        // This paged record query is a JSON POST, not a GET like the invite history above.
        long userId = LoginManager.getUid();
        return getApi(RxHttp.postJson(getBaseUrl() + GET_REMITTANCE_RECORD))
                              .add("userId", userId)
                              .add("pageSize", pageSize)
                              .add("pageNum", pageNum)
                              .asResponse(RemittanceRecord.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getActRule(LifecycleCallback<ActRule> callback) {
        // Activity rule lookup through a literal path rather than a constant; the result is parsed
        // as ActRule.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-usercenter/activity/v1/get/rule"))
                              .asResponse(ActRule.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(callback::onSuccess,
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 查询账户金额信息：钻石数
     */
    public Disposable getCurAmount(ApiCallback<Amount> callback) {
        // Diamond balance for the session, parsed as Amount, with no parameters.
        return getApi(RxHttp.get(getBaseUrl() + GET_CUR_AMOUNT))
                              .asResponse(Amount.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 充值
     */
    public Disposable recharge(String channelId, int amountYuan, String subject, String body, ApiCallback<RechargeEntity> callback) {
        // The amount is turned from yuan to fen with int arithmetic: 50 becomes 5000. Values above
        // 21474836 overflow int and wrap around, and a negative input stays negative.
        int amountFen = amountYuan * 100;
        long userId = LoginManager.getUid();
        return getApi(RxHttp.postJson(getBaseUrl() + POST_PAY_RECHARGE))
                              .add("channelId", channelId)
                              .add("amount", amountFen)
                              .add("subject", subject)
                              .add("userId", userId)
                              .add("body", body)
                              .add("currency", "cny")
                              .asOrignResponse(RechargeEntity.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 查询支付订单
     */
    public Disposable queryOrder(String orderId, ApiCallback<OrderEntity> callback) {
        // Looks up a payment order, sending the caller's orderId as payOrderId in a JSON body.
        return getApi(RxHttp.postJson(getBaseUrl() + POST_PAY_QUERY_ORDER))
                              .add("payOrderId", orderId)
                              .asOrignResponse(OrderEntity.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    /**
     * 关闭订单
     */
    public Disposable closeOrder(String orderId, ApiCallback<OrderCloseEntity> callback) {
        // Closing an order is a GET with payOrderId as a parameter.
        return getApi(RxHttp.get(getBaseUrl() + GET_PAY_CLOSE_ORDER))
                              .add("payOrderId", orderId)
                              .asOrignResponse(OrderCloseEntity.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    /**
     * 重置订单处理状态
     */
    public Disposable payingOrder(String orderId, ApiCallback<OrderCloseEntity> callback) {
        // Resetting the order state is a PUT form request, the only PUT in this class.
        return getApi(RxHttp.putForm(getBaseUrl() + PUT_PAY_PAYING_ORDER))
                              .add("payOrderId", orderId)
                              .asOrignResponse(OrderCloseEntity.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 获取钻石流水
     */
    public Disposable getWalletFlow(int year, int month, String pageNum,
                                    String pageSize, ApiCallback<WalletFlowV1> callback) {
        // Year and month go out as ints, and the paging values as the caller's strings. The user
        // id comes from getUidStr rather than LoginManager.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_SPEND))
                .add("year", year)
                .add("month", month)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("userId", getUidStr())
                .asResponse(WalletFlowV1.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取钻石流水
     */
    public Disposable getWalletFlow(Map<String, String> params, ApiCallback<WallSpendData> callback) {
        // The caller's map is added first and userId after it, so filters come from the map while
        // the id always comes from the session helper.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_SPEND))
                .add(params)
                .add("userId", getUidStr())
                .asResponse(WallSpendData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 获取充值流水
     */
    public Disposable getWallRecharge(Map<String, String> params, ApiCallback<WallRechargeData> callback) {
        // Recharge history uses the same pattern: the caller's filters, then userId from
        // getUidStr.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_RECHARGE))
                .add(params)
                .add("userId", getUidStr())
                .asResponse(WallRechargeData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 流水详情
     */
    public Disposable getWalletDetail(long flowId, ApiCallback<WalletRecordDetail> callback) {
        // Detail of a single flow entry, selected by flowId.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_QUERY_DETAIL))
                .add("flowId", flowId)
                .asResponse(WalletRecordDetail.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    public Disposable getUserWealth(LifecycleCallback<UserWealth> callback) {
        // Wealth level of the session user, through a literal path, parsed as UserWealth.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-usercenter/v1/wealth/level"))
                              .asResponse(UserWealth.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Sends the channel number with a fixed "ANDROID" type and the caller's device id. No callback
     * is taken, and both the result and any error are dropped by empty handlers.
     */
    public Disposable postChannelNum(String channelNum, String userId, String androidID) {
        return getApi(RxHttp.postJson(getBaseUrl() + POST_CHANNEL_NUM))
                              .add("channelNumber", channelNum)
                              .add("channelType", "ANDROID")
                              .add("userId", userId)
                              .add("deviceId", androidID)
                              .asResponse(String.class)
                              .subscribe(data -> {

                              }, error -> {
                              });
    }

    public Disposable checkThirdCode(String code, String openId, String type, ApiCallback<ThirdLoginData> callback) {
        // The type fills the %s in the path and is also sent as thirdType: "demo" yields
        // /qiutx-passport/third/demo?thirdType=demo along with code and openId.
        return getApi(RxHttp.get(getBaseUrl() + String.format(CHECK_THIRD_CODE, type)))
                              .add("code", code)
                              .add("openId", openId)
                              .add("thirdType", type)
                              .asResponse(ThirdLoginData.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * @param mobile   手机号
     * @param authCode 校验码
     * @param areaNo   区号
     * @param thirdLoginData   第三方信息
     */
    public Disposable bindThirdAccount(String mobile, String authCode, String areaNo, ThirdLoginData thirdLoginData, ApiCallback<UserInfo> callback) {
        // Defaults keep every bound field a non-null string when thirdLoginData is null, so the
        // request still goes out with empty display, image, key and type values.
        String displayName = "";
        String headImg = "";
        String openId = "";
        String thirdType = "";
        // The token is blanked before binding, as in the login methods.
        LoginManager.setToken("");

        if (thirdLoginData != null) {
            displayName = thirdLoginData.getNickName();
            headImg = thirdLoginData.getHeadImg();
            openId = thirdLoginData.getOpenId();
            thirdType = thirdLoginData.getThirdType();
        }

        // Binds a phone to a third-party identity. openId is sent as thirdKey, and the device
        // model is a body field here rather than a header.
        return getApi(RxHttp.postJson(getBaseUrl() + BIND_THIRD_PHINE))
                              .add("code", authCode)
                              .add("mobile", mobile)
                              .add("areaNo", areaNo)
                              .add("displayName", displayName)
                              .add("imageUrl", headImg)
                              .add("source", "android")
                              .add("thirdKey", openId)
                              .add("thirdType", thirdType)
                              .add("phoneType", AppUtils.getDeviceModel())
                              .asResponse(UserInfo.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(userInfo -> {
                                  // On success the device is reported, with a null uid sent as
                                  // "0", before onSuccess runs.
                                  sendEmulatorReport(userInfo.getNickName(), userInfo.getUid() == null ? "0" : userInfo.getUid().toString());
                                  callback.onSuccess(userInfo);
                              }, (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 获取用户初始头像
     */
    public Disposable getUserIconList(LifecycleCallback<List<String>> callback) {
        // Default avatar list, delivered as a List<String>.
        return getApi(RxHttp.get(getBaseUrl() + USER_ICON_LIST))
                              .asResponseList(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //    上传代理码
    public void upAgentCode() {
        //        代理访问
        int accessType = 3;
        // Logs an agent visit with accessType fixed at 3, the 32-character device id and the
        // channel header. Both the result and any failure are only written to Logan, and no
        // Disposable is returned.
        getApi(RxHttp.postJson(getBaseUrl() + POST_AGENT_LOG))
                .add("accessType", accessType)
                .add("deviceId", AppUtils.getDeviceId32()).addHeader("agent", OpenInstallUtils.getI().getChannelId()).asResponse(String.class)
                .subscribe(str -> Logan.w4(str + "代理访问记录:" + str),
                        (OnError) error -> Logan.w4("代理访问记录  :" + error.getErrorMsg() + "---" + error.getErrorCode()));

    }

    public Disposable getWalletList(ApiCallback<List<WalletTabList>> callback) {
        // Recharge options, parsed as a list of WalletTabList.
        return getApi(RxHttp.get(getBaseUrl() + GET_WALLET_LIST))
                              .asResponseList(WalletTabList.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUserAddress(LifecycleCallback<String> callback) {
        // Checks whether an avatar upload is allowed, using loadUserId for the id. getAvaterLimit
        // builds the same request.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_AVATAR))
                              .add("userId", loadUserId())
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUserAnchor(LifecycleCallback<UserAnchor> callback) {
        // Anchor level details for the session uid; getAnchorClass builds the identical request.
        return getApi(RxHttp.get(getBaseUrl() + USER_ANCHOR))
                              .add("userId", getUid())
                              .asResponse(UserAnchor.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getFansList(String id, int pageNum, int pageSize, ApiCallback<String> callback) {
        // Paged fans of any user id. The path is used bare, and the body is a String.
        return getApi(RxHttp.get(URL_FANS_LIST))
                              .add("userId", id)
                              .add("pageNum", pageNum)
                              .add("pageSize", pageSize)
                              .asResponse(String.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //作者关注
    public Disposable attentionAuthor(String followId, ApiCallback<AttentionResult> callback) {
        // followId fills the %s in the path: "123" becomes /qiutx-news/app/post/attention/123. The
        // request is an empty form POST.
        String url = String.format(THIRD_ATTENTION, followId);
        return getApi(RxHttp.postForm(url))
                              .asResponse(AttentionResult.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //作者取消关注
    public Disposable attentionAuthorCancel(String followId, ApiCallback<AttentionResult> callback) {
        // The cancel path is built the same way, so "123" becomes
        // /qiutx-news/app/post/attention/123/cancel.
        String url = String.format(THIRD_ATTENTION_CANCEL, followId);
        return getApi(RxHttp.postForm(url))
                              .asResponse(AttentionResult.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Same follow request as attentionAuthor, but the reply is a String and delivery is bound to
     * the callback owner.
     */
    public Disposable follow4H5(String followId, LifecycleCallback<String> callback) {
        String url = String.format(THIRD_ATTENTION, followId);
        return getApi(RxHttp.postForm(url))
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    //作者取消关注
    public Disposable unFollow4H5(String followId, LifecycleCallback<String> callback) {
        // Lifecycle-bound cancel, with the same path building as attentionAuthorCancel.
        String url = String.format(THIRD_ATTENTION_CANCEL, followId);
        return getApi(RxHttp.postForm(url))
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //关注列表
    public Disposable getUserAttentionList(Map<String, String> param, ApiCallback<AttentionResponseData> callback) {
        // Follow list using the caller's map as parameters; getMyFocusList builds the same
        // request.
        return getApi(RxHttp.get(getBaseUrl() + USER_ATTENTION_LIST))
                              .add(param)
                              .asResponse(AttentionResponseData.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getConsumerPurseData(ApiCallback<PurseData> callback) {
        // Cash wallet summary, parsed as PurseData.
        return getApi(RxHttp.get(getBaseUrl() + WITHDRAWAL_PURSE_URL))
                .asResponse(PurseData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable withdrawalData(int bankId, String payPassword, String amount,
                                     String account, String code,
                                     ApiCallback<WithdrawalData> callback) {
        // bankId is sent under the key bankType. The amount stays a string, and the pay password
        // is sent in the JSON body as password.
        return getApi(RxHttp.postJson(getBaseUrl() + WITHDRAWAL_CASH_URL))
                .add("account", account)
                .add("amount", amount)
                .add("bankType", bankId)
                .add("password", payPassword)
                .add("code", code)
                .asResponse(WithdrawalData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable setPayPassword(String payPwd, String code, ApiCallback<String> callback) {
        // Sets the pay password: the new value goes out as password together with the verification
        // code.
        return getApi(RxHttp.postJson(getBaseUrl() + WITHDRAWAL_SET_PAY_PASSWORD_URL))
                .add("code", code)
                .add("password", payPwd)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable amendPassword(String oldPassword, String freshPassword, String code, LifecycleCallback<String> callback) {
        // The key names swap roles here: the old password is sent as password and the new one as
        // newPassword.
        return getApi(RxHttp.postJson(getBaseUrl() + WITHDRAWAL_AMEND_PAY_PASSWORD_URL))
                .add("code", code)
                .add("newPassword", freshPassword)
                .add("password", oldPassword)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public Disposable getWithdrawalAccountList(int type, ApiCallback<List<WithdrawalAccount>> callback) {
        // Withdrawal accounts of the given bank type, parsed as a list of WithdrawalAccount.
        return getApi(RxHttp.get(getBaseUrl() + WITHDRAWAL_BANK_LIST))
                .add("bankType", type)
                .asResponseList(WithdrawalAccount.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //解绑账户
    public Disposable postWithdrawalAccountUnbind(WithdrawalAccountReqBody body, ApiCallback<String> callback) {
        // The request body is the Gson serialisation of the whole request object, so its field
        // names become the JSON keys.
        return getApi(RxHttp.postJson(getBaseUrl() + WITHDRAWAL_BANK_UN_BIND))
                .setJsonParams(new Gson().toJson(body))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    //绑定账户
    public Disposable postWithdrawalAccountBind(WithdrawalAccountReqBody body, ApiCallback<String> callback) {
        // Binding uses the same Gson-serialised body as unbinding, posted to the bind path.
        return getApi(RxHttp.postJson(getBaseUrl() + WITHDRAWAL_BANK_BIND))
                .setJsonParams(new Gson().toJson(body))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public Disposable getRankCardList(int type, ApiCallback<List<String>> callback) {
        // Bank list for the given type, delivered as plain strings.
        return getApi(RxHttp.get(getBaseUrl() + WITHDRAWAL_BIND_BANK_LIST))
                .add("bankType", type)
                .asResponseList(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public Disposable getUserIdentity(long userId, ApiCallback<PersonalInfo> callback) {
        // The numeric id is added to a path ending in a slash: 42 becomes
        // /qiutx-news/app/post/author/space/42.
        return getApi(RxHttp.get(getBaseUrl() + USER_IDENTITY + userId))
                .asResponse(PersonalInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getHomePagePersonalPersonInfo(String userId, ApiCallback<PersonalInfo> callback) {
        // Same author-space lookup with a string id and no base URL prefix.
        return getApi(RxHttp.get(USER_IDENTITY + userId))
                .asResponse(PersonalInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    public Disposable getUserActiveList(Map<String, String> map, ApiCallback<List<CommonBannerInfo>> callback) {
        // Banner or activity list filtered by the caller's map, parsed as CommonBannerInfo
        // entries.
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVE_LIST))
                              .add(map)
                              .asResponseList(CommonBannerInfo.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 模拟器设备上报
     */
    private void sendEmulatorReport(String nickname, String id) {
        // Reports only when DebugUtils flags the device as suspect; otherwise the call does
        // nothing.
        if (DebugUtils.isSuspectDevice) {
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", AppUtils.getDeviceId32());
            map.put("nickname", nickname);
            map.put("userId", id);
            Log.d("EmulatorReport", "开始上报模拟器设备");
            // The reply is parsed as a CommonBannerInfo list but never used; success and failure
            // only write debug logs, and no Disposable is kept.
            getApi(RxHttp.postJson(getBaseUrl() + EMULATOR_REPORT))
                    .add(map)
                    .asResponseList(CommonBannerInfo.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        Log.d("EmulatorReport", "登陆时开始上报模拟器设备");
                    }, (OnError) error -> {
                        Log.d("EmulatorReport", "登陆时上报模拟器信息失败" + error.getErrorMsg());
                    });
        }
    }


    /**
     * 点赞消息
     */
    public Disposable getLikeMe(Map<String, String> params, boolean fromLikeFragment, ApiCallback<MessageInfo> callback) {
        // The flag picks the endpoint: true queries likes, false queries comments and replies.
        // Both replies are parsed into MessageInfo.
        return getApi(RxHttp.get(getBaseUrl() + (fromLikeFragment ? USER_GET_LIKE_ME : USER_COMMENTANDREPLY)))
                .add(params)
                .asResponse(MessageInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 查询未读消息数量
     */
    public Disposable getUnreadMessageCount(ApiCallback<Integer> callback) {
        // Unread count as an Integer; getMsgUnreadCount builds the same request.
        return getApi(RxHttp.get(getBaseUrl() + USER_NEWS_UNREAD))
                .asResponse(Integer.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable updateMessageRead(ApiCallback<String> callback) {
        // Marks news messages as read with a GET that has no parameters; updateReadMsg builds the
        // same request.
        return getApi(RxHttp.get(getBaseUrl() + USER_NEWS_UPDATEREAD))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.onSuccess(data),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUserHomeComment(Map<String, String> params, ApiCallback<MessageInfo> callback) {
        // The user's own comment history, filtered by the caller's map.
        return getApi(RxHttp.get(getBaseUrl() + USER_HOME_COMMENT))
                .add(params)
                .asResponse(MessageInfo.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //查询我的系统消息列表
    public Disposable getMySystemMessageList(ApiCallback<String> callback) {
        // System messages as the raw body through asObject; getMySystemMsgList builds the same
        // request.
        return getApi(RxHttp.get(getBaseUrl() + USER_SYSTEM_MESSAGE))
                .asObject(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable judgeUserFreeze(ApiCallback<Boolean> callback) {
        // Freeze status via an empty form POST, delivered as a Boolean.
        return getApi(RxHttp.postForm(getBaseUrl() + USER_FREEZE_STATE_URL))
                              .asResponse(Boolean.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getAnchorClass(LifecycleCallback<UserAnchor> callback) {
        // Identical request to getUserAnchor.
        return getApi(RxHttp.get(getBaseUrl() + USER_ANCHOR))
                              .add("userId", getUid())
                              .asResponse(UserAnchor.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * User info for an explicit id, bound to the callback's lifecycle; same as getUserInfoByUid.
     */
    public Disposable getInfomationByid(long userId, LifecycleCallback<UserInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId", userId)))
                              .asResponse(UserInfo.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //查询未读消息数量
    public Disposable getMsgUnreadCount(ApiCallback<Integer> callback) {
        // Same unread-count request as getUnreadMessageCount, using a method reference for
        // success.
        return getApi(RxHttp.get(getBaseUrl() + USER_NEWS_UNREAD))
                .asResponse(Integer.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable updateReadMsg(ApiCallback<String> callback) {
        // Same mark-read request as updateMessageRead.
        return getApi(RxHttp.get(getBaseUrl() + USER_NEWS_UPDATEREAD))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getPersonalInfo(String userId, ApiCallback<PersonalInfo> callback) {
        // Author-space lookup with a string id, prefixed by getBaseUrl.
        return getApi(RxHttp.get(getBaseUrl() + USER_IDENTITY_SPACE + userId))
                              .asResponse(PersonalInfo.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //获取修改密码Ticket
    public Disposable getPwdTicket(LifecycleCallback<UserInfo> callback) {
        // Same ticket request as getSetPasswordTicket.
        return getApi(RxHttp.get(getBaseUrl() + APP_SET_PASSWORD_TICKET))
                              .asResponse(UserInfo.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //修改密码
    public Disposable setNewPwd(String userName, String psd, String ticket, LifecycleCallback<String> callback) {
        // Unlike appFindPassword, the area code is fixed to "86", the username keeps any leading
        // zero, and no type field is sent.
        return getApi(RxHttp.postForm(getBaseUrl() + APP_FIND_PASSWORD))
                              .add("userName", userName)
                              .add("passWord", psd)
                              .add("ticket", ticket)
                              .add("areaNo", "86")
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //修改密码
    public Disposable appSetPwd(String userName, String psd, String ticket,String code, LifecycleCallback<String> callback) {
        // Identical to the five-argument appSetPassword: V2 reset with code and the channel type.
        return getApi(RxHttp.postForm(getBaseUrl() + APP_FIND_PASSWORDV2))
                              .add("userName", userName)
                              .add("passWord", psd)
                              .add("ticket", ticket)
                              .add("code", code)
                              .add("type", AppUtils.getQtxChannel())
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUser(ApiCallback<UserInfo> callback) {
        // Profile of the session user with ApiCallback delivery, the same request as getUserInfo.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId", getUid())))
                              .asResponse(UserInfo.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(userInfo -> callback.onSuccess(userInfo),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public Disposable getNameStatus(LifecycleCallback<UserNameAlterData> callback) {

        // Same as getUserNameStatus.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId", getUid())))
                              .asResponse(UserNameAlterData.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getMyFocusList(Map<String, String> map, ApiCallback<AttentionResponseData> callback) {
        // Same request as getUserAttentionList.
        return getApi(RxHttp.get(getBaseUrl() + USER_ATTENTION_LIST))
                              .add(map)
                              .asResponse(AttentionResponseData.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getMyFansList(Map<String, String> map, ApiCallback<AttentionResponseData> callback) {
        // Fans list with a caller-supplied map, parsed as AttentionResponseData rather than a
        // String.
        return getApi(RxHttp.get(getBaseUrl() + URL_FANS_LIST))
                              .add(map)
                              .asResponse(AttentionResponseData.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //查询全部直播列表
    public Disposable getAllLive(String pageNum, int type, ScopeCallback<ZhiBoResp> scopeCallback) {
        // The three-argument add sends liveType only when type is not 0, so 0 asks for all kinds.
        // pageSize is fixed at "1000", so one page is expected to cover the whole list.
        return getApi(RxHttp.get(getBaseUrl() + URL_LIVE_LIST))
                              .add("pageNum", pageNum)
                              .add("liveType", type, type != 0)
                              .add("pageSize", "1000")
                              .asResponse(ZhiBoResp.class)
                              .as(RxLife.asOnMain(scopeCallback.getOwner()))
                              .subscribe(scopeCallback::onSuccess,
                                         (OnError) error -> scopeCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    public Disposable updateInfomation(Map<String, String> map, LifecycleCallback<String> scopeCallback) {
        // Same profile update as updateUserData, with the id taken from LoginManager.
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(MODIFY_USER_DATA, "userId", LoginManager.getUid())))
                              .add(map)
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(scopeCallback.getOwner()))
                              .subscribe(data -> scopeCallback.onSuccess(data),
                                         (OnError) error -> scopeCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getAvaterLimit(LifecycleCallback<String> scopeCallback) {
        // Same avatar-permission check as getUserAddress.
        return getApi(RxHttp.get(getBaseUrl() + GET_USER_AVATAR))
                .add("userId", loadUserId())
                .asResponse(String.class)
                .as(RxLife.asOnMain(scopeCallback.getOwner()))
                .subscribe(data -> scopeCallback.onSuccess(data),
                        (OnError) error -> scopeCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public Disposable updateInfomationNew(String mobile, String verifyCode, String areaNo, LifecycleCallback<String> scopeCallback) {
        // One leading zero is dropped from the mobile before posting, as in updateUserDataNew.
        if (mobile.startsWith("0")) {
            mobile = mobile.substring(1);
        }
        return getApi(RxHttp.postJson(getBaseUrl() + MODIFY_USER_DATA_NEW))
                              .add("mobile", mobile)
                              .add("code", verifyCode)
                              .add("areaNo", areaNo)
                              .asResponse(String.class)
                              .as(RxLife.asOnMain(scopeCallback.getOwner()))
                              .subscribe(data -> scopeCallback.onSuccess(data),
                                         (OnError) error -> scopeCallback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }


    public Disposable getPhoneCode(String mobile, String area, String type, ApiCallback<String> callback) {
        // Parsing follows getAuthCode's four-argument overload: one leading zero is dropped, and
        // bad digits throw before any request.
        Long mobileParam = Long.valueOf(mobile.startsWith("0") ? mobile.substring(1) : mobile);
        int typeParam = Integer.valueOf(type);
        return getApi(RxHttp.postJson(getBaseUrl() + APP_SEND_CODE))
                              .add("phone", mobileParam)
                              .add("type", typeParam)
                              .add("areaNo", area)
                              .add("disabledGeeTest",1)
                              .asResponse(String.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getPwdTicketV2(LifecycleCallback<UserInfo> callback) {
        // Same V2 ticket request as getSetPasswordTicketV2.
        return getApi(RxHttp.get(getBaseUrl() + APP_SET_PASSWORD_TICKET_V2))
                              .asResponse(UserInfo.class)
                              .as(RxLife.asOnMain(callback.getOwner()))
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));

    }

    public Disposable logout(ApiCallback<UserInfo> callback) {
        // Same logout request as appLoginOut; the local session is not touched here either.
        return getApi(RxHttp.get(getBaseUrl() + USET_LOGOUT))
                              .add("userId", getUid())
                              .asResponse(UserInfo.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(userInfo -> callback.onSuccess(userInfo),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public Disposable deleteAccount(String code, String type, ApiCallback<String> callback) {
        // Same request as unregister.
        return getApi(RxHttp.get(getBaseUrl() + APP_USER_UNREGISTER))
                              .add("code", code)
                              .add("type", type)
                              .asResponse(String.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    //删除黑名单
    public Disposable deleteBlackList(String userId, String deleteName, String avatarUrl, int blockType, ApiCallback<String> callback) {
        // The userId parameter is sent as blockId, the person to remove, while the field named
        // userId carries the session's own uid. Nickname, avatar and block type are echoed from
        // the caller.
        return getApi(RxHttp.postJson(getBaseUrl() + USER_DELETE_BLOCK_USER))
                              .add("userId", LoginManager.getUid())
                              .add("blockId", userId)
                              .add("nickName", deleteName)
                              .add("userHeadImgUrl", avatarUrl)
                              .add("blockType",blockType)
                              .asResponse(String.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(data -> callback.onSuccess(data),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //黑名单查询
    public Disposable getBlackList(ApiCallback<UserBlockRespone> callback) {
        // Full block list, parsed as UserBlockRespone.
        return getApi(RxHttp.get(getBaseUrl() + USER_BLOCK_LIST_URL))
                              .asResponse(UserBlockRespone.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(respone -> callback.onSuccess(respone),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //查询系统消息列表
    public Disposable getMySystemMsgList(ApiCallback<String> callback) {
        // Same system-message request as getMySystemMessageList.
        return getApi(RxHttp.get(getBaseUrl() + USER_SYSTEM_MESSAGE))
                .asObject(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    public Disposable checkCode(String userName, String authCode, String areaNo, ApiCallback<UserInfo> callback) {
        // Same normalisation and request as checkAuthCode.
        if (userName.startsWith("0")) {
            userName = userName.substring(1);
        }
        return getApi(RxHttp.get(getBaseUrl() + APP_CHECK_AUTH_CODE))
                              .add("userName", userName)
                              .add("code", authCode)
                              .add("areaNo", areaNo)
                              .asResponse(UserInfo.class)
                              .subscribeOn(SchedulersUtils.getScheduler())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(userInfo -> callback.onSuccess(userInfo),
                                         (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public void sendDeviceReport(DeviceEntity deviceEntity, ApiCallback<String> callback) {
    }
}
