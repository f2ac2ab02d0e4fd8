package com.yb.ballworld.common.im.iminterface;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.im.ImMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the chat line's messages: chat goes to the chat listeners (serverId = the room) and to
 * KEY_IMReceiveChatMessageObserver; pushes (other kinds, or anything in the push room) go to
 * PushUtils' listeners.
 */
public class IMMessageReceive {
    private static final IMMessageReceive INSTANCE = new IMMessageReceive();
    private final List<IReceiveChatMessageCallBack> listeners = new CopyOnWriteArrayList<>();
    private long pushRoomId;

    public static IMMessageReceive getInstance() {
        return INSTANCE;
    }

    public void init(long pushRoomId, Context context) {
        this.pushRoomId = pushRoomId;
    }

    public void registerReceiveMessageListener(IReceiveChatMessageCallBack listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterReceiveMessageListener(IReceiveChatMessageCallBack listener) {
        listeners.remove(listener);
    }

    void dispatch(ImMessage m) {
        if (!"chat".equals(m.getKind()) || String.valueOf(pushRoomId).equals(m.getRoomId())) {
            PushUtils.getInstance().dispatch(m);
            return;
        }
        for (IReceiveChatMessageCallBack l : listeners) l.MessageCallBack(m.getRoomId(), m.getText());
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ImMessage.class).post(m);
    }
}
