package com.yb.ballworld.common.im.iminterface;

public interface IReceiveAnchorInfoMessageCallBack extends IReceiveMessageCallBack {
}
