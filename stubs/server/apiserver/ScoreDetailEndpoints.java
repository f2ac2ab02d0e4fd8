// API server stand-in: match detail pages (football lineups and season lists, odds by type, player overview, baseball scores by inning,
// analysis from past results, basketball player statistics).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

final class ScoreDetailEndpoints {
    private final JsonObject seed = Store.resource("/scoredetail.json");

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
        s.on("GET /qiutx-score/v4/team/hostAndGuest", r -> d.results(r, m -> plays(m, r.p("hostTeamId", "")) && plays(m, r.p("guestTeamId", ""))));
        for (String sport : new String[]{"", "/basketball"}) {
            s.on("GET /qiutx-score/v4/team/recentRecords" + sport, r -> d.results(r, m -> plays(m, r.p("teamId", ""))));
            s.on("GET /qiutx-score/v8/queryMatchLeagueRank" + sport, d::rank);
        }
        s.on("GET /qiutx-score/v10/queryGoalStatRate", r -> {
            JsonObject o = new JsonObject();
            o.add("host", d.goals(r.p("hostTeamId", "")));
            o.add("guest", d.goals(r.p("guestTeamId", "")));
            return o;
        });
        s.on("GET /qiutx-score/v9/info/match/player/stat/detail", d::statDetail);
        s.on("GET /qiutx-score/v7/queryBasketballPlayerStat", d::leaders);
    }

    private static final String[] STATS = {"point", "rebound", "assist", "steal", "block", "turnover", "foul", "fieldGoalMade",
            "fieldGoalAttempted", "threePointMade", "threePointAttempted", "freeThrowMade", "freeThrowAttempted"};

    private static boolean plays(JsonObject m, String teamId) {
        return m.get("hostTeamId").getAsString().equals(teamId) || m.get("guestTeamId").getAsString().equals(teamId);
    }

    /** The past results that pass the test, latest first, at most "size" of them (10). */
    private List<JsonObject> past(Predicate<JsonObject> test, int size) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("results")) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing((JsonObject m) -> m.get("date").getAsString()).reversed());
        return out.subList(0, Math.min(size, out.size()));
    }

    private Object results(ApiServer.Request r, Predicate<JsonObject> test) {
        JsonArray list = new JsonArray();
        past(test, r.i("size", 10)).forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("matches", list);
        return o;
    }

    /** The league's table from its past results: 3 points a win, 1 a draw; then score difference. */
    private Object rank(ApiServer.Request r) {
        Map<String, int[]> rows = new LinkedHashMap<>();
        for (JsonObject m : past(m -> m.get("leagueId").getAsString().equals(r.p("leagueId", "")), Integer.MAX_VALUE)) {
            int h = m.get("hostTeamScore").getAsInt(), g = m.get("guestTeamScore").getAsInt();
            tally(rows.computeIfAbsent(m.get("hostTeamName").getAsString(), k -> new int[5]), h, g);
            tally(rows.computeIfAbsent(m.get("guestTeamName").getAsString(), k -> new int[5]), g, h);
        }
        List<Map.Entry<String, int[]>> sorted = new ArrayList<>(rows.entrySet());
        sorted.sort((a, b) -> a.getValue()[3] != b.getValue()[3] ? b.getValue()[3] - a.getValue()[3] : b.getValue()[4] - a.getValue()[4]);
        JsonArray points = new JsonArray();
        for (Map.Entry<String, int[]> e : sorted) {
            JsonObject o = new JsonObject();
            o.addProperty("rank", points.size() + 1);
            o.addProperty("teamName", e.getKey());
            o.addProperty("win", e.getValue()[0]);
            o.addProperty("draw", e.getValue()[1]);
            o.addProperty("lose", e.getValue()[2]);
            o.addProperty("points", e.getValue()[3]);
            points.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("points", points);
        return o;
    }

    private static void tally(int[] row, int scored, int conceded) {
        row[scored > conceded ? 0 : scored == conceded ? 1 : 2]++;
        row[3] += scored > conceded ? 3 : scored == conceded ? 1 : 0;
        row[4] += scored - conceded;
    }

    /** A team's goals for and against over its recent results. */
    private JsonObject goals(String teamId) {
        int count = 0, goals = 0, lost = 0;
        for (JsonObject m : past(m -> plays(m, teamId), 10)) {
            boolean host = m.get("hostTeamId").getAsString().equals(teamId);
            count++;
            goals += m.get(host ? "hostTeamScore" : "guestTeamScore").getAsInt();
            lost += m.get(host ? "guestTeamScore" : "hostTeamScore").getAsInt();
        }
        JsonObject o = new JsonObject();
        o.addProperty("matchCount", count);
        o.addProperty("goals", goals);
        o.addProperty("lost", lost);
        return o;
    }

    /** The match's teams (host first) with their players' statistics. */
    private JsonArray battle(ApiServer.Request r) {
        JsonElement e = seed.getAsJsonObject("battle").get(r.p("matchId", ""));
        return e != null ? e.getAsJsonArray() : new JsonArray();
    }

    /** Team id to its players' statistics and the team's totals; one team when teamId is given. */
    private Object statDetail(ApiServer.Request r) {
        JsonObject out = new JsonObject();
        for (JsonElement t : battle(r)) {
            String teamId = t.getAsJsonObject().get("teamId").getAsString();
            if (!r.p("teamId", teamId).equals(teamId)) {
                continue;
            }
            JsonObject team = new JsonObject();
            JsonArray players = t.getAsJsonObject().getAsJsonArray("players").deepCopy();
            for (String stat : STATS) {
                int sum = 0;
                for (JsonElement p : players) {
                    sum += p.getAsJsonObject().has(stat) ? p.getAsJsonObject().get(stat).getAsInt() : 0;
                }
                team.addProperty(stat, sum);
            }
            team.add("playerStats", players);
            out.add(teamId, team);
        }
        return out;
    }

    /** Each side's best scorer, rebounder and passer (side "host" or "guest", stat key Scr, Rbnd, Assist). */
    private Object leaders(ApiServer.Request r) {
        JsonObject out = new JsonObject();
        JsonArray teams = battle(r);
        String[][] stats = {{"point", "Scr"}, {"rebound", "Rbnd"}, {"assist", "Assist"}};
        for (int i = 0; i < teams.size(); i++) {
            String side = i == 0 ? "host" : "guest";
            for (String[] stat : stats) {
                JsonObject best = null;
                for (JsonElement p : teams.get(i).getAsJsonObject().getAsJsonArray("players")) {
                    if (best == null || p.getAsJsonObject().get(stat[0]).getAsInt() > best.get(stat[0]).getAsInt()) {
                        best = p.getAsJsonObject();
                    }
                }
                if (best != null) {
                    out.addProperty(side + stat[1], best.get(stat[0]).getAsInt());
                    out.addProperty(side + stat[1] + "Name", best.get("name").getAsString());
                    out.addProperty(side + stat[1] + "Pic", best.get("pic").getAsString());
                }
            }
        }
        return out;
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
