// Stand-in for the maker's preloader (library not served): loads once in the background, hands the result to each listener.
package com.bfw.lib.preloader;

import android.os.Handler;
import android.os.Looper;

import com.bfw.lib.preloader.listener.DataListener;
import com.bfw.lib.preloader.listener.DataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Preloader {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, Task<?>> TASKS = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Starts the loader now and returns its id (always above 0). */
    public static <T> int preload(DataLoader<T> loader) {
        int id = NEXT_ID.getAndIncrement();
        Task<T> task = new Task<>();
        TASKS.put(id, task);
        EXECUTOR.execute(() -> {
            T data = null;
            try {
                data = loader.loadData();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            task.finish(data);
        });
        return id;
    }

    /**
     * The listener gets the result on the main thread, at once if it is already there. An unknown
     * id delivers null.
     */
    @SuppressWarnings("unchecked")
    public static <T> void listenData(int id, DataListener<T> listener) {
        Task<T> task = (Task<T>) TASKS.get(id);
        if (task == null) {
            MAIN.post(() -> listener.onDataArrived(null));
        } else {
            task.listen(listener);
        }
    }

    private static final class Task<T> {
        private final List<DataListener<T>> listeners = new ArrayList<>();
        private boolean done;
        private T data;

        synchronized void finish(T result) {
            data = result;
            done = true;
            for (DataListener<T> l : listeners) deliver(l, result);
            listeners.clear();
        }

        synchronized void listen(DataListener<T> listener) {
            if (done) deliver(listener, data);
            else listeners.add(listener);
        }

        private static <T> void deliver(DataListener<T> listener, T result) {
            MAIN.post(() -> listener.onDataArrived(result));
        }
    }
}
