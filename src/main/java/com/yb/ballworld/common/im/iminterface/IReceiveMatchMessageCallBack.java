package com.yb.ballworld.common.im.iminterface;

public interface IReceiveMatchMessageCallBack extends IReceiveMessageCallBack {
}
