/*
 * Runs one app-wide 10-second tick on the main looper that drives periodic work. That work covers
 * online and activity statistics, restarting the push and IM services, event-bus refresh signals,
 * a one-time sensor stop, and domain reachability checks. start() posts the runnable, and each run
 * calls statics(), then send(), then start() again, until stop() sets isStop. Tick counts in
 * counter pace the statistics, while send() paces its events by wall-clock timestamps kept in
 * fields. onFinish() reports the online seconds accrued since the last tick.
 */
package com.pelrorex.douqiu.xmsport.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.bfw.tydomain.provider.bean.PingResultBean;
import com.bfw.tydomain.provider.callback.Callback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.httpapi.MainHttpApi;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.api.StatisticsHttpApi;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.util.WaterMarkMatchManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rxhttp.wrapper.entity.Response;

/**
 * 主页面 handler 循环
 */
public class HandlerTimerService {

    /**
     * Tick period in ms. Every counter-based interval in statics() assumes it; for example,
     * counter % 6 means about one minute.
     */
    private static final int TIME = 1000 * 10;
    private Context mApplicationContext;
    /**
     * Number of completed ticks. It starts at 0, so the first tick fires every counter-based
     * branch in statics().
     */
    private int counter = 0;
    private final StatisticsHttpApi statisticsHttpApi = new StatisticsHttpApi();
    private final MainHttpApi mainHttpApi = new MainHttpApi();

    //handler
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private static HandlerTimerService mHandlerTimerService;
    private boolean isStop = false;
    /**
     * Time of the latest start() or tick, read by isLive() and onFinish().
     */
    private long startTime = 0;
    /**
     * These timestamps start at 0, so the first foreground send() posts every interval event at
     * once, because now minus 0 exceeds each threshold.
     */
    private long lastScoreRefresh = 0;
    private long lastDetailRefresh = 0;
    private long lastDomainCheck = 0;
    private long last60sRefresh = 0;
    /**
     * A value of 0 means not yet armed, and -1 means the stop-sensor event was already posted. Any
     * other value is the moment the 30-minute idle window began.
     */
    private long sensorIdleStart = 0;
    private long last300sRefresh = 0;
    private long last180sRefresh = 0;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // stop() does not remove an already posted callback. A pending run after stop()
            // therefore returns here without calling start(), which ends the loop.
            if (isStop) {
                return;
            }
            startTime = System.currentTimeMillis();
            //统计在线时长
            statics();
            //发消息
            send();
            //再次启动
            start();
        }
    };

    /**
     * Keeps only the application context, so the long-lived singleton holds no Activity.
     */
    private HandlerTimerService(Context context) {
        mApplicationContext = context.getApplicationContext();
    }

    /**
     * Double-checked creation: only the context passed on the first call is used, and later
     * arguments are ignored.
     */
    public static HandlerTimerService getInstance(Context context) {
        if (mHandlerTimerService == null) {
            synchronized (HandlerTimerService.class) {
                if (mHandlerTimerService == null) {
                    mHandlerTimerService = new HandlerTimerService(context);
                }
            }
        }
        return mHandlerTimerService;
    }

    public boolean isLive() {
        // The loop counts as alive while the last tick started at most 15 s ago (TIME plus 5 s
        // slack). Example: startTime 100000 and now 114000 give 14000 <= 15000, so true; at 115001
        // it turns false.
        return (System.currentTimeMillis() - startTime) <= TIME + 5000;
    }

    public void start() {
        isStop = false;
        startTime = System.currentTimeMillis();
        // Removing first keeps at most one pending runnable. Calling start() on a running loop
        // therefore restarts the 10 s delay instead of doubling the ticks.
        timerHandler.removeCallbacks(runnable);
        timerHandler.postDelayed(runnable, TIME);
    }

    private void send() {
        // Refresh events are posted only while the app is in front; the domain check at the end of
        // this method is outside this test.
        if (AppContext.isFrontRunning()) {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                    // This block runs on an RxJava computation thread, not the main looper, so the
                    // refresh timestamps are written from that thread.
                    try {
                        //30s  刷新比赛状态列表
                        long time = System.currentTimeMillis();
                        // Using 29000 rather than 30000 absorbs tick drift. Ticks land a little
                        // over 10 s apart, so the third tick after a refresh (about 30 s) passes,
                        // while the second (about 20 s) does not.
                        if (time - lastScoreRefresh >= 29000) {
                            LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                                    .post(new TimeToRefreshScoreDataEvent());
                            //30s  抓取所有赛事数据
                            LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class)
                                    .post(new TimeToRefreshScoreDataEvent());
                            lastScoreRefresh = System.currentTimeMillis();
                        }
                        //  单场刷新比赛数据
                        time = System.currentTimeMillis();
                        // The same slack applies here: 19000 fires on every second tick, roughly
                        // every 20 s.
                        if (time - lastDetailRefresh >= 19000) {
                            LiveEventBus.get("KEY_TimeToRefreshScoreDataDetial", TimeToRefreshScoreDataEvent.class)
                                    .post(new TimeToRefreshScoreDataEvent());
                            lastDetailRefresh = System.currentTimeMillis();
                        }

                        //  60s  抓取非滚球列表
                        time = System.currentTimeMillis();
                        if (time - last60sRefresh >= 60000) {
                            LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                                    .post(new TimeToRefreshScoreDataEvent());
                            last60sRefresh = System.currentTimeMillis();
                        }
                        /**
                         * 关闭重力感应  避免长时间的空转造成耗电;
                         */
                        if (System.currentTimeMillis() - sensorIdleStart > (30 * 60 * 1000) && sensorIdleStart != -1) { //每半个小时检测一次
                            // This works in two phases. The first pass, with sensorIdleStart at 0,
                            // passes the elapsed test at once and only records the start time. The
                            // next pass, more than 30 minutes later, posts KEY_STOP_SENSOR and
                            // sets -1. After that the guard never passes again, because nothing in
                            // this class resets the field.
                            if (sensorIdleStart == 0) {
                                sensorIdleStart = System.currentTimeMillis();
                            } else {
                                sensorIdleStart = -1;
                                LiveEventBus.get("KEY_STOP_SENSOR", String.class).post("");
                            }
                        }
                        //  300s  抓取国内足彩数据
                        time = System.currentTimeMillis();
                        if (time - last300sRefresh >= 300000) {
                            LiveEventBus.get("KEY_REFRESH_RATE_300S", TimeToRefreshScoreDataEvent.class)
                                    .post(new TimeToRefreshScoreDataEvent());
                            last300sRefresh = System.currentTimeMillis();
                        }

                        // 180s  抓取足球滚球赛事数据
                        time = System.currentTimeMillis();
                        if (time - last180sRefresh >= 180000) {
                            LiveEventBus.get("KEY_REFRESH_RATE_180S", TimeToRefreshScoreDataEvent.class)
                                    .post(new TimeToRefreshScoreDataEvent());
                            last180sRefresh = System.currentTimeMillis();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The emitted string goes to an Observer that ignores every callback, and
                    // errors above are caught. The subscription only serves to run this block off
                    // the main thread.
                    emitter.onNext(mApplicationContext.getString(R.string.touch_callback));
                }
            }).subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        //多域名轮询
        // 检测域名间隔为 8分钟
        long time = System.currentTimeMillis();
        // lastDomainCheck == 0 forces a domain check on the first tick, which is already implied by the
        // elapsed-time test; after that the check runs every 8 minutes whether or not the app is
        // in front, though updateDomain itself checks.
        if (time - lastDomainCheck >= 480000 || lastDomainCheck == 0) {
            // The timestamp is updated even when updateDomain skips because the app is in
            // background. The next attempt then waits another 480000 ms (8 min).
            lastDomainCheck = System.currentTimeMillis();
            updateDomain();
        }
    }

    public void stop() {
        // This only sets the flag. A callback already posted still runs once, then exits on the
        // isStop check without rescheduling.
        isStop = true;
    }

    private void statics() {
        try {
            WaterMarkMatchManager.INSTANCE.addTime();
            // With 10 s ticks, counter % 3 hits about every 30 s, counter % 6 about every minute,
            // and counter % 30 about every 5 minutes.
            if (counter % 3 == 0) {
                startPushService(mApplicationContext);
                startIMService(mApplicationContext);
            }
            //在线统计,5分钟 发一次
            if (counter % 30 == 0) {
                //当前是10s循环 服务器是5分钟为一个周期
                upDateTime(300);
            }
            //活跃统计,1分钟发一次
            if (counter % 6 == 0) {
                upDateTimeActive();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The counter advances even when a branch above throws, so the cadence stays tied to the
        // number of ticks.
        counter++;
    }

    private void upDateTimeActive() {
        // Activity is reported only for a logged-in user, and both callbacks discard the response.
        if (LoginManager.getUserInfo() != null) {
            statisticsHttpApi.onlineActiveTime(new ApiCallback<Response<String>>() {
                @Override
                public void onSuccess(Response<String> data) {
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                }
            });
        }
    }

    private void upDateTime(int timeSec) {
        // Online time is reported only for a logged-in user; the result is ignored.
        if (LoginManager.getUserInfo() != null) {
            statisticsHttpApi.postOnlineTime(timeSec, new ApiCallback<Response<String>>() {
                @Override
                public void onSuccess(Response<String> data) {

                }

                @Override
                public void onFailed(int errCode, String errMsg) {

                }
            });
        }
    }

    //推送
    public static void startPushService(Context context) {
        try {
            if (AppContext.isFrontRunning()) {
                // 避免重复启动
                boolean isRunning = PushMessageService.isRunning();
                // The isRunning test prevents a second start while the service is alive. The whole
                // call is also skipped while the app is in background.
                if (!isRunning) {
                    PushMessageService.startService(context, PushMessageService.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //IM
    public static void startIMService(Context context) {
        try {
            if (AppContext.isFrontRunning()) {
                // 避免重复启动
                boolean isRunning = IMMessageService.isRunning();
                // This follows the same rule as the push service: start only in front, and only
                // when the service is not already running.
                if (!isRunning) {
                    IMMessageService.startService(context, IMMessageService.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //检测轮询域名
    public static void updateDomain() {
        if (AppContext.isFrontRunning()) {
            TYDomainProviderSDK.getValidDomainReachbility(new Callback<PingResultBean>() {
                @Override
                public void onCallback(PingResultBean pingResultBean) {
                    // The cached domain is replaced only when the result is non-null and both the
                    // net-state and state flags are true; otherwise the current domain stays. The
                    // second callback is left empty.
                    if (pingResultBean != null && pingResultBean.isNetState() && pingResultBean.isState()) {
                        DomainCacheManager.getInstance().setNewDomain(pingResultBean.getDomainBean());
                    }
                }
            }, new Callback<Void>() {
                @Override
                public void onCallback(Void unused) {

                }
            });
        }
    }

    public void onFinish() {
        long stopTime = System.currentTimeMillis();
        // The result is the seconds since the last tick plus counter % 3. Example: counter 7 and
        // startTime 4500 ms ago give 7 % 3 = 1, plus 4500 / 1000 = 4, so upDateTime(5).
        int time = (int) (counter % 3 + ((stopTime - startTime) / 1000));
        // Nothing is sent when the sum is 0, for example when counter is a multiple of 3 and less
        // than a second has passed since the tick.
        if (time > 0) {
            upDateTime(time);
        }
    }
}
