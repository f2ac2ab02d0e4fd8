// API server stand-in, live room area: room detail (anchor, room, streams by definition), recommendations, videos,
// online count and watch time, the room's ad, bandwidth reports, share links and share counts. Follow and block use the shared endpoints.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LiveRoomEndpoints {

    static void register(ApiServer s) {
        JsonObject data = Store.resource("/liveroom.json");
        s.store().seed.add("liveRooms", data.getAsJsonArray("rooms"));
        s.store().seed.add("liveVideos", data.getAsJsonObject("videos"));
        s.store().seed.add("liveWatch", new JsonObject());
        s.store().seed.add("bandwidthReports", new JsonArray());
        s.on("GET /anonymous/v1/room/basic/info", LiveRoomEndpoints::basic);
        s.on("GET /anonymous/v1/room/pull/info", LiveRoomEndpoints::room);
        s.on("GET /anonymous/v1/room/recommend/info", LiveRoomEndpoints::recommend);
        s.on("GET /anonymous/v1/video/play/url", r -> {
            JsonElement url = r.store.seed.getAsJsonObject("liveVideos").get(Endpoints.need(r, "vid"));
            if (url == null) throw new ApiError(400, "视频不存在");
            return url;
        });
        s.on("GET /v1/room/online/amount", r -> String.valueOf(watchers(r, roomBy(r, "roomId", Endpoints.need(r, "roomId")))));
        s.on("GET /v1/user/watch", LiveRoomEndpoints::watch);
        s.on("GET /anonymous/rooms/selectInteractive", r -> roomBy(r, "anchorId", Endpoints.need(r, "anchorId")).get("ad"));
        s.store().seed.add("liveBets", data.getAsJsonArray("bets"));
        s.on("GET /live-product/get/room/match/guessing", r -> {
            JsonArray open = new JsonArray();
            for (JsonElement e : r.store.seed.getAsJsonArray("liveBets")) {
                JsonObject b = e.getAsJsonObject();
                if (Endpoints.need(r, "roomId").equals(b.get("roomId").getAsString()) && r.p("matchId", "").equals(b.get("matchId").getAsString())) open.add(b);
            }
            return open;
        });
        s.store().seed.add("shareLinks", new JsonObject());
        s.store().seed.add("shareCounts", new JsonObject());
        s.on("GET /qiutx-news/app/share/url", LiveRoomEndpoints::shareUrl);
        s.on("POST /qiutx-news/app/share/count", r -> {
            JsonObject counts = r.store.seed.getAsJsonObject("shareCounts");
            String key = Endpoints.need(r, "type") + "/" + Endpoints.need(r, "id");
            counts.addProperty(key, (counts.has(key) ? counts.get(key).getAsLong() : 0) + 1);
            return counts.get(key).getAsString();
        });
        s.on("POST /qiutx-support/flow/bandwidth/report", r -> {
            r.store.seed.getAsJsonArray("bandwidthReports").add(r.json);
            return "ok";
        });
    }

    static JsonObject roomBy(Request r, String field, String value) {
        for (JsonElement e : r.store.seed.getAsJsonArray("liveRooms")) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        }
        throw new ApiError(400, "直播间不存在");
    }

    /** The viewer: the signed-in user, else the userId the app sends. */
    static Long viewer(Request r) {
        Long uid = r.optUid();
        if (uid == null && r.p("userId") != null) uid = Long.parseLong(r.p("userId"));
        return uid;
    }

    static Object basic(Request r) {
        JsonObject room = roomBy(r, "anchorId", Endpoints.need(r, "anchorId"));
        long anchorUid = room.get("userId").getAsLong();
        JsonObject u = Endpoints.live(r.store, anchorUid);
        Long me = viewer(r);
        JsonObject a = new JsonObject();
        a.addProperty("userId", String.valueOf(anchorUid));
        a.add("nickname", u.get("nickName"));
        a.add("headImageUrl", u.get("img"));
        a.add("levelImg", room.get("levelImg"));
        a.add("roomId", room.get("roomId"));
        a.add("profile", room.get("profile"));
        a.add("isRobot", room.get("isRobot"));
        a.addProperty("fans", String.valueOf(r.store.fansOf(anchorUid).size()));
        a.addProperty("fansType", me != null && r.store.follows(me, anchorUid) ? "1" : "0");
        JsonObject o = new JsonObject();
        o.add("anchorDetail", a);
        o.add("systemDesc", room.get("roomDesc"));
        return o;
    }

    static Object room(Request r) {
        JsonObject room = roomBy(r, "anchorId", Endpoints.need(r, "anchorId")).deepCopy();
        JsonObject play = room.remove("playAddr").getAsJsonObject();
        room.addProperty("playAddr", play.size() == 0 ? "" : play.toString());
        room.remove("ad");
        room.remove("userId");
        return room;
    }

    static Object recommend(Request r) {
        String anchorId = Endpoints.need(r, "anchorId");
        JsonArray list = new JsonArray();
        for (JsonElement e : r.store.seed.getAsJsonArray("liveRooms")) {
            JsonObject room = e.getAsJsonObject();
            if (!anchorId.equals(room.get("anchorId").getAsString()) && "1".equals(room.get("liveStatus").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("anchorId", room.get("anchorId"));
                item.add("liveTitle", room.get("liveTitle"));
                list.add(item);
            }
        }
        return list;
    }

    /** One short link per shared item (type and id), kept once made. */
    static Object shareUrl(Request r) {
        String key = Endpoints.need(r, "type") + "/" + Endpoints.need(r, "id");
        JsonObject links = r.store.seed.getAsJsonObject("shareLinks");
        if (!links.has(key)) {
            links.addProperty(key, "http://s.test/" + Long.toString(r.store.nextId(), 36));
        }
        JsonObject o = new JsonObject();
        o.add("shortUrl", links.get(key));
        return o;
    }

    /** Adds the seconds a viewer watched a room to what they watched before. */
    static Object watch(Request r) {
        JsonObject room = roomBy(r, "anchorId", Endpoints.need(r, "anchorId"));
        String key = room.get("roomId").getAsString() + "/" + Endpoints.need(r, "userId");
        JsonObject watch = r.store.seed.getAsJsonObject("liveWatch");
        long total = (watch.has(key) ? watch.get(key).getAsLong() : 0) + Long.parseLong(Endpoints.need(r, "second"));
        watch.addProperty(key, total);
        return String.valueOf(total);
    }

    /** The room's heat plus the viewers who reported watching it. */
    static long watchers(Request r, JsonObject room) {
        String prefix = room.get("roomId").getAsString() + "/";
        long n = room.get("hotCount").getAsLong();
        for (String k : r.store.seed.getAsJsonObject("liveWatch").keySet()) {
            if (k.startsWith(prefix)) n++;
        }
        return n;
    }
}
