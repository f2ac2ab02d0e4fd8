/*
 * Installs a process-wide uncaught-exception handler that logs each crash with the app id and
 * thread name. It then passes the crash on to the handler that was installed before it.
 */
package com.yb.ballworld.common.thirdparty.bugly;

import android.app.Application;
import android.util.Log;

/**
 * Crash reporting (stands in for the Bugly crash-report service, which is not served): uncaught
 * exceptions are logged with the app id before the previous handler runs.
 */
public class BuglyMananger {
    public static void initBugly(Application application, Class<?> mainActivity, String appId, boolean debug) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A second call finds its own handler already in place and returns, so loggers never stack
        // up.
        if (previous instanceof CrashLogger) return;
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(appId, previous));
    }

    private static final class CrashLogger implements Thread.UncaughtExceptionHandler {
        private final String appId;
        private final Thread.UncaughtExceptionHandler previous;

        CrashLogger(String appId, Thread.UncaughtExceptionHandler previous) {
            this.appId = appId;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Log.e("Bugly", "crash (" + appId + ") in " + t.getName(), e);
            // Passing the crash on keeps whatever the earlier handler did on a crash; with no
            // earlier handler the crash is only logged.
            if (previous != null) previous.uncaughtException(t, e);
        }
    }
}
