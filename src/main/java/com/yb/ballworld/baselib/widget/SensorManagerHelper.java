/*
 * Detects shakes from accelerometer samples and notifies a listener. The constructor registers for
 * samples at game rate, and stop() unregisters. onSensorChanged keeps the previous reading and its
 * time, and compares readings at most once every 50 ms. The listener can be set or replaced at any
 * time, because it is read again on each sample.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detector on the accelerometer; listens from construction until stop().
 */
public class SensorManagerHelper implements SensorEventListener {

    /** Speed (change of acceleration per second, scaled) above which a move counts as a shake. */
    private static final int SPEED_THRESHOLD = 3000;
    private static final int UPDATE_INTERVAL_MS = 50;
    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private float lastX, lastY, lastZ;
    private long lastUpdateTime;

    public SensorManagerHelper(Context context) {
        // The application context is used so the helper holds no Activity. If there is no sensor
        // service or no accelerometer, nothing registers and no shake is ever reported.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long interval = now - lastUpdateTime;
        if (interval < UPDATE_INTERVAL_MS) {
            return;
        }
        // On the first sample lastUpdateTime is 0, so the interval is huge and the speed is near
        // 0. That sample only seeds the stored readings.
        lastUpdateTime = now;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Example: a change of magnitude 15 over 50 ms gives 15 / 50 × 10000 = 3000, which counts
        // as a shake. A change of 2 gives only 400.
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        if (speed >= SPEED_THRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
