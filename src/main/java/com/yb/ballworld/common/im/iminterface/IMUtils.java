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
}
