/*
 * Runs a started background service that logs a device into a third-party IM client, joins its
 * push chat rooms and dispatches the push messages those rooms deliver. initService registers four
 * receive callbacks with PushUtils, builds a single-thread executor, and then starts login. Login
 * results are posted to mHandler, whose messages drive room joining on success and delayed retries
 * on failure. Match messages are parsed on the executor, anchor messages are decoded by type and
 * posted to LiveEventBus keys, gray-switch messages update GrayImHelper, and domain messages
 * refresh the cached domain list. A periodic job is scheduled for keep-alive, and onDestroy stops
 * the executor and clears pending handler messages.
 */
package com.pelrorex.douqiu.xmsport.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.bfw.tydomain.provider.callback.Callback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.anchor.LiveBroadcastMsg;
import com.yb.ballworld.anchor.LiveGiftFeedback;
import com.yb.ballworld.anchor.LiveWealthLevel;
import com.yb.ballworld.anchor.LuckyPkgMsg;
import com.yb.ballworld.anchor.VipBigGiftGlobalMarquee;
import com.yb.ballworld.anchor.VipOpenEmperor;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.im.GrayImHelper;
import com.yb.ballworld.common.im.ImActiveType;
import com.yb.ballworld.common.im.ImHttpApi;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.PushCmd;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.IChatRoomOnlineStatus;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.yb.ballworld.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.yb.ballworld.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.yb.ballworld.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.common.service.BaseService;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.common.utils.JsonUtil;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rxhttp.wrapper.utils.GsonUtil;

public class PushMessageService extends BaseService {
    public static final String CHANNEL_ID = "com.yb.ballworld.PushMessageService";
    public static final String SERVERNAME = "PushMessageService";
    private static final String TAG = "PushMessageService";
    /**
     * Taken from PushUtils in initService before LoginIM runs. Every login, join and observe call
     * goes through it, so those calls need initService to have set it first.
     */
    private ThirdImClient mThirdImClient;
    /**
     * Set true by a login success and false by a login failure. joinChatRoom checks it so that the
     * match-room retry is only scheduled while logged in.
     */
    private boolean isLogin = false;
    /**
     * Static so isRunning can be queried without an instance. It is set at the start of
     * initService and cleared in onDestroy.
     */
    private static boolean running = false;
    /**
     * 线程池
     */
    private ThreadPoolExecutor threadPoolExecutor = null;
    /**
     * 推送房间
     */
    private long matchPushRoomId = 0;
    /**
     * Used only by getIMToken to request a token for a uid before logging in.
     */
    protected ImHttpApi imHttpApi = new ImHttpApi();
    /**
     * 登录回调
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {
        // Marks the session logged in and stores uid and token through the client. It then posts
        // LOGIN_SUCEESS, so room joining runs on mHandler's thread rather than on the IM callback
        // thread.
        @Override
        public void onSuccess(String uid, String token) {
            Logan.d(TAG,"IM login success");
            isLogin = true;
            mThirdImClient.savePushLoginInfo(uid, token);
            sendHnadlerMessage(LOGIN_SUCEESS, 0);
            mThirdImClient.getIMName();
        }

        @Override
        public void onFail(int code) {
            Logan.d(TAG,mThirdImClient.getIMName() + " login fail code:" + code);
            // For code 302 the stored token is cleared. LoginIM falls back to fetching a new token
            // whenever getDeviceToken yields an empty value.
            if (code == 302 && mThirdImClient != null) {
                mThirdImClient.clearToken();
            }
            // The failure code travels in arg1 so that handleLoginFail can decide whether to
            // retry.
            sendHnadlerMessage(LOGIN_FAIL, code);
            isLogin = false;
        }
    };

    public static boolean isRunning(){
        return running;
    }

    /**
     * 声明服务消息接收回调
     */
    private IReceiveMatchMessageCallBack mIReceiveMatchMessageCallBack = (serverId, msgText) -> {
        // Reads the field into a local once, so onDestroy nulling it cannot break the call between
        // the check and execute. Messages that arrive before initService builds the pool, or after
        // destroy, are dropped.
        ThreadPoolExecutor executor = threadPoolExecutor;
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Parsing runs on the pool's single worker thread, so match messages are
                    // handled one at a time in arrival order and off the receiving thread.
                    ImPushParser.pushMsgHandle(serverId, msgText);
                }
            });
        }
    };
    private IReceiveAnchorInfoMessageCallBack mIReceiveAnchorHotMessageCallBack = (serverId, msgText) -> {
        // The raw text is written to the live push file first, even when it is empty. Only then is
        // it decoded.
        AppendFile.writeToLivePushFile(serverId, msgText);
        if (!TextUtils.isEmpty(msgText)) {
            try {
                JSONObject object = new JSONObject(msgText);
                // optInt gives 0 when "type" is missing, which matches no branch, so the message
                // is silently ignored. For example {"type":4,"data":{...}} has its data parsed as
                // LiveWealthLevel and posted under the wealth-level key.
                int type = object.optInt("type");
                // If "data" holds a nested JSON object, optString returns that object's JSON text,
                // which GsonUtil then parses into the target class.
                String data = object.optString("data");
                if(1 == type){
                    LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).post(GsonUtil.getObject(data, AnchorInfo.class));
                }else if(2 == type){
                    LiveEventBus.get("KEY_IMReceiveAnchorVipOpenEmperorMessageObserver", VipOpenEmperor.class).post(GsonUtil.getObject(data, VipOpenEmperor.class));
                }else if(3 == type){
                    LiveEventBus.get("KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver", VipBigGiftGlobalMarquee.class).post(GsonUtil.getObject(data, VipBigGiftGlobalMarquee.class));
                }else if(4 == type){
                    LiveEventBus.get("KEY_IMReceiveAnchorWealthLevelChangeMessageObserver", LiveWealthLevel.class).post(GsonUtil.getObject(data, LiveWealthLevel.class));
                }else if(5 == type){
                    LiveEventBus.get("KEY_IMReceiveAnchorGiftFeedbackMessageObserver", LiveGiftFeedback.class).post(GsonUtil.getObject(data, LiveGiftFeedback.class));
                }else if(6 == type){
                    // Types 6 and 7 share LiveBroadcastMsg but post to different keys. Types 8 and
                    // 9 do the same with LuckyPkgMsg.
                    LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class).post(GsonUtil.getObject(data, LiveBroadcastMsg.class));
                }else if(7 == type){
                    LiveEventBus.get("KEY_IMReceiveAnchorBroadcastRefuseMessageObserver\u2014\u2014", LiveBroadcastMsg.class).post(GsonUtil.getObject(data, LiveBroadcastMsg.class));
                }else if(8 == type){
                    LiveEventBus.get("KEY_IMReceiveAnchorLuckyPkgMessageObserver\u2014s\u2014", LuckyPkgMsg.class).post(GsonUtil.getObject(data, LuckyPkgMsg.class));
                }else if(9 == type){
                    LiveEventBus.get("KEY_IMReceiveAnchorGetLuckyPkgMessageObserver\u2014s\u2014", LuckyPkgMsg.class).post(GsonUtil.getObject(data, LuckyPkgMsg.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * These are the "what" codes for mHandler. handleLoginFail also compares an incoming failure
     * code against the values of LOGIN_FAIL and RELOGIN_IM.
     */
    private static final int LOGIN_SUCEESS = 1;
    private static final int LOGIN_FAIL = 2;
    private static final int JOIN_ROOM_FAIL = 3;
    private static final int RELOGIN_IM = 4;
    /**
     * Built in a field initializer with no Looper argument, so it binds to the looper of the
     * thread that creates the service, which for an Android service is the main thread. Returning
     * false lets the Handler's own handleMessage run afterwards.
     */
    private Handler mHandler = new Handler(message -> {
        switch (message.what) {
            case LOGIN_SUCEESS:
                joinChatRoom();
                // Subscribers are told login completed right after the asynchronous room joins are
                // started, not after they succeed.
                LiveEventBus.get("KEY_IMLoginCompleteObserver").post(PushUtils.LOGIN_SUCCESS);
                break;
            case LOGIN_FAIL:
                handleLoginFail(message.arg1);
                break;
            case JOIN_ROOM_FAIL:
                // The retry calls joinChatRoom again, which rejoins all three rooms, not just the
                // one that failed.
                joinChatRoom();
                break;
            case RELOGIN_IM:
                reLolinIM();
                break;
        }
        return false;
    });

    @Override
    public void initService() {
        // Set before the try block, so the flag stays true even if any later setup step throws.
        running = true;
        try {
            // Listeners are registered before login starts, so messages are handled as soon as the
            // rooms are joined.
            PushUtils.getInstance().registerReceiveMessageListener(mIReceiveMatchMessageCallBack);
            PushUtils.getInstance().registerReceiveMessageListener(mIReceiveAnchorHotMessageCallBack);
            PushUtils.getInstance().registerReceiveMessageListener(new IReceiveImGraySwitchMessageCallBack() {
                @Override
                public void MessageCallBack(String serverId, String msgText) {
                    Logan.w1("聊天室/switch", "聊天室切换推送/content=" + DefaultV.stringV(msgText));
                    if (!TextUtils.isEmpty(msgText)) {
                        try {
                            // The text is tried as a PushCmd first. A non-null result is handled
                            // and ends processing, so the ImActiveType branch only runs when that
                            // conversion yields null.
                            PushCmd pushCmd = JsonUtil.jsonToObject(msgText, PushCmd.class);
                            if (pushCmd != null) {
                                handlePushCmd(pushCmd);

                                return;
                            }

                            ImActiveType imActiveType = JsonUtil.jsonToObject(msgText, ImActiveType.class);
                            if (imActiveType != null) {
                                //判断切换前后的值是否改变
                                if (imActiveType.getActiveType().equals(GrayImHelper.getInstance().getActiveType()) && imActiveType.getGrayActiveType().equals(GrayImHelper.getInstance().getGrayActiveType())) {
                                    return;
                                }
                                boolean isChangeActive = true;

                                // isChangeActive ends up true only when the active type differs. A
                                // change to the gray type alone gives false.
                                if (imActiveType.getActiveType().equals(GrayImHelper.getInstance().getActiveType())) {
                                    isChangeActive = false;
                                } else {
                                    isChangeActive = true;
                                }

                                GrayImHelper.getInstance().setActiveType(imActiveType.getActiveType());
                                GrayImHelper.getInstance().setGrayActiveType(imActiveType.getGrayActiveType());

                                // When the new active type equals the gray type, the gray type is
                                // reset to "0". For example, active "2" with gray "2" stores gray
                                // "0".
                                if (!TextUtils.isEmpty(GrayImHelper.getInstance().getActiveType()) && GrayImHelper.getInstance().getActiveType().equals(GrayImHelper.getInstance().getGrayActiveType())) {
                                    GrayImHelper.getInstance().setGrayActiveType("0");
                                }
                                GrayImHelper.getInstance().setChangeActive(isChangeActive);
                                // Observers receive only whether the active type changed, not the
                                // new values themselves.
                                LiveEventBus.get("KEY_IMReceiveGrayMessageObserver").post(isChangeActive);
                            }}catch (Exception e){
                                e.printStackTrace();
                            }

                    }
                }
            });

            PushUtils.getInstance().registerReceiveMessageListener(new IReceiveDomainUpdateMessageCallBack() {
                @Override
                public void MessageCallBack(String serverId, String msgText) {
                    if (TextUtils.isEmpty(msgText)) {
                        return;
                    }

                    System.out.println("域名更新消息处理:" + msgText );
                    // The whole message text is handed to the domain provider SDK to replace its
                    // cached domain list.
                    TYDomainProviderSDK.updateLastCacheDomainBeanList(msgText);
                }
            });

            // One worker thread with a bounded queue of 4000. When the queue is full,
            // MyRejectedExecutionHandler trims it instead of throwing.
            threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(4000),
                    new PushMessageService.MyRejectedExecutionHandler());
            // The client and the room id must be read before LoginIM, because login and
            // joinChatRoom both use them.
            mThirdImClient = PushUtils.getInstance().getThirdImClient();
            matchPushRoomId = PushUtils.getInstance().getDefaultPushRoomId();



            LoginIM();
            // Any exception in the steps above skips the remaining ones, including this job
            // scheduling, and is only printed.
            useJobServiceForKeepAlive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlePushCmd(PushCmd pushCmd) {
        // Only cmdType 0 acts. It requests fresh domains and, in the callback, tells
        // HandlerTimerService to update; other values are ignored.
        if (pushCmd.cmdType == 0) {
            TYDomainProviderSDK.requestDomains(new Callback<Void>() {
                @Override
                public void onCallback(Void data) {
                    HandlerTimerService.updateDomain();
                }
            });
        }
    }

    /**
     * 使用jobservice方式进行拉活
     */
    private void useJobServiceForKeepAlive() {
        // JobScheduler clamps periodic intervals below its minimum (15 minutes on Android N and
        // later), so 15000 ms does not mean the job runs every 15 seconds.
        long intervalMillis = 15000;
        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        if (null == jobScheduler) {
            return;
        }
        // Cancels every job this app has scheduled, not only id 1024. This keeps repeated
        // initService calls from stacking duplicates.
        jobScheduler.cancelAll();
        JobInfo.Builder builder = new JobInfo.Builder(1024, new ComponentName(getPackageName(), ScheduleService.class.getName()));
        builder.setPeriodic(intervalMillis);
        // 设置设备在重启后，是否重新执行任务
        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        int schedule = jobScheduler.schedule(builder.build());
        // schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0), so a value of 0 or less means
        // the job was not accepted.
        if (schedule <= 0) {
            Log.w(TAG, "schedule error！");
        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only runs as a started service.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        if (null != threadPoolExecutor) {
            try {
                // shutdown lets already queued messages finish but rejects new ones. Nulling the
                // field makes the match callback drop later messages before they reach the
                // executor.
                threadPoolExecutor.shutdown();
                threadPoolExecutor = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != mHandler) {
            // A null token removes every pending message, including delayed relogin and join-room
            // retries, so no retry fires after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        Logan.d(TAG,"onDestroy");
    }

    /**
     * Posts immediately to mHandler's thread. It does nothing if the handler is null.
     */
    private void sendHnadlerMessage(int what, int arg1) {
        if (null != mHandler) {
            Message message = new Message();
            message.what = what;
            message.arg1 = arg1;
            mHandler.sendMessage(message);
        }
    }

    /**
     * The delayed variant, used for the 60-second retries of login and room joining.
     */
    private void sendMessageDelayed(int what, int arg1, long delayMillis) {
        try {
            if (null != mHandler) {
                Message message = new Message();
                message.what = what;
                message.arg1 = arg1;
                mHandler.sendMessageDelayed(message, delayMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录IM
     */
    private void LoginIM() {
        // Runs on every login attempt, including each relogin.
        observeUserOnlineStatus();
        // There are three paths. With a stored uid and token it logs in directly. With a uid but
        // no token it fetches a token with isLogin 1. With no uid it fetches a token with isLogin
        // 0 for the 32-character device id, or for a UUID when that is empty.
        String uid = mThirdImClient.getDeviceId();
        String token = mThirdImClient.getDeviceToken();
        String loginId = AppUtils.getDeviceId32();

        if (null != uid && !uid.isEmpty() && null != token && !token.isEmpty()) {
            Logan.d(TAG,mThirdImClient.getIMName() + " login IM uid:" + uid);
            mThirdImClient.login(uid, token, mILoginCallback);
            return;
        }
        if (null != uid && !uid.isEmpty() && TextUtils.isEmpty(token)) {
            getIMToken(uid, 1, mILoginCallback);
            return;
        }
        if (TextUtils.isEmpty(loginId)) {
            loginId = AppUtils.getUUID32();
        }
        getIMToken(loginId, 0, mILoginCallback);
    }

    /**
     * 获取IM token 并登录
     */
    public void getIMToken(String uid, int isLogin, ILoginCallback callback) {
        Logan.w5(TAG,"开始获取token/uid=" + DefaultV.stringV(uid) + "/isLogin=" + isLogin);
        imHttpApi.getNimToken(uid, isLogin, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String data) {
                Logan.w5(TAG,"获取token成功");
                // Logs in with the same uid the token was requested for, passing the caller's
                // callback through.
                mThirdImClient.login(uid, data, callback);
            }

            @Override
            public void onUIFailed(int httpCode, String errMsg) {
                Logan.w5(TAG,"获取token失败code=" + httpCode + "/msg=" + DefaultV.stringV(errMsg));
                Logan.d(TAG,"getNIMToken onFailed errCode:" + httpCode);
                // A failed token request schedules RELOGIN_IM after 60,000 ms, which re-runs
                // LoginIM from the start, so it retries every minute until it succeeds.
                sendMessageDelayed(RELOGIN_IM, 0, 1000 * 60);
            }
        });
    }


    /**
     * 重新登录IM
     */
    private void reLolinIM() {
        LoginIM();
    }

    /**
     * 处理登录失败
     */
    private void handleLoginFail(int code) {
        Logan.d(TAG,"handleLoginFail code:" + code);
        // Failure codes equal to 2 or 4 stop retrying. Any other code schedules a relogin a minute
        // later; for example, code 302 clears the token in onFail, and the relogin then fetches a
        // new token.
        if (RELOGIN_IM == code || LOGIN_FAIL == code) {
            Logan.d(TAG,"handleLoginFail 服务端返回的token错误, code" + code);
            return;
        }

        sendMessageDelayed(RELOGIN_IM, 0, 1000 * 60);

    }

    /**
     * 加入推送聊天室
     */
    private synchronized void joinChatRoom() {
        // Joins three rooms: the match push room, the gray-switch room and the domain-update room.
        // Only a failure to join the match room is retried, and only while isLogin is true.
        Logan.d(TAG,"joinChatRoom roomId:" + matchPushRoomId);
        observeChatRoomOnlineStatus();
        String roomId = String.valueOf(matchPushRoomId);
        mThirdImClient.joinChatRoom(roomId, new ICallback() {
            @Override
            public void onSuccess() {
                Logan.d(TAG,"joinChatRoom onSuccess");
            }

            @Override
            public void onFail(int code) {
                Logan.d(TAG,"joinChatRoom onFail");
                if (isLogin) {
                    // The retry comes back as JOIN_ROOM_FAIL after 60 s and rejoins all three
                    // rooms.
                    sendMessageDelayed(JOIN_ROOM_FAIL, code, 1000 * 60);
                }
            }
        });


        // The gray-switch and domain-update joins have no retry; both of their callbacks only log.
        this.mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getImGraySwitchRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.w1("聊天室/switch", "加入云信聊天室切换推送成功");
            }

            @Override
            public void onFail(int code) {
                Logan.w1("聊天室/switch", "加入云信聊天室切换推送成功");
            }
        });


        this.mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getDomainUpdateRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.w1("聊天室/DomainUpdate", "加入云信聊天室切换推送成功");
            }

            @Override
            public void onFail(int code) {
                Logan.w1("聊天室/DomainUpdate", "加入云信聊天室切换推送成功");
            }
        });
    }

    /**
     * 监听聊天室在线状态变化
     */
    private synchronized void observeChatRoomOnlineStatus() {
        // Observes only the match push room, and only logs status changes; it triggers no rejoin.
        mThirdImClient.observeChatRoomOnlineStatus(String.valueOf(matchPushRoomId), new IChatRoomOnlineStatus() {
            @Override
            public void onJoinStatus(int status) {
                Logan.d(TAG,"chatRoom(" + matchPushRoomId + ") onJoin Status code:" + status);
            }

            @Override
            public void onlineStatus(int status) {
                Logan.d(TAG,"chatRoom(" + matchPushRoomId + ") online status code:" + status);
            }
        });
    }

    /**
     * 监听用户在线状态
     */
    private synchronized void observeUserOnlineStatus() {
        // Only logs the status code; it does not change isLogin or trigger a relogin.
        mThirdImClient.observeUserOnlineStatus(code -> Logan.d(TAG,"user online status code:" + code));
    }




    /**
     * Used when the 4000-slot queue is full. It drops the oldest queued messages rather than the
     * newest one and then resubmits the rejected task.
     */
    public static class MyRejectedExecutionHandler implements RejectedExecutionHandler {


        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (executor != null) {
                if (!executor.isShutdown()) {
                    // It removes at most 100 entries and stops once the queue is at or below 3500.
                    // For example, a full queue of 4000 loses 100 messages and ends at 3900.
                    for (int i = 0; i < 100; i++) {
                        if (executor.getQueue().size() > 3500) {
                            // poll takes the head of the queue, which is the oldest waiting
                            // message, and discards it unprocessed.
                            executor.getQueue().poll();
                        } else {
                            break;
                        }
                    }
                    if (executor.getQueue().size() > 3000) { // 超过进行GC
                        // Above 3000 entries after trimming, for example at 3900, it asks the VM
                        // to collect garbage. This is only a hint.
                        System.gc();
                    }
                    // The rejected task is submitted again to the same executor. Once the executor
                    // is shut down, rejected tasks are simply dropped.
                    executor.execute(r);
                }
            }
        }
    }
}
