/*
 * Hands one value of type T to a caller-supplied action and returns nothing.
 */
package com.yb.ballworld.common.callback;

/**
 * A one-argument action.
 */
public interface Action1<T> {
    void call(T t);
}
