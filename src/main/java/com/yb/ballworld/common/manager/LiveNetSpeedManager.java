/*
 * Samples the app's received-byte counter on the main thread once a minute and reports the average
 * rate to a listener. start records a baseline and schedules the sampling task. That task reports,
 * moves the baseline forward and schedules itself again. stop removes the task.
 */
package com.yb.ballworld.common.manager;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/** Measures the app's download speed (bytes a second) over each minute of playback. */
public class LiveNetSpeedManager {
    static final long PERIOD_MS = 60_000L;

    public interface SpeedEvent {
        void onMinute(long speed);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeedEvent speedEvent;
    private long lastBytes;
    private final Runnable sample = new Runnable() {
        @Override
        public void run() {
            long now = rxBytes();
            // Bytes this minute divided by 60 s: 6,000,000 new bytes gives 6,000,000 × 1000 /
            // 60,000 = 100,000 bytes a second. A counter that went backwards counts as 0.
            long speed = Math.max(0, now - lastBytes) * 1000 / PERIOD_MS;
            lastBytes = now;
            if (speedEvent != null) speedEvent.onMinute(speed);
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    private static long rxBytes() {
        long b = TrafficStats.getUidRxBytes(Process.myUid());
        return b == TrafficStats.UNSUPPORTED ? 0 : b;
    }

    public void setSpeedEvent(SpeedEvent speedEvent) {
        this.speedEvent = speedEvent;
    }

    public void start() {
        // Removing any pending task first keeps repeated starts from running two sampling chains
        // at once.
        stop();
        lastBytes = rxBytes();
        handler.postDelayed(sample, PERIOD_MS);
    }

    public void stop() {
        handler.removeCallbacks(sample);
    }
}
