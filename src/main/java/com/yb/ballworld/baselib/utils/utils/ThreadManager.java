/*
 * Runs one repeating background task at a time on a lazily created single daemon thread.
 * Scheduling a new task cancels the previous one. Both methods synchronize on the shared proxy, so
 * they can be called from any thread.
 */
package com.yb.ballworld.baselib.utils.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A scheduler for repeating background work.
 */
public class ThreadManager {
    /**
     * Shared by all callers, so their tasks replace one another.
     */
    private static final ThreadPollProxy PROXY = new ThreadPollProxy();

    public static ThreadPollProxy getThreadPollProxy() {
        return PROXY;
    }

    public static class ThreadPollProxy {
        private ScheduledExecutorService executor;
        private ScheduledFuture<?> task;

        /**
         * Runs the task every periodSeconds seconds, first after one period. A task already
         * running is replaced.
         */
        public synchronized void executeFixTimeWork(Runnable runnable, long periodSeconds) {
            cancelRunningTask();
            // Created on first use, and again if the executor was shut down.
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newSingleThreadScheduledExecutor(r -> {
                    Thread t = new Thread(r, "fix-time-work");
                    // A daemon thread does not keep the JVM from exiting.
                    t.setDaemon(true);
                    return t;
                });
            }
            task = executor.scheduleAtFixedRate(() -> {
                try {
                    // Exceptions are caught because scheduleAtFixedRate stops repeating once a run
                    // throws.
                    runnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, periodSeconds, periodSeconds, TimeUnit.SECONDS);
        }

        public synchronized void cancelRunningTask() {
            if (task != null) {
                // cancel(false) lets a run already in progress finish, but no further runs start.
                task.cancel(false);
                task = null;
            }
        }
    }
}
