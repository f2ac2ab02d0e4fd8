/*
 * Base of the request callbacks; subclasses add a lifecycle owner, a scope or main-thread delivery
 * on top of these two methods.
 */
package com.yb.ballworld.common.callback;

/**
 * Result of a request: the parsed data, or the error code and message.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailed(int code, String msg);
}
