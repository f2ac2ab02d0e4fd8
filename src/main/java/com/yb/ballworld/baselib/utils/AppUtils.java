/*
 * Reads the application context from AppContext and offers shortcuts for resources, main-thread
 * posting, opening a browser, the version name, manifest meta-data and device identifiers. Lookups
 * that can fail return "" or null instead of throwing. getDeviceId32 makes an id once and stores
 * it with SpUtil, so later calls return the same value.
 */
package com.yb.ballworld.baselib.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.SpUtil;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * App-wide access to the context, resources, package facts and device ids.
 */
public class AppUtils {
    /** Manifest meta-data naming the distribution channel, and the channels without a start image. */
    private static final String META_CHANNEL = "QTX_CHANNEL";
    private static final String META_NO_START_IMAGE = "NEED_START_IMAGE_CHANNEL";
    /**
     * Returned by getQtxChannel when the meta-data is missing or empty.
     */
    private static final String DEFAULT_CHANNEL = "F0";
    /**
     * Bound to the main looper, so postDelayed runs its runnable on the main thread whatever
     * thread calls it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return AppContext.getAppContext();
    }

    public static Application getApplication() {
        // The cast holds because the application context of an Android app is its Application
        // object.
        return (Application) AppContext.getAppContext().getApplicationContext();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static float getDimension(int resId) {
        return getContext().getResources().getDimension(resId);
    }

    public static int getDimensionPixelOffset(int resId) {
        return getContext().getResources().getDimensionPixelOffset(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Opens the URL in the device's browser.
     */
    public static void startBrowser(String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed because the intent starts from the application context, not from
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getVersionName() {
        try {
            String name = getContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Gives "" when the package info has no version name or cannot be read.
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    private static String getMetaData(String key) {
        try {
            ApplicationInfo info = getContext().getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // Any value type is turned into text, so an integer meta-data 5 becomes "5". Returns
            // null when the key is missing or the lookup fails.
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The distribution channel from the manifest meta-data QTX_CHANNEL; "F0" when not set.
     */
    public static String getQtxChannel() {
        String channel = getMetaData(META_CHANNEL);
        // An empty value also falls back to the default.
        return TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
    }

    /**
     * Comma-separated channels that skip the start image (meta-data NEED_START_IMAGE_CHANNEL);
     * "" when not set.
     */
    public static String getNeedStartImageChannel() {
        String channels = getMetaData(META_NO_START_IMAGE);
        // Unlike the channel, an empty value is returned unchanged.
        return channels == null ? "" : channels;
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        try {
            String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The IMEI of the given SIM slot; "" when the system does not give it (no permission, no
     * telephony, or Android 10 and later).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) return "";
            // From API 26 (O) the IMEI comes from getImei for the slot, while earlier versions
            // call getDeviceId, which ignores the slot.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(slot) : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * A 32-character device id, stored under SP_DEVICE_ID once made: the MD5 of the Android id
     * with the device model, or a random UUID when the Android id is missing.
     */
    public static synchronized String getDeviceId32() {
        String id = SpUtil.getString("SP_DEVICE_ID");
        if (!TextUtils.isEmpty(id)) return id;
        String androidId = getAndroidId();
        // The hashed text is androidId|model|packageName.
        id = TextUtils.isEmpty(androidId) ? getUUID32() : md5(androidId + "|" + getDeviceModel() + "|" + getPackageName());
        SpUtil.put("SP_DEVICE_ID", id);
        return id;
    }

    public static String getUUID32() {
        // A 36-character UUID minus its four dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String md5(String s) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff and formatting as %02x gives two lowercase hex digits per byte, so
            // 16 digest bytes become 32 characters.
            for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            // On failure a random 32-character UUID is returned, so the length stays the same.
            return getUUID32();
        }
    }
}
