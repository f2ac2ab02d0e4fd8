package com.yb.ballworld.common.im;

import android.os.Handler;
import android.os.Looper;

import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.IChatRoomOnlineStatus;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.IUserOnlineStatus;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM connection (the third-party IM SDK cannot be had): logs in to the IM server with a token,
 * joins chat rooms, sends by HTTP and fetches each joined room's new messages on a background
 * thread, handing every message from others to its receiver on the main thread.
 */
public class ThirdImClient {
    public interface Receiver {
        void onMessage(ImMessage message);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long POLL_MS = 250;
    private final String name;
    private final Receiver receiver;
    private final ImHttpApi api = new ImHttpApi();
    /** Joined rooms and the id of the last message seen in each. */
    private final Map<String, Long> rooms = new ConcurrentHashMap<>();
    private final Map<String, IChatRoomOnlineStatus> roomStatus = new ConcurrentHashMap<>();
    private IUserOnlineStatus userStatus;
    private volatile String uid;
    private volatile String token;
    private volatile Thread poller;

    public ThirdImClient(String name, Receiver receiver) {
        this.name = name;
        this.receiver = receiver;
    }

    public String getIMName() {
        return name;
    }

    public String getDeviceId() {
        return SpUtil.getString(name + "_im_uid");
    }

    public String getDeviceToken() {
        return SpUtil.getString(name + "_im_token");
    }

    public void savePushLoginInfo(String uid, String token) {
        SpUtil.put(name + "_im_uid", uid);
        SpUtil.put(name + "_im_token", token);
    }

    public void clearToken() {
        SpUtil.remove(name + "_im_token");
    }

    public boolean isLogin() {
        return poller != null;
    }

    public void login(String uid, String token, ILoginCallback callback) {
        api.login(uid, token).subscribe(u -> {
            this.uid = uid;
            this.token = token;
            startPolling();
            MAIN.post(() -> {
                if (userStatus != null) userStatus.onStatus(200);
                callback.onSuccess(uid, token);
            });
        }, (OnError) e -> MAIN.post(() -> {
            if (userStatus != null) userStatus.onStatus(e.getErrorCode());
            callback.onFail(e.getErrorCode());
        }));
    }

    public void logout() {
        Thread t = poller;
        poller = null;
        if (t != null) t.interrupt();
        for (String roomId : rooms.keySet()) exitChatRoom(roomId);
    }

    public void joinChatRoom(String roomId, ICallback callback) {
        if (!isLogin()) {
            MAIN.post(() -> callback.onFail(401));
            return;
        }
        api.joinRoom(uid, token, roomId).subscribe(lastId -> {
            rooms.put(roomId, lastId);
            MAIN.post(() -> {
                IChatRoomOnlineStatus s = roomStatus.get(roomId);
                if (s != null) s.onJoinStatus(200);
                callback.onSuccess();
            });
        }, (OnError) e -> MAIN.post(() -> callback.onFail(e.getErrorCode())));
    }

    public void exitChatRoom(String roomId) {
        if (rooms.remove(roomId) != null) {
            api.leaveRoom(uid, token, roomId).subscribe(id -> { }, (OnError) e -> { });
        }
    }

    public void sendMessage(String roomId, String kind, String text, ICallback callback) {
        if (!rooms.containsKey(roomId)) {
            MAIN.post(() -> callback.onFail(404));
            return;
        }
        api.send(uid, token, roomId, kind, text).subscribe(id -> MAIN.post(callback::onSuccess),
                (OnError) e -> MAIN.post(() -> callback.onFail(e.getErrorCode())));
    }

    public void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus status) {
        roomStatus.put(roomId, status);
    }

    public void observeUserOnlineStatus(IUserOnlineStatus status) {
        userStatus = status;
    }

    private synchronized void startPolling() {
        if (poller != null) return;
        Thread t = new Thread(this::poll, "im-" + name);
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    private void poll() {
        Thread self = Thread.currentThread();
        while (poller == self) {
            for (Map.Entry<String, Long> room : rooms.entrySet()) {
                try {
                    for (ImMessage m : api.messages(uid, token, room.getKey(), room.getValue())) {
                        rooms.replace(room.getKey(), m.getId());
                        if (!String.valueOf(uid).equals(m.getFromUid())) MAIN.post(() -> receiver.onMessage(m));
                    }
                } catch (RuntimeException e) {
                    IChatRoomOnlineStatus s = roomStatus.get(room.getKey());
                    if (s != null) MAIN.post(() -> s.onlineStatus(-1));
                }
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
