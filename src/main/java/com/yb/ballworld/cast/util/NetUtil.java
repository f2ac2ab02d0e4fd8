/*
 * Static network check helper; the private constructor prevents instances.
 */
package com.yb.ballworld.cast.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetUtil {

    private NetUtil() {
    }

    /** Whether the device is on a connected Wi-Fi network, the one cast receivers share. */
    public static boolean isWIFIAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // This needs an active network that is both connected and of Wi-Fi type. Mobile data, no
        // network or a null context all return false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
