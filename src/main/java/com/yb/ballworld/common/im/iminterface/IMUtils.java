package com.yb.ballworld.common.im.iminterface;

import android.content.Context;

import com.yb.ballworld.common.im.ThirdImClient;

/** The chat line: the IM connection the live rooms chat through. */
public class IMUtils {
    private static final IMUtils INSTANCE = new IMUtils();
    private ThirdImClient client;

    public static IMUtils getInstance() {
        return INSTANCE;
    }

    public void init(int imType, Context context) {
        if (client != null) client.logout();
        client = new ThirdImClient("im" + imType, IMMessageReceive.getInstance()::dispatch);
    }

    public ThirdImClient getThirdImClient() {
        return client;
    }

    public void joinChatRoom(String roomId, ICallback callback) {
        client.joinChatRoom(roomId, callback);
    }

    public void exitChatRoom(String roomId) {
        client.exitChatRoom(roomId);
    }

    public void sendChatRoomMessage(String roomId, String text, ICallback callback) {
        client.sendMessage(roomId, "chat", text, callback);
    }
}
