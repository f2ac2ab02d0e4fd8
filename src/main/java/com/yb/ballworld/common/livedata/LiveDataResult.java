package com.yb.ballworld.common.livedata;

/**
 * What a LiveData carries for a request: the data, or the error code and message.
 */
public class LiveDataResult<T> {
    private T data;
    private boolean successed;
    private int errorCode;
    private String errorMsg = "";
    private Object tag;

    public LiveDataResult() {
    }

    public LiveDataResult(T data) {
        setData(data);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        this.successed = true;
    }

    public void setError(int errorCode, String errorMsg) {
        this.successed = false;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccessed() {
        return successed;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setSuccessed(boolean successed) {
        this.successed = successed;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /** What the request was for, when the observer needs to tell results apart. */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
