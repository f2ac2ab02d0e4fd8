/*
 * Lets a lambda take an ErrorInfo instead of a Throwable, with accept printing the stack trace
 * first. An empty lambda silently drops the error.
 */
package com.yb.ballworld.common.api;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for the requests' subscribe calls: wraps the Throwable into an ErrorInfo.
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error) throws Exception;
}
