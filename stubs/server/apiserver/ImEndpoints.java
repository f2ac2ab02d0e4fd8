// API server stand-in: the IM server (tokens, sessions, chat rooms and their messages) and the push back office.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ImEndpoints {
    private final JsonObject seed = Store.resource("/im.json");
    /** IM token to its uid; one uid may hold several (push line, chat line, other devices). */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    /** Push registration id to the signed-in user's id (0 for none). */
    private final Map<String, Long> devices = new LinkedHashMap<>();
    private long lastId;

    static void register(ApiServer s) {
        ImEndpoints im = new ImEndpoints();
        s.on("POST /qiutx-im/im/token", im::token);
        s.on("POST /qiutx-im/im/login", r -> im.session(r));
        s.on("POST /qiutx-im/chatroom/join", im::join);
        s.on("POST /qiutx-im/chatroom/leave", im::leave);
        s.on("POST /qiutx-im/chatroom/send", im::send);
        s.on("GET /qiutx-im/chatroom/messages", im::messages);
        s.on("POST /qiutx-im/push/register", im::registerPush);
        // the back office (tests use it): a room's members; a message of any kind into a room, from the system
        s.on("GET /qiutx-im/chatroom/members", r -> im.members.getOrDefault(r.p("roomId", ""), new LinkedHashSet<>()));
        s.on("POST /qiutx-im/push/send", r -> im.add(Endpoints.need(r, "roomId"), "system", r.p("kind", "match"), Endpoints.need(r, "text")));
    }

    /** A token for an IM uid (a device id, or a user's id that only that signed-in user gets). */
    private Object token(Request r) {
        String uid = Endpoints.need(r, "uid");
        if (uid.matches("\\d+") && r.store.users.containsKey(Long.parseLong(uid)) && !uid.equals(String.valueOf(r.optUid()))) {
            throw new ApiError(403, "IM uid is another user's");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    /** The IM uid of a valid uid/token pair; a wrong or old token is refused with 302. */
    private String session(Request r) {
        String uid = Endpoints.need(r, "uid");
        if (!uid.equals(tokens.get(Endpoints.need(r, "token")))) {
            throw new ApiError(302, "IM token invalid");
        }
        return uid;
    }

    private Object join(Request r) {
        String uid = session(r);
        String room = Endpoints.need(r, "roomId");
        members.computeIfAbsent(room, k -> new LinkedHashSet<>()).add(uid);
        return last(room);
    }

    private Object leave(Request r) {
        String uid = session(r);
        String room = Endpoints.need(r, "roomId");
        Set<String> in = members.get(room);
        if (in != null) in.remove(uid);
        return last(room);
    }

    /** A chat message from a member: muted users refused, over-long text refused, banned words masked. */
    private Object send(Request r) {
        String uid = session(r);
        String room = member(r, uid);
        if (!"chat".equals(r.p("kind", "chat"))) {
            throw new ApiError(403, "only the system sends " + r.p("kind"));
        }
        if (strings("mutedUids").contains(uid)) {
            throw new ApiError(403, "you are muted in this room");
        }
        String text = Endpoints.need(r, "text").trim();
        if (text.isEmpty() || text.length() > seed.get("maxLength").getAsInt()) {
            throw new ApiError(400, "message must be 1 to " + seed.get("maxLength").getAsInt() + " characters");
        }
        for (String word : strings("bannedWords")) {
            text = text.replace(word, "***");
        }
        return add(room, uid, "chat", text);
    }

    /** The room's messages after sinceId, oldest first, at most 50. */
    private Object messages(Request r) {
        String room = member(r, session(r));
        long since = Long.parseLong(r.p("sinceId", "0"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages) {
            if (out.size() < 50 && room.equals(m.get("roomId").getAsString()) && m.get("id").getAsLong() > since) {
                out.add(m);
            }
        }
        return out;
    }

    private Object registerPush(Request r) {
        String id = Endpoints.need(r, "registrationId");
        Long uid = r.optUid();
        devices.put(id, uid == null ? 0L : uid);
        return id;
    }

    private long add(String room, String from, String kind, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", ++lastId);
        m.addProperty("roomId", room);
        m.addProperty("kind", kind);
        m.addProperty("fromUid", from);
        m.addProperty("text", text);
        m.addProperty("time", System.currentTimeMillis());
        messages.add(m);
        return lastId;
    }

    private String member(Request r, String uid) {
        String room = Endpoints.need(r, "roomId");
        if (!members.getOrDefault(room, new LinkedHashSet<>()).contains(uid)) {
            throw new ApiError(403, "not in chat room " + room);
        }
        return room;
    }

    private long last(String room) {
        long id = 0;
        for (JsonObject m : messages) {
            if (room.equals(m.get("roomId").getAsString())) id = m.get("id").getAsLong();
        }
        return id;
    }

    private List<String> strings(String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }
}
