// API server stand-in, live tab area: live anchors by type and page, followed anchors, the hot page and room
// match lists, search (anchors, lives, matches, teams) with popular keywords, the anchor application state.
package apiserver;

import apiserver.ApiServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LiveEndpoints {
    private LiveEndpoints() {
    }

    static void register(ApiServer s) {
        JsonObject live = Store.resource("/live.json");
        Store st = s.store();
        st.seed.add("liveAnchors", live.get("anchors"));
        st.seed.add("liveMatches", live.get("matches"));
        st.seed.add("liveTeams", live.get("teams"));
        st.seed.add("liveApplications", live.get("applications"));
        st.seed.add("liveContributions", live.get("contributions"));
        JsonObject searches = new JsonObject();
        for (JsonElement k : live.getAsJsonArray("popular")) {
            searches.addProperty(k.getAsString(), 1);
        }
        st.seed.add("liveSearches", searches);
        for (JsonObject a : anchors(st)) {
            long uid = a.get("anchorId").getAsLong();
            if (st.user(uid) == null) {
                JsonObject u = new JsonObject();
                u.addProperty("uid", uid);
                u.addProperty("mobile", "139" + String.format("%08d", uid));
                u.addProperty("areaNo", "86");
                u.add("nickName", a.get("nickName"));
                u.add("img", a.get("headImageUrl"));
                u.add("personalDesc", a.get("title"));
                st.users.put(uid, u);
            }
            JsonObject level = new JsonObject();
            level.addProperty("level", 1);
            level.addProperty("isAnchor", true);
            st.user(uid).add("anchor", level);
        }

        s.on("GET /anonymous/new/app/live/list", r -> Endpoints.page(liveAnchors(r, r.p("liveType")), r, "list"));
        s.on("GET /qiutx-news/app/post/space/focus/new", LiveEndpoints::focusList);
        s.on("GET /v1/rooms/index", LiveEndpoints::hotIndex);
        s.on("GET /v1/rooms/getRoomMatchList", r -> hotMatches(r, "1".equals(r.p("matchType", "1")) ? "1" : "2"));
        s.on("GET /anonymous/day/rank", r -> rank(r, 1));
        s.on("GET /anonymous/week/rank", r -> rank(r, 7));
        s.on("POST /anonymous/v1/search", LiveEndpoints::search);
        s.on("GET /popular/search/list", LiveEndpoints::popular);
        s.on("GET /v1/apply/result", r -> {
            JsonElement a = r.store.seed.getAsJsonObject("liveApplications").get(String.valueOf(r.uid()));
            return a == null ? "" : a.toString();
        });
    }

    static List<JsonObject> anchors(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("liveAnchors")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The anchors live now (of one live type when given), hottest first. */
    static List<JsonObject> liveAnchors(Request r, String liveType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Endpoints.filter(anchors(r.store), "liveType", liveType)) {
            if ("1".equals(a.get("isLive").getAsString())) {
                out.add(a);
            }
        }
        out.sort((a, b) -> Long.compare(b.get("anchorHot").getAsLong(), a.get("anchorHot").getAsLong()));
        return out;
    }

    static JsonObject anchor(Store st, long uid) {
        for (JsonObject a : anchors(st)) {
            if (a.get("anchorId").getAsLong() == uid) {
                return a;
            }
        }
        return null;
    }

    /** Whom a user follows, as the shared endpoint answers; type 2 lists only anchors, with their live state. */
    static Object focusList(Request r) {
        String who = r.p("focusUserId", r.p("userId"));
        long uid = who != null ? Long.parseLong(who) : r.uid();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : Endpoints.followItems(r, new ArrayList<>(r.store.follows.getOrDefault(uid, new java.util.HashSet<>())))) {
            JsonObject a = anchor(r.store, item.get("uid").getAsLong());
            if (a != null) {
                item.add("anchorId", a.get("anchorId"));
                item.add("liveStatus", a.get("isLive"));
            }
            if (a != null || !"2".equals(r.p("type"))) {
                items.add(item);
            }
        }
        return Endpoints.page(items, r, "list");
    }

    /** An anchor's contributors over the last days (today for 1), their gifts summed, most first, ranked from 1. */
    static JsonArray rank(Request r, int days) {
        String anchorId = Endpoints.need(r, "anchorId");
        Map<Long, Long> sums = new java.util.HashMap<>();
        for (JsonObject c : Endpoints.seedList(r, "liveContributions")) {
            if (anchorId.equals(c.get("anchorId").getAsString()) && c.get("daysAgo").getAsInt() < days) {
                sums.merge(c.get("userId").getAsLong(), c.get("amount").getAsLong(), Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> order = new ArrayList<>(sums.entrySet());
        order.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, Long> e : order) {
            JsonObject u = r.store.user(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("rank", out.size() + 1);
            o.addProperty("userId", String.valueOf(e.getKey()));
            o.add("nickname", u.get("nickName"));
            o.add("headImageUrl", u.get("img"));
            o.addProperty("contribution", e.getValue());
            out.add(o);
        }
        return out;
    }

    /** The matches of one sport as the hot pages show them: id, sport, league, teams and time. */
    static JsonArray hotMatches(Request r, String sportType) {
        JsonArray out = new JsonArray();
        for (JsonObject m : Endpoints.filter(Endpoints.seedList(r, "liveMatches"), "sportType", sportType)) {
            JsonObject o = new JsonObject();
            o.addProperty("matchId", m.get("matchId").getAsInt());
            o.add("sportId", m.get("sportType"));
            for (String k : new String[]{"leagueName", "hostTeamName", "guestTeamName", "matchTime"}) {
                o.add(k, m.get(k));
            }
            out.add(o);
        }
        return out;
    }

    static Object hotIndex(Request r) {
        JsonArray lives = new JsonArray();
        for (JsonObject a : liveAnchors(r, null)) {
            lives.add(liveItem(a));
        }
        JsonObject o = new JsonObject();
        o.add("recommendInfoList", lives.size() > 2 ? toArray(lives, 2) : lives);
        o.add("matchLiveList", lives);
        o.add("footballMatch", hotMatches(r, "1"));
        o.add("basketballMatch", hotMatches(r, "2"));
        return o;
    }

    static JsonObject liveItem(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"anchorId", "nickName", "title", "roomImg", "anchorHot"}) {
            o.add(k, a.get(k));
        }
        return o;
    }

    /**
     * Anchors, lives, matches and teams whose names or titles hold the keyword; searchType 1/2/3 keeps only
     * anchors/lives/matches. Each search counts towards the popular keywords.
     */
    static Object search(Request r) {
        String kw = Endpoints.need(r, "keyword");
        String type = r.p("searchType", "0");
        JsonObject counts = r.store.seed.getAsJsonObject("liveSearches");
        counts.addProperty(kw, (counts.has(kw) ? counts.get(kw).getAsInt() : 0) + 1);
        Long viewer = r.optUid();
        JsonArray anchorList = new JsonArray();
        JsonArray liveList = new JsonArray();
        for (JsonObject a : anchors(r.store)) {
            if (!Endpoints.matches(a, kw)) {
                continue;
            }
            long uid = a.get("anchorId").getAsLong();
            if (type.equals("0") || type.equals("1")) {
                JsonObject o = liveItem(a);
                o.addProperty("userId", String.valueOf(uid));
                o.add("headImageUrl", a.get("headImageUrl"));
                o.add("isLive", a.get("isLive"));
                o.addProperty("fans", String.valueOf(r.store.fansOf(uid).size()));
                o.addProperty("isAttention", viewer != null && r.store.follows(viewer, uid) ? "1" : "0");
                anchorList.add(o);
            }
            if ((type.equals("0") || type.equals("2")) && "1".equals(a.get("isLive").getAsString())) {
                liveList.add(liveItem(a));
            }
        }
        JsonArray matchList = new JsonArray();
        if (type.equals("0") || type.equals("3")) {
            for (JsonObject m : Endpoints.seedList(r, "liveMatches")) {
                if (Endpoints.matches(m, kw)) {
                    matchList.add(m.deepCopy());
                }
            }
        }
        JsonArray teamList = new JsonArray();
        for (JsonObject t : Endpoints.seedList(r, "liveTeams")) {
            if (type.equals("0") && Endpoints.matches(t, kw)) {
                teamList.add(t.deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("anchorList", anchorList);
        o.add("liveList", liveList);
        o.add("matchList", matchList);
        o.add("teamList", teamList);
        return o;
    }

    /** The most searched keywords, most first (ten at most). */
    static Object popular(Request r) {
        List<Map.Entry<String, JsonElement>> all = new ArrayList<>(r.store.seed.getAsJsonObject("liveSearches").entrySet());
        all.sort((a, b) -> b.getValue().getAsInt() - a.getValue().getAsInt());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : all.subList(0, Math.min(10, all.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            out.add(o);
        }
        return out;
    }

    static JsonArray toArray(JsonArray a, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < n; i++) {
            out.add(a.get(i));
        }
        return out;
    }
}
