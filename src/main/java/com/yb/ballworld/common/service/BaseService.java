/*
 * Starts subclasses as foreground services on Android 8 and later. There, startService uses
 * startForegroundService, and onCreate creates the subclass's notification channel and calls
 * startForeground before handing over to initService. Below Android 8 the service runs as an
 * ordinary started service with no notification.
 */
package com.yb.ballworld.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Base of the app's long-running services: started in the foreground with a notification of its
 * own channel, then initService.
 */
public abstract class BaseService extends Service {

    public static void startService(Context context, Class<? extends Service> clazz) {
        Intent intent = new Intent(context, clazz);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way must call startForeground soon after, and onCreate does.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Minimum importance keeps the required notification as quiet as the channel allows.
            manager.createNotificationChannel(new NotificationChannel(getChannelId(), getServerName(), NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(this, getChannelId())
                    .setSmallIcon(getApplicationInfo().icon)
                    .setContentTitle(getServerName())
                    .build();
            // The notification id comes from the service name's hash, so the same name always
            // gives the same id.
            startForeground(getServerName().hashCode(), notification);
        }
        // Runs after the foreground setup, so subclass work starts only once the service is in the
        // foreground.
        initService();
    }

    public abstract void initService();

    public abstract String getChannelId();

    public abstract String getServerName();
}
