/*
 * Callback for a lookup, getting either the data string or an error code and message.
 */
package com.yb.ballworld.manager;

/**
 * The result of a channel-info lookup: the value, or the error code and message.
 */
public interface CallbackWithStatus {
    void onSuccess(String data);

    void onErr(int code, String msg);
}
