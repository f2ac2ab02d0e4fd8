/*
 * Appends timestamped lines to per-topic files, handing each write to a single-thread pool so file
 * work stays off the caller's thread.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.util.Log;

import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.threadpool.SingleThreadPool;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Diagnostic logs appended to files under the app's files dir ("logs/"), written on a single
 * background thread. Off in release builds; callers check openReleaseLog before building costly
 * text.
 */
public class AppendFile {
    public static boolean openReleaseLog = !DebugUtils.isReleaseModel();

    public static void writeToMatchDetailFile(String text) {
        // No newline is added here, so callers end their own text with one.
        append("match_detail.txt", text);
    }

    public static void writeToLivePushFile(Object serverId, String msgText) {
        append("live_push.txt", serverId + ": " + msgText + "\n");
    }

    private static void append(final String fileName, final String text) {
        if (!openReleaseLog || text == null) return;
        // The time is taken on the caller's thread, so it marks when the event happened rather
        // than when the queued write runs.
        final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        SingleThreadPool.getInstance().execute(() -> {
            Context context = AppContext.getAppContext();
            if (context == null) return;
            File dir = new File(context.getFilesDir(), "logs");
            // If the folder cannot be created, the line is dropped silently.
            if (!dir.exists() && !dir.mkdirs()) return;
            // The true flag opens the file in append mode; try-with-resources closes the writer
            // even when the write fails.
            try (Writer w = new FileWriter(new File(dir, fileName), true)) {
                w.write(time + " " + text);
            } catch (IOException e) {
                Log.w("AppendFile", e);
            }
        });
    }
}
