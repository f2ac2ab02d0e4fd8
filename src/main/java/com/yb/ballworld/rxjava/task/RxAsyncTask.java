/*
 * Holds an input fixed at construction for a two-step background task.
 */
package com.yb.ballworld.rxjava.task;

/** A job run off the main thread on its input, whose result is then handed to the main thread. */
public abstract class RxAsyncTask<T, R> {
    /**
     * Given to doInThread by RxJavaUtils.executeAsyncSingleTask.
     */
    private final T param;

    public RxAsyncTask(T param) {
        this.param = param;
    }

    public T getParam() {
        return param;
    }

    public abstract R doInThread(T param);

    public abstract void doInUIThread(R result);
}
