/*
 * Started service that stops itself 30 s after the last start request. On destroy it cancels any
 * pending stop and tells the Lelink SDK to stop browsing.
 */
package com.yb.ballworld.cast.engine;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.hpplay.sdk.source.api.LelinkSourceSDK;

/**
 * Keeps a device search going in the background for a while after the device list asked for it;
 * each new start extends the time. When it stops, the search stops with it.
 */
public class DlnaService extends Service {

    private static final long SEARCH_TIME_MS = 30000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it runs only through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the pending stop before posting a new one restarts the countdown. Starts at 0 s
        // and 20 s therefore end the service at 50 s.
        handler.removeCallbacks(stopRunnable);
        handler.postDelayed(stopRunnable, SEARCH_TIME_MS);
        // If the process is killed, the service is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(stopRunnable);
        LelinkSourceSDK.getInstance().stopBrowse();
        super.onDestroy();
    }
}
