/*
 * Most calls build an RxHttp JSON POST to the base URL plus the IM prefix, with body fields given
 * as name-value pairs, and return an Observable of the response data. getNimToken subscribes at
 * once and feeds its callback. messages is the only GET, and it blocks. The package-private calls
 * can be reached only from this package.
 */
package com.yb.ballworld.common.im;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/** The IM server's calls: token, login, chat rooms (join, leave, send, fetch) and push registration. */
public class ImHttpApi extends BaseHttpApi {
    private static final String IM = "/qiutx-im";

    public Disposable getNimToken(String uid, int isLogin, ApiCallback<String> callback) {
        return post("/im/token", "uid", uid, "isLogin", isLogin).asResponse(String.class)
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    Observable<String> login(String uid, String token) {
        return post("/im/login", "uid", uid, "token", token).asResponse(String.class);
    }

    Observable<Long> joinRoom(String uid, String token, String roomId) {
        return post("/chatroom/join", "uid", uid, "token", token, "roomId", roomId).asResponse(Long.class);
    }

    Observable<Long> leaveRoom(String uid, String token, String roomId) {
        return post("/chatroom/leave", "uid", uid, "token", token, "roomId", roomId).asResponse(Long.class);
    }

    Observable<Long> send(String uid, String token, String roomId, String kind, String text) {
        return post("/chatroom/send", "uid", uid, "token", token, "roomId", roomId, "kind", kind, "text", text)
                .asResponse(Long.class);
    }

    /** The room's messages after sinceId, fetched on the caller's thread. */
    List<ImMessage> messages(String uid, String token, String roomId, long sinceId) {
        // blockingFirst waits on the calling thread and throws any failure to the caller, so this
        // has to run off the main thread.
        return getApi(RxHttp.get(getBaseUrl() + IM + "/chatroom/messages")).add("uid", uid).add("token", token)
                .add("roomId", roomId).add("sinceId", sinceId).asResponseList(ImMessage.class).blockingFirst();
    }

    public Observable<String> registerPush(String registrationId) {
        return post("/push/register", "registrationId", registrationId).asResponse(String.class);
    }

    private RxHttp post(String path, Object... kv) {
        RxHttp rx = getApi(RxHttp.postJson(getBaseUrl() + IM + path));
        // kv alternates names and values; for example ("uid", u, "token", t) adds uid=u and
        // token=t. Every even slot must be a String, and an odd length throws on the last name.
        for (int i = 0; i < kv.length; i += 2) {
            rx.add((String) kv[i], kv[i + 1]);
        }
        return rx;
    }
}
