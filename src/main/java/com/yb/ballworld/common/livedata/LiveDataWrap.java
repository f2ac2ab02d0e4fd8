package com.yb.ballworld.common.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData of LiveDataResult, set with the data or the error of a request.
 */
public class LiveDataWrap<T> extends MutableLiveData<LiveDataResult<T>> {

    public void setData(T data) {
        setValue(new LiveDataResult<>(data));
    }

    public void setError(int errorCode, String errorMsg) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setError(errorCode, errorMsg);
        setValue(result);
    }

    /** An error that carries what the request was for (LiveDataObserver.getTag). */
    public void setError(int errorCode, String errorMsg, Object tag) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.setError(errorCode, errorMsg);
        result.setTag(tag);
        setValue(result);
    }
}
