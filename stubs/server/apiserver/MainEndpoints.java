// API server stand-in: the app shell's endpoints (start-up config, statistics, version, notices) and the
// start-up loads no area serves (odds companies, match labels, user resources, live preloads).
package apiserver;

import apiserver.ApiServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MainEndpoints {
    private MainEndpoints() {
    }

    static void register(ApiServer s) {
        s.store().seed.add("main", Store.resource("/main.json"));
        s.on("GET /qiutx-support/anonymous/server/time", r -> System.currentTimeMillis());
        s.on("GET /qiutx-support/anonymous/app/permission/switch", r -> main(r, "permissionSwitch"));
        s.on("GET /qiutx-support/anonymous/app/resource/config", r -> main(r, "resourceConfig"));
        s.on("GET /qiutx-support/anonymous/sign/key", r -> main(r, "signKey"));
        s.on("GET /qiutx-support/anonymous/app/version/check", r -> main(r, "version"));
        s.on("GET /qiutx-support/anonymous/app/shuoqiu/status", r -> main(r, "shuoqiu"));
        s.on("GET /qiutx-support/anonymous/app/skin/config", r -> main(r, "skin"));
        s.on("GET /live-product/anonymous/green/live/query", r -> main(r, "green"));
        s.on("POST /qiutx-support/v1/vivo/ad/conversion", Endpoints::report);
        // online statistics of the signed-in user, kept as reports
        s.on("POST /qiutx-support/statistics/online/time", MainEndpoints::signedReport);
        s.on("POST /qiutx-support/statistics/online/active", MainEndpoints::signedReport);
        s.on("GET /qiutx-score/v9/queryOddsBook", r -> main(r, "oddsBooks"));
        s.on("GET /qiutx-score/lable/matchLableList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement l : main(r, "matchLables").getAsJsonArray()) {
                if (l.getAsJsonObject().get("type").getAsString().equals(r.p("type", "1"))) out.add(l);
            }
            return out;
        });
        // what the user may see: blocked leagues (seeded per user) and the anchors followed
        s.on("GET /qiutx-usercenter/user/resources", r -> {
            JsonObject o = (JsonObject) main(r, "userResources");
            Long uid = r.optUid();
            JsonElement blocked = ((JsonObject) main(r, "blockedLeagues")).get(String.valueOf(uid));
            if (blocked != null) o.add("blockingLeagueIds", blocked);
            if (uid != null) o.add("followingAnchors", ApiServer.GSON.toJsonTree(r.store.follows.getOrDefault(uid, new java.util.HashSet<>())));
            return o;
        });
        // the live tab's start-up preloads: the anchors live now (the hottest five apart), the hot matches
        s.on("GET /anonymous/v1/index/banner", MainEndpoints::liveAnchors);
        s.on("GET /anonymous/v1/anchor/all/type/list", MainEndpoints::liveAnchors);
        s.on("GET /anonymous/v1/find/match/pool", r -> LiveEndpoints.toArray(r.store.seed.getAsJsonArray("liveMatches"),
                Math.min(r.i("limit", 30), r.store.seed.getAsJsonArray("liveMatches").size())));
    }

    static JsonElement main(Request r, String key) {
        return r.store.seed.getAsJsonObject("main").get(key).deepCopy();
    }

    static Object liveAnchors(Request r) {
        JsonArray hot = new JsonArray();
        JsonArray matches = new JsonArray();
        for (JsonObject a : LiveEndpoints.liveAnchors(r, null)) {
            if (hot.size() < 5) hot.add(a);
            matches.add(LiveEndpoints.liveItem(a));
        }
        JsonObject o = new JsonObject();
        o.add("hotAnchorList", hot);
        o.add("matchLiveList", matches);
        return o;
    }

    static Object signedReport(Request r) {
        long uid = r.uid();
        Endpoints.report(r);
        r.store.reports.get(r.store.reports.size() - 1).addProperty("uid", uid);
        return null;
    }
}
