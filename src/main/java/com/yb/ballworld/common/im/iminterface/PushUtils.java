/*
 * A single shared instance holds one ThirdImClient and a copy-on-write list of listeners. init
 * must run before getThirdImClient returns anything but null, and it hands this::dispatch to the
 * client as its message callback. dispatch sends "notify" text to PushManager and gives any other
 * message to each listener whose interface maps to the message's kind, so a plain
 * IReceiveMessageCallBack only gets "chat" messages.
 */
package com.yb.ballworld.common.im.iminterface;

import android.content.Context;

import com.yb.ballworld.common.im.ImMessage;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.jp.push.PushManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push line: one IM connection joined to the push rooms; each message goes to the listeners
 * of its kind (match, anchor, gray switch, domain update), a notification to PushManager.
 */
public class PushUtils {
    public static final int LOGIN_SUCCESS = 1;
    /** Rooms every device joins: IM line switches and domain updates. */
    public static final long GRAY_SWITCH_ROOM_ID = 90002;
    public static final long DOMAIN_UPDATE_ROOM_ID = 90003;
    private static final PushUtils INSTANCE = new PushUtils();
    /**
     * A listener can register or unregister during dispatch's loop without a
     * ConcurrentModificationException, because the loop walks a snapshot of the list.
     */
    private final List<IReceiveMessageCallBack> listeners = new CopyOnWriteArrayList<>();
    private ThirdImClient client;
    /**
     * Set by init and is 0 until the first init.
     */
    private long pushRoomId;

    public static PushUtils getInstance() {
        return INSTANCE;
    }

    public void init(int pushType, long pushRoomId, Context context) {
        // A repeated init logs out the old client before the field drops it.
        if (client != null) client.logout();
        this.pushRoomId = pushRoomId;
        client = new ThirdImClient("push" + pushType, this::dispatch);
    }

    public ThirdImClient getThirdImClient() {
        return client;
    }

    public long getDefaultPushRoomId() {
        return pushRoomId;
    }

    public long getImGraySwitchRoomId() {
        return GRAY_SWITCH_ROOM_ID;
    }

    public long getDomainUpdateRoomId() {
        return DOMAIN_UPDATE_ROOM_ID;
    }

    public void registerReceiveMessageListener(IReceiveMessageCallBack listener) {
        // The contains check, which uses equals, keeps a listener from being added twice and so
        // getting each message twice.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterReceiveMessageListener(IReceiveMessageCallBack listener) {
        listeners.remove(listener);
    }

    public void dispatch(ImMessage m) {
        // The constant comes first, so a null kind does not throw here. A null kind then falls to
        // the loop, where kindOf(l).equals(null) is false, so no listener gets it.
        if ("notify".equals(m.getKind())) {
            PushManager.onNotification(m.getText());
            return;
        }
        for (IReceiveMessageCallBack l : listeners) {
            // For example, a message of kind "anchor" reaches only
            // IReceiveAnchorInfoMessageCallBack listeners, with its room id and text.
            if (kindOf(l).equals(m.getKind())) l.MessageCallBack(m.getRoomId(), m.getText());
        }
    }

    /**
     * The checks run in order, so a listener implementing both the match and anchor interfaces is
     * treated as "match" only.
     */
    private static String kindOf(IReceiveMessageCallBack l) {
        if (l instanceof IReceiveMatchMessageCallBack) return "match";
        if (l instanceof IReceiveAnchorInfoMessageCallBack) return "anchor";
        if (l instanceof IReceiveImGraySwitchMessageCallBack) return "gray";
        if (l instanceof IReceiveDomainUpdateMessageCallBack) return "domain";
        return "chat";
    }
}
