// API server stand-in: match detail pages (football lineups and season lists, odds by type, player overview, baseball scores by inning).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;
import java.util.function.Supplier;

final class ScoreDetailEndpoints {
    private final JsonObject seed = Store.resource("/scoredetail.json");

    /** Registered from ScoreEndpoints.register. */
    static void register(ApiServer s) {
        ScoreDetailEndpoints d = new ScoreDetailEndpoints();
        s.on("GET /qiutx-score/soccer/match/lineup/new", d.table("lineups", r -> r.p("matchId", ""), () -> {
            JsonObject o = new JsonObject();
            o.add("hostLineup", new JsonArray());
            o.add("guestLineup", new JsonArray());
            return o;
        }));
        s.on("GET /qiutx-score/v9/queryTeamSeasonStat4List", d.table("teamSeasons",
                r -> r.p("teamId", "") + ":" + r.p("seasonId", ""), () -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("coachName", "");
                    o.addProperty("coachPic", "");
                    o.add("playerList", new JsonArray());
                    return o;
                }));
        s.on("GET /qiutx-score/v5/odds/getOdds", d.table("odds", r -> r.p("matchId", ""), JsonObject::new));
        s.on("GET /qiutx-score/app/data/bank/soccer/player/ability", d.table("playerAbility", r -> r.p("playerId", ""), JsonObject::new));
        s.on("GET /qiutx-score/app/data/bank/soccer/player/transfer", d.table("playerTransfer", r -> r.p("playerId", ""), () -> {
            JsonObject o = new JsonObject();
            o.add("list", new JsonArray());
            return o;
        }));
        s.on("GET /qiutx-score/app/data/bank/soccer/player/career/stat", d.table("playerCareer", r -> r.p("playerId", ""), JsonArray::new));
        s.on("GET /qiutx-score/v5/match/baseball/score", d.table("baseball", r -> r.p("matchId", ""), JsonObject::new));
    }

    /** A handler answering the seed section's entry for the request's key, or an empty result. */
    private ApiServer.Handler table(String section, Function<ApiServer.Request, String> key, Supplier<JsonElement> empty) {
        JsonObject rows = seed.getAsJsonObject(section);
        return r -> {
            JsonElement e = rows.get(key.apply(r));
            return e != null ? e.deepCopy() : empty.get();
        };
    }
}
