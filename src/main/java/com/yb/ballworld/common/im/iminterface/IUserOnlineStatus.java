package com.yb.ballworld.common.im.iminterface;

public interface IUserOnlineStatus {
    void onStatus(int code);
}
