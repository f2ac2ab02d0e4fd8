/*
 * Returns the received-byte count for the app's own uid, with 0 in place of the platform's
 * unsupported value.
 */
package com.yb.ballworld.utils;

import android.content.Context;
import android.net.TrafficStats;

/** Bytes the app has received since boot. */
public class TraficcUtil {
    public static long getUidRxBytes(Context context) {
        long b = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return b == TrafficStats.UNSUPPORTED ? 0 : b;
    }
}
