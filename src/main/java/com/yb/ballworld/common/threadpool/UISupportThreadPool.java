/*
 * Process-wide pool of at most two daemon threads with an unbounded queue. Tasks beyond two wait
 * in order rather than being rejected, and null tasks are ignored.
 */
package com.yb.ballworld.common.threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small pool for work started by screens (statistics, light IO) off the main thread.
 */
public class UISupportThreadPool {
    private static final UISupportThreadPool INSTANCE = new UISupportThreadPool();
    private final AtomicInteger count = new AtomicInteger();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
        // Numbers keep rising as idle threads end and new ones start: ui-support-1 and
        // ui-support-2, then ui-support-3 after a timeout.
        Thread t = new Thread(r, "ui-support-" + count.incrementAndGet());
        t.setDaemon(true);
        return t;
    });

    private UISupportThreadPool() {
        // Lets even the two core threads end after 30 s idle, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static UISupportThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) executor.execute(runnable);
    }
}
