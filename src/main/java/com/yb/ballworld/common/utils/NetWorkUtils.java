/*
 * Reports whether the active network is connected, using the app context by default.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yb.ballworld.common.baseapp.AppContext;

public class NetWorkUtils {

    public static boolean isNetConnected() {
        return isNetConnected(AppContext.getAppContext());
    }

    public static boolean isNetConnected(Context context) {
        // A missing context or connectivity service counts as offline.
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, e.g. in airplane mode, the result is false.
        return info != null && info.isConnected();
    }
}
