package com.yb.ballworld.common.im.iminterface;

public interface IReceiveChatMessageCallBack extends IReceiveMessageCallBack {
}
