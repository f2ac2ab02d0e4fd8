package com.yb.ballworld.common.im.iminterface;

public interface IReceiveImGraySwitchMessageCallBack extends IReceiveMessageCallBack {
}
