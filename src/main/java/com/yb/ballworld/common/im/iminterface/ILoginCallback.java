package com.yb.ballworld.common.im.iminterface;

public interface ILoginCallback {
    void onSuccess(String uid, String token);

    void onFail(int code);
}
