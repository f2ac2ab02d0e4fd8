package com.yb.ballworld.common.im.iminterface;

/** A receiver of IM messages; the sub-interface says which kind of message it takes. */
public interface IReceiveMessageCallBack {
    void MessageCallBack(String serverId, String msgText);
}
