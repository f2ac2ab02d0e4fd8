package com.yb.ballworld.common.im.jp.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.im.ImHttpApi;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Notification push (the push SDK cannot be had): registers the device with the server and shows
 * each pushed notification; tapping it opens the app with the push's extras, which the main
 * screen hands to JPushJumpUtils.
 */
public class PushManager {
    private static final String CHANNEL = "push";
    private static Context app;

    public static void init(Context context) {
        app = context.getApplicationContext();
    }

    public static void postJPRegistrationID() {
        new ImHttpApi().registerPush(AppUtils.getDeviceId32())
                .subscribe(id -> Logan.d("PushManager", "registered " + id), (OnError) e -> Logan.d("PushManager", e.getErrorMsg()));
    }

    /** A notification {"title","content","extras":{...}} as the push service delivers it. */
    public static void onNotification(String text) {
        if (app == null) return;
        try {
            JSONObject o = new JSONObject(text);
            Bundle extras = new Bundle();
            JSONObject ex = o.optJSONObject("extras");
            if (ex != null) {
                for (Iterator<String> it = ex.keys(); it.hasNext(); ) {
                    String k = it.next();
                    extras.putString(k, ex.optString(k));
                }
            }
            // the launcher activity by its component: no MAIN/LAUNCHER, so a running app's splash takes it as a push
            Intent open = new Intent().setComponent(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent());
            open.putExtra(BaseCommonConstant.Android_Push_Extra_Bundle, extras);
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            }
            Notification n = new Notification.Builder(app, CHANNEL)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(o.optString("title"))
                    .setContentText(o.optString("content"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(app, text.hashCode(), open,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .build();
            nm.notify(text.hashCode(), n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
