/*
 * Reads the channel code stored for this install, either directly or delivered to a listener on
 * the main thread through one shared handler.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.SpUtil;

/**
 * The install attribution: the channel (agent) code an install came with. The code is the one the
 * app recorded at its first launch from an invitation (SP_CHANNEL_NUM_FOR_INSTALL); "" when there
 * is none.
 */
public class OpenInstallUtils {
    private static final OpenInstallUtils INSTANCE = new OpenInstallUtils();
    /**
     * Shared by every getChannelId(listener) call, so clearWake can drop all pending deliveries at
     * once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ChannelListener {
        void onResult(String channelId);
    }

    public static OpenInstallUtils getI() {
        return INSTANCE;
    }

    /**
     * Makes sure the stored code can be read from this point on.
     */
    public void init(Application application) {
        AppContext.init(application);
    }

    public String getChannelId() {
        String channel = SpUtil.getString("SP_CHANNEL_NUM_FOR_INSTALL");
        // A missing or empty stored value both come back as "".
        return TextUtils.isEmpty(channel) ? "" : channel;
    }

    /**
     * Delivers the channel code on the main thread.
     */
    public void getChannelId(final ChannelListener listener) {
        if (listener == null) return;
        // The value is read when the call is made, not when the listener runs.
        final String channel = getChannelId();
        // Posted even when called on the main thread, so onResult always runs later and never
        // inside this call.
        handler.post(() -> listener.onResult(channel));
    }

    /**
     * Drops pending deliveries; called when the main screen goes away.
     */
    public void clearWake() {
        // Listeners posted but not yet run are never called.
        handler.removeCallbacksAndMessages(null);
    }
}
