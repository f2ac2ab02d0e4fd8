/*
 * Reads the track id once through a ContentResolver query keyed by package name, then serves it
 * from SpUtil.
 */
package com.pelrorex.douqiu.xmsport.utils;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.yb.ballworld.common.utils.SpUtil;

/**
 * The install referrer that the Huawei app market hands over through its content provider: a
 * JSON track id ({"channel": ..., "callback": ..., "taskid": ...}), kept once read. Empty when the
 * market is absent or knows no referrer for this package.
 */
public class HuaweiAppmarketUtil {
    private static final Uri PROVIDER = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
    private static final int INDEX_TRACKID = 4;

    public static String getTrackId(String packageName, Application application) {
        // A stored non-empty value returns at once, so the provider is queried only until a track
        // id has been found.
        String kept = SpUtil.getString("SP_HUAWEI_TRACK_ID", "");
        if (!TextUtils.isEmpty(kept)) return kept;
        // try-with-resources closes the cursor on every path, including when the query returns
        // null.
        try (Cursor c = application.getContentResolver().query(PROVIDER, null, null, new String[]{packageName}, null)) {
            // Only the first row is read. Fewer than five columns means no track-id column, so the
            // result is "".
            if (c != null && c.moveToFirst() && c.getColumnCount() > INDEX_TRACKID) {
                String track = c.getString(INDEX_TRACKID);
                // An empty value is not stored, so the next call queries the provider again.
                if (!TextUtils.isEmpty(track)) {
                    SpUtil.put("SP_HUAWEI_TRACK_ID", track);
                    return track;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing provider or a refused query, is printed and ends in
            // "".
            e.printStackTrace();
        }
        return "";
    }
}
