// API server stand-in: the information area (news tabs and lists, hot list, praise and comments, start image, circles, missions).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class InfoEndpoints {
    /** A 1x1 PNG served as the start image. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private static final Map<Store, InfoEndpoints> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());
    private final JsonObject seed = Store.resource("/info.json");
    private final List<JsonObject> news = list("news");
    private final List<JsonObject> comments = new ArrayList<>();
    /** uid + ":" + mission id of every reward claimed. */
    private final List<String> claimed = new ArrayList<>();
    /** Users who applied to become authors. */
    private final List<Long> authorApplied = new ArrayList<>();

    static void register(ApiServer s) {
        InfoEndpoints e = new InfoEndpoints();
        BY_STORE.put(s.store(), e);
        s.store().files.put("launch.png", Base64.getDecoder().decode(PNG));
        // news tabs and lists
        s.on("GET /qiutx-news/app/info/tabs", r -> {
            JsonObject o = new JsonObject();
            o.add("customLables", e.seed.get("tabs").deepCopy());
            return o;
        });
        s.on("GET /qiutx-news/app/info/news", r -> e.newsPage(r, "0", false));
        s.on("GET /qiutx-news/app/info/news/{id}", r -> {
            JsonObject n = e.find(e.news, Endpoints.need(r, "id"), "资讯不存在").deepCopy();
            n.remove("likers");
            return n;
        });
        s.on("GET /qiutx-news/app/info/videos", r -> e.newsPage(r, "1", false));
        s.on("GET /qiutx-news/app/info/hot", e::hot);
        s.on("GET /qiutx-news/app/info/hot/matches", r -> e.seed.get("hotMatches").deepCopy());
        s.on("GET /qiutx-support/app/banner", r -> Endpoints.filter(e.list("banners"), "type", r.p("type")));
        s.on("GET /qiutx-integral/app/invite/rule", r -> {
            r.uid();
            return e.seed.get("actRule").deepCopy();
        });
        s.on("GET /qiutx-support/app/launch/img", r -> e.seed.get("launchImg").deepCopy());
        // praise and comments
        s.on("POST /qiutx-news/app/news/like/{id}", e::praise);
        s.on("GET /qiutx-news/app/comment/list", r -> Endpoints.page(Endpoints.filter(e.comments, "newsId", r.p("newsId")), r, "list"));
        s.on("POST /qiutx-news/app/comment/save", e::comment);
        s.on("POST /qiutx-news/app/comment/like/{id}", r -> {
            r.uid();
            JsonObject c = e.find(e.comments, Endpoints.need(r, "id"), "评论不存在");
            c.addProperty("likeCount", c.get("likeCount").getAsInt() + 1);
            return c.get("likeCount").getAsString();
        });
        // circles
        s.on("GET /qiutx-news/app/circle/hot", r -> Endpoints.page(e.circles(), r, "list"));
        s.on("GET /qiutx-news/app/circle/list", r -> Endpoints.page(e.circles(), r, "list").get("list"));
        s.on("GET /qiutx-news/app/post/author/list", r -> Endpoints.page(Endpoints.filter(e.list("posts"), "userId", Endpoints.need(r, "userId")), r, "list"));
        s.on("GET /qiutx-news/app/post/recommend", r -> Endpoints.page(e.list("posts"), r, "list"));
        // back office (tests use it): an author publishes a post
        s.on("POST /qiutx-news/admin/post/save", r -> {
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(r.store.nextId()));
            p.addProperty("userId", Long.parseLong(Endpoints.need(r, "userId")));
            p.addProperty("content", Endpoints.need(r, "content"));
            p.addProperty("likeCount", 0);
            e.seed.getAsJsonArray("posts").add(p);
            return p;
        });
        // an anchor's replays: paged, each page grouped by day
        s.on("GET /live-product/app/anchor/record/list", r -> {
            JsonArray page = Endpoints.page(Endpoints.filter(e.list("anchorRecords"), "anchorId", Endpoints.need(r, "anchorId")), r, "list").getAsJsonArray("list");
            Map<String, JsonArray> days = new java.util.LinkedHashMap<>();
            for (JsonElement el : page) {
                days.computeIfAbsent(el.getAsJsonObject().get("day").getAsString(), k -> new JsonArray()).add(el);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("day", day.getKey());
                g.add("list", day.getValue());
                out.add(g);
            }
            return out;
        });
        // author space (editor flag) and the author application
        s.on("GET /qiutx-news/app/post/author/space/{userId}", r -> {
            JsonObject o = (JsonObject) Endpoints.space(r);
            String uid = Endpoints.need(r, "userId");
            o.addProperty("isEditor", e.seed.getAsJsonArray("editors").contains(new com.google.gson.JsonPrimitive(uid)) ? 1 : 0);
            return o;
        });
        s.on("POST /qiutx-news/app/post/author/apply", r -> {
            long uid = r.uid();
            if (e.authorApplied.contains(uid)) {
                throw new ApiError(400, "已提交过申请");
            }
            e.authorApplied.add(uid);
            return "success";
        });
        // missions
        s.on("GET /qiutx-integral/app/mission/list", e::missions);
        s.on("POST /qiutx-integral/app/mission/receive", e::receive);
        s.on("GET /qiutx-integral/app/mission/unclaimed/count", e::unclaimed);
        s.on("GET /qiutx-integral/app/mission/author", r -> e.seed.get("authorMissions").deepCopy());
        s.on("GET /qiutx-support/app/share/code", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("shortUrl", e.seed.get("shareBase").getAsString() + r.uid());
            return o;
        });
        s.on("GET /live-product/app/anchor/random", r -> {
            JsonArray ids = e.seed.getAsJsonArray("randomAnchors");
            JsonObject o = new JsonObject();
            o.add("anchorId", ids.get((int) (System.nanoTime() % ids.size())));
            return o;
        });
    }

    /** A news item as this server keeps it (counts included). */
    public static JsonObject newsItem(Store store, String id) {
        InfoEndpoints e = BY_STORE.get(store);
        return e.find(e.news, id, "资讯不存在");
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement el : seed.getAsJsonArray(key)) {
            out.add(el.getAsJsonObject());
        }
        return out;
    }

    JsonObject find(List<JsonObject> items, String id, String missing) {
        for (JsonObject o : items) {
            if (id.equals(o.get("id").getAsString())) {
                return o;
            }
        }
        throw new ApiError(404, missing);
    }

    /** News of one media type, filtered by sport (and hot), paged, with the viewer's praise marked. */
    JsonObject newsPage(Request r, String mediaType, boolean hotOnly) {
        String sport = r.p("sportType");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject n : news) {
            if (mediaType.equals(n.get("mediaType").getAsString())
                    && (sport == null || sport.isEmpty() || sport.equals(n.get("sportType").getAsString()))
                    && (!hotOnly || n.has("hot"))) {
                hits.add(n);
            }
        }
        JsonObject p = Endpoints.page(hits, r, "list");
        Long uid = r.optUid();
        for (JsonElement el : p.getAsJsonArray("list")) {
            JsonObject n = el.getAsJsonObject();
            JsonElement likers = n.remove("likers");
            n.addProperty("like", uid != null && likers != null && likers.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(uid)));
        }
        return p;
    }

    /** The hot list: top news on the first page, then the hot news paged. */
    Object hot(Request r) {
        JsonObject o = new JsonObject();
        JsonObject page = newsPage(r, "0", true);
        JsonArray top = new JsonArray();
        if (page.get("pageNum").getAsInt() == 1) {
            for (JsonElement el : page.getAsJsonArray("list")) {
                if (el.getAsJsonObject().has("top")) top.add(el);
            }
            for (JsonElement el : top) page.getAsJsonArray("list").remove(el);
        }
        o.add("newsTopBlocks", top);
        o.add("news", page);
        o.add("bulletBlocks", new JsonArray());
        return o;
    }

    Object praise(Request r) {
        long uid = r.uid();
        JsonObject n = find(news, Endpoints.need(r, "id"), "资讯不存在");
        if (!n.has("likers")) n.add("likers", new JsonArray());
        JsonArray likers = n.getAsJsonArray("likers");
        if (likers.contains(new com.google.gson.JsonPrimitive(uid))) {
            throw new ApiError(400, "已经赞过了");
        }
        likers.add(uid);
        n.addProperty("likeCount", n.get("likeCount").getAsInt() + 1);
        return n.get("likeCount").getAsInt();
    }

    Object comment(Request r) {
        long uid = r.uid();
        String content = r.p("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiError(400, "评论内容不能为空");
        }
        JsonObject n = find(news, Endpoints.need(r, "newsId"), "资讯不存在");
        n.addProperty("commentCount", n.get("commentCount").getAsInt() + 1);
        JsonObject c = new JsonObject();
        c.addProperty("id", r.store.nextId());
        c.addProperty("newsId", n.get("id").getAsString());
        c.addProperty("userId", uid);
        c.addProperty("nickName", Endpoints.me(r).get("nickName").getAsString());
        c.addProperty("content", content);
        c.addProperty("replyId", r.p("replyId"));
        c.addProperty("likeCount", 0);
        comments.add(0, c);
        JsonObject out = c.deepCopy();
        out.addProperty("commentCount", n.get("commentCount").getAsInt());
        return out;
    }

    List<JsonObject> circles() {
        List<JsonObject> all = list("circles");
        all.sort((a, b) -> b.get("hot").getAsInt() - a.get("hot").getAsInt());
        return all;
    }

    /** The signed-in user's missions of one type, split into cash and ticket rewards, with the cash earned. */
    Object missions(Request r) {
        long uid = r.uid();
        String type = Endpoints.need(r, "type");
        JsonArray cash = new JsonArray();
        JsonArray consume = new JsonArray();
        long money = 0;
        for (JsonObject m : list("missions")) {
            boolean got = claimed.contains(uid + ":" + m.get("id").getAsString());
            if (got && "cash".equals(m.get("kind").getAsString())) money += m.get("reward").getAsInt();
            if (!type.equals(m.get("type").getAsString())) continue;
            JsonObject v = m.deepCopy();
            v.addProperty("step", Math.min(step(uid, m.get("id").getAsString()), m.get("stepSum").getAsInt()));
            v.addProperty("received", got);
            ("cash".equals(m.get("kind").getAsString()) ? cash : consume).add(v);
        }
        JsonObject o = new JsonObject();
        o.add("cashList", cash);
        o.add("consumeList", consume);
        o.add("consume", consume.deepCopy());
        o.addProperty("money", String.valueOf(money));
        return o;
    }

    /** How many of the signed-in user's missions are finished with the reward not claimed yet. */
    Object unclaimed(Request r) {
        long uid = r.uid();
        int n = 0;
        for (JsonObject m : list("missions")) {
            String id = m.get("id").getAsString();
            if (step(uid, id) >= m.get("stepSum").getAsInt() && !claimed.contains(uid + ":" + id)) n++;
        }
        return n;
    }

    /** The steps a user has made on a mission (0 when none are kept). */
    private int step(long uid, String missionId) {
        JsonObject steps = seed.getAsJsonObject("missionSteps").getAsJsonObject(String.valueOf(uid));
        return steps != null && steps.has(missionId) ? steps.get(missionId).getAsInt() : 0;
    }

    /** Claims a finished mission's reward once: the points go to the user's wallet amount. */
    Object receive(Request r) {
        long uid = r.uid();
        JsonObject m = find(list("missions"), Endpoints.need(r, "taskId"), "任务不存在");
        String id = m.get("id").getAsString();
        if (step(uid, id) < m.get("stepSum").getAsInt()) {
            throw new ApiError(400, "任务未完成");
        }
        if (claimed.contains(uid + ":" + id)) {
            throw new ApiError(400, "奖励已领取");
        }
        claimed.add(uid + ":" + id);
        JsonObject u = Endpoints.me(r);
        JsonObject amount = u.has("amount") ? u.getAsJsonObject("amount")
                : r.store.seed.getAsJsonObject("defaults").getAsJsonObject("amount").deepCopy();
        amount.addProperty("amount", amount.get("amount").getAsLong() + m.get("reward").getAsInt());
        u.add("amount", amount);
        return String.valueOf(amount.get("amount").getAsLong());
    }
}
