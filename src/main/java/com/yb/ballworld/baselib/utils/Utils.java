/*
 * A generic one-method callback that hands a result of type T back to its caller.
 */
package com.yb.ballworld.baselib.utils;

public class Utils {

    public interface Callback<T> {
        void onCall(T result);
    }
}
