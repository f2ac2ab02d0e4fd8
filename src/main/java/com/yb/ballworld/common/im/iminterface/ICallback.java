package com.yb.ballworld.common.im.iminterface;

public interface ICallback {
    void onSuccess();

    void onFail(int code);
}
