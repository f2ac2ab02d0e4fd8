/*
 * Holds splash state across configuration changes. The constructor restores the channel config
 * kept in SpUtil. loadChannelConfig may replace it and signals the outcome through
 * channelLoadData, and updateChannelConfig then writes whichever config is current back to SpUtil
 * and to ChannelInfoManager. The countdown posts remaining seconds to timerData, and loadImage
 * posts the kept launch image to imageData. Requests run inside onScopeStart, and onCleared
 * disposes the timer.
 */
package com.pelrorex.douqiu.xmsport.ui.vm;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.information.ui.home.bean.LaunchImg;
import com.yb.ballworld.manager.ChannelInfoManager;
import com.yb.ballworld.mission.LineServiceData2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The splash screen's state: the channel config (loaded now, or kept from the last start), the
 * countdown and the start image that InfoHttpApi downloaded on an earlier start.
 */
public class SplashVM extends BaseViewModel {
    /** Key of the channel config kept from the last start. */
    public static final String SP_CHANNEL_CONFIG = "SP_CHANNEL_CONFIG";
    /** Key of the start image that InfoHttpApi.getLaunchImg keeps. */
    public static final String SP_LAUNCH_IMG = "SP_LAUNCH_IMG";
    /**
     * Length of the countdown in seconds, and also the number of ticks taken.
     */
    private static final long COUNT_DOWN = 3;

    public MutableLiveData<LiveDataResult<Long>> timerData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<LaunchImg>> imageData = new MutableLiveData<>();
    public LiveDataWrap<Boolean> channelLoadData = new LiveDataWrap<>();

    private final SplashHttpApi splashHttpApi = new SplashHttpApi();
    private LineServiceData2 channelConfig;
    private Disposable timer;
    private boolean timerStart;
    /**
     * Seconds left. Together with timerStart it decides isFinishTimer.
     */
    private long timeLeft = COUNT_DOWN;

    public SplashVM(@NonNull Application application) {
        super(application);
        // Restored from the previous start, so hasChannelConfig can be true before any request is
        // made.
        channelConfig = JsonUtil.jsonToObject(SpUtil.getString(SP_CHANNEL_CONFIG), LineServiceData2.class);
    }

    public void loadChannelConfig() {
        onScopeStart(splashHttpApi.getEchatUrl2(new ApiCallback<LineServiceData2>() {
            @Override
            public void onSuccess(LineServiceData2 data) {
                // A null response keeps the config restored from SpUtil, but channelLoadData still
                // reports false for it.
                if (data != null) {
                    channelConfig = data;
                }
                channelLoadData.setData(data != null);
            }

            @Override
            public void onFailed(int code, String msg) {
                channelLoadData.setError(code, msg);
            }
        }));
    }

    /**
     * True for either a config loaded now or one restored in the constructor.
     */
    public boolean hasChannelConfig() {
        return channelConfig != null;
    }

    /**
     * Keeps the config for the next start and hands it to ChannelInfoManager.
     */
    public void updateChannelConfig() {
        // With no config, nothing is written and ChannelInfoManager is left unchanged.
        if (channelConfig != null) {
            SpUtil.put(SP_CHANNEL_CONFIG, JsonUtil.toJsonStr(channelConfig));
            ChannelInfoManager.INSTANCE.setBean(channelConfig);
        }
    }

    public boolean enableShowGuide() {
        return false;
    }

    public void startTimer() {
        // Disposing first means a second startTimer restarts the countdown instead of running two
        // timers.
        stopTimer();
        timerStart = true;
        timeLeft = COUNT_DOWN;
        // The first interval tick comes after one second, so the full value 3 is posted
        // immediately.
        timerData.setValue(new LiveDataResult<>(timeLeft));
        timer = Observable.interval(1, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(COUNT_DOWN)
                .subscribe(tick -> {
                    // Ticks arrive as 0, 1 and 2 and give 2, 1 and 0. take(3) then completes, so
                    // the last value posted is 0 about three seconds after the start.
                    timeLeft = COUNT_DOWN - tick - 1;
                    timerData.setValue(new LiveDataResult<>(timeLeft));
                });
    }

    public void stopTimer() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    public boolean isTimerStart() {
        return timerStart;
    }

    /**
     * False before the first startTimer even though timeLeft starts at 0 seconds remaining only
     * after the ticks. It becomes true once the tick that gives 0 has arrived.
     */
    public boolean isFinishTimer() {
        return timerStart && timeLeft <= 0;
    }

    private LaunchImg cachedImage() {
        return JsonUtil.jsonToObject(SpUtil.getString(SP_LAUNCH_IMG), LaunchImg.class);
    }

    public boolean hasImageConfig() {
        LaunchImg img = cachedImage();
        // The kept record alone is not enough: its local file must still exist on disk.
        return img != null && !TextUtils.isEmpty(img.getLocalPath()) && new File(img.getLocalPath()).exists();
    }

    /**
     * Reads the kept start image off the main thread: a picture is decoded, a video is played from
     * its file.
     */
    public void loadImage() {
        onScopeStart(Observable.fromCallable(() -> {
                    LaunchImg img = cachedImage();
                    // Only fileType 1 gets a decoded bitmap. Any other type is posted with just
                    // its path, and a null record is posted as null.
                    if (img != null && img.getFileType() == 1) {
                        img.setBitmap(BitmapFactory.decodeFile(img.getLocalPath()));
                    }
                    return img;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(img -> imageData.setValue(new LiveDataResult<>(img)), Throwable::printStackTrace));
    }

    public boolean isWifiProxy(Application application) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // Reads the JVM proxy properties. An empty host or port, or the port "-1", counts as no
        // proxy.
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }

    public boolean isSuspectDevice(Application application) {
        // True when the build fingerprint starts with "generic" or the model name contains either
        // emulator marker string.
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
    }

    @Override
    protected void onCleared() {
        // Disposes the countdown so no tick writes to timerData after the view model is gone.
        stopTimer();
        super.onCleared();
    }
}
