package com.yb.ballworld.common.livedata;

import androidx.lifecycle.Observer;

/**
 * Observer of a LiveDataResult: onSuccess with the data, or onFailed with the error.
 */
public abstract class LiveDataObserver<T> implements Observer<LiveDataResult<T>> {
    private Object tag;

    @Override
    public void onChanged(LiveDataResult<T> result) {
        if (result == null) {
            return;
        }
        tag = result.getTag();
        if (result.isSuccessed()) {
            onSuccess(result.getData());
        } else {
            onFailed(result.getErrorCode(), result.getErrorMsg());
        }
    }

    public abstract void onSuccess(T data);

    public void onFailed(int errorCode, String errorMessage) {
    }

    /** The tag of the result being delivered. */
    public Object getTag() {
        return tag;
    }
}
