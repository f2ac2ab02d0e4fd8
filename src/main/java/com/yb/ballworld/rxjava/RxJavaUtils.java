/*
 * Runs an RxAsyncTask off the main thread and gives its result back on the main thread.
 */
package com.yb.ballworld.rxjava;

import com.yb.ballworld.rxjava.task.RxAsyncTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxJavaUtils {
    /** Runs doInThread on the io scheduler, then doInUIThread with its result on the main thread. */
    public static <T, R> Disposable executeAsyncSingleTask(RxAsyncTask<T, R> task) {
        // In RxJava 2, fromCallable treats a null result as an error, so doInUIThread is skipped.
        // Errors from either step are only printed. The returned Disposable cancels delivery.
        return Observable.fromCallable(() -> task.doInThread(task.getParam()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(task::doInUIThread, Throwable::printStackTrace);
    }
}
