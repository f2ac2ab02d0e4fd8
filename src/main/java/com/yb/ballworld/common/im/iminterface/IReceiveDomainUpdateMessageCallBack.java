package com.yb.ballworld.common.im.iminterface;

public interface IReceiveDomainUpdateMessageCallBack extends IReceiveMessageCallBack {
}
