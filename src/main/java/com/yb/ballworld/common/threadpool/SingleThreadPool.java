/*
 * Process-wide executor with one daemon thread named single-pool. Tasks run in submission order
 * and never overlap, and null tasks are ignored.
 */
package com.yb.ballworld.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One worker thread: tasks run one after another in submission order.
 */
public class SingleThreadPool {
    private static final SingleThreadPool INSTANCE = new SingleThreadPool();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "single-pool");
        // A daemon thread does not keep the process alive while it waits.
        t.setDaemon(true);
        return t;
    });

    public static SingleThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) executor.execute(runnable);
    }
}
