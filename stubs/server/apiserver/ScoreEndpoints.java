// API server stand-in: scores (match lists by sport/status/date, match back office, league filter, push settings, match library).
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ScoreEndpoints {
    private final JsonObject seed = Store.resource("/score.json");
    private final Map<Integer, JsonObject> leagues = new LinkedHashMap<>();
    private final Map<Integer, String> teams = new HashMap<>();
    /** Matches by id, with their day fixed from the seed's offset to today. */
    final Map<Integer, JsonObject> matches = new LinkedHashMap<>();
    /** "owner:sportType" to the chosen league ids (owner: user id or device id). */
    final Map<String, JsonArray> filters = new HashMap<>();
    /** "owner:sportId" to the push settings (eventType, isSelect). */
    final Map<String, JsonArray> pushSets = new HashMap<>();
    /** Owner to the ids of the matches followed. */
    final Map<String, java.util.Set<Integer>> followedMatches = new HashMap<>();
    /** Owner to the followed leagues in the user's order. */
    final Map<String, JsonArray> followedLeagues = new HashMap<>();

    private ScoreEndpoints() {
        for (JsonElement e : seed.getAsJsonArray("leagues")) {
            leagues.put(e.getAsJsonObject().get("leagueId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("teams")) {
            teams.put(e.getAsJsonObject().get("teamId").getAsInt(), e.getAsJsonObject().get("name").getAsString());
        }
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("matches")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject league = leagues.get(s.get("leagueId").getAsInt());
            JsonObject m = new JsonObject();
            m.addProperty("matchId", s.get("matchId").getAsInt());
            m.addProperty("sportType", league.get("sportType").getAsInt());
            m.addProperty("leagueId", league.get("leagueId").getAsInt());
            m.addProperty("leagueName", league.get("cnName").getAsString());
            m.addProperty("seasonId", league.get("seasonId").getAsLong());
            m.addProperty("hostTeamId", s.get("host").getAsInt());
            m.addProperty("guestTeamId", s.get("guest").getAsInt());
            m.addProperty("hostTeamName", teams.get(s.get("host").getAsInt()));
            m.addProperty("guestTeamName", teams.get(s.get("guest").getAsInt()));
            m.addProperty("hostTeamScore", s.get("hostTeamScore").getAsInt());
            m.addProperty("guestTeamScore", s.get("guestTeamScore").getAsInt());
            m.addProperty("status", s.get("status").getAsInt());
            m.addProperty("hot", league.get("hot").getAsBoolean());
            LocalDate day = today.plusDays(s.get("day").getAsInt());
            m.addProperty("matchTime", day.atTime(LocalTime.parse(s.get("time").getAsString()))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            m.addProperty("date", day.toString());
            matches.put(m.get("matchId").getAsInt(), m);
        }
    }

    static void register(ApiServer s) {
        ScoreEndpoints sc = new ScoreEndpoints();
        s.on("GET /qiutx-score/v9/app/match/list", sc::matchList);
        s.on("GET /qiutx-score/v5/match/match", r -> sc.detail(r.i("id", 0)));
        s.on("POST /qiutx-score/v1/app/searchMatch", sc::search);
        // back office (tests use it): a match's state or score changes
        s.on("POST /qiutx-score/admin/match/update", sc::update);
        s.on("GET /qiutx-score/v1/match/filter", r -> sc.filters.getOrDefault(owner(r) + ":" + r.p("sportType", "1"), new JsonArray()));
        s.on("POST /qiutx-score/v1/match/filter/save", sc::saveFilter);
        s.on("GET /qiutx-score/v1/match/push/set/list", sc::pushList);
        s.on("POST /qiutx-score/v1/set/match/push", sc::setPush);
        s.on("GET /qiutx-score/v1/match/attention/list", r -> sc.followedMatches.getOrDefault(owner(r), new java.util.TreeSet<>()));
        s.on("POST /qiutx-score/v1/match/attention", r -> {
            sc.match(r.i("matchId", 0));
            java.util.Set<Integer> ids = sc.followedMatches.computeIfAbsent(owner(r), k -> new java.util.TreeSet<>());
            return r.i("follow", 1) == 1 ? ids.add(r.i("matchId", 0)) : ids.remove(r.i("matchId", 0));
        });
        // match library: a league, its seasons, schedule, table, teams, best; following it
        s.on("GET /qiutx-score/v9/league/info", sc::leagueInfo);
        s.on("GET /qiutx-score/v4/league/seasons", r -> {
            JsonObject l = sc.league(r.i("leagueId", 0));
            JsonObject season = new JsonObject();
            season.addProperty("seasonId", l.get("seasonId").getAsString());
            season.addProperty("seasonName", String.valueOf(LocalDate.now().getYear()));
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(season);
            o.add("list", list);
            return o;
        });
        for (String sport : new String[]{"soccer", "basketball"}) {
            s.on("GET /qiutx-score/data/bank/" + sport + "/schedule/round/detail", sc::schedule);
            s.on("GET /qiutx-score/data/bank/" + sport + "/survey/info", sc::teamsOf);
        }
        s.on("GET /qiutx-score/v4/league/teamRank", sc::table);
        s.on("GET /qiutx-score/v10/bestStat", sc::best);
        s.on("POST /qiutx-score/add/follow/hot/tournament", r -> sc.followLeague(r, true));
        s.on("POST /qiutx-score/remove/follow/hot/tournament", r -> sc.followLeague(r, false));
        s.on("GET /qiutx-score/v10/followTournament/all", sc::allLeagues);
        s.on("GET /qiutx-score/v10/followTournament/list", r -> sc.followedLeagues.getOrDefault(owner(r), new JsonArray()));
        s.on("POST /qiutx-score/v10/followTournament/set", sc::setFollowedLeagues);
    }

    /** The caller: the userId parameter, else the signed-in user, else the device id header. */
    static String owner(Request r) {
        String id = r.p("userId");
        if (id != null && !id.isEmpty()) {
            return id;
        }
        Long uid = r.optUid();
        return uid != null ? String.valueOf(uid) : String.valueOf(r.header("deviceId"));
    }

    JsonObject match(int id) {
        JsonObject m = matches.get(id);
        if (m == null) {
            throw new ApiError(404, "比赛不存在");
        }
        return m;
    }

    /** One match under the detail page's names: sportId, matchStatus, matchStatusCode (0 until it starts). */
    JsonObject detail(int id) {
        JsonObject m = match(id).deepCopy();
        int st = m.get("status").getAsInt();
        m.addProperty("sportId", m.get("sportType").getAsInt());
        m.addProperty("matchStatus", st);
        m.addProperty("matchStatusCode", st >= 2 ? st : 0);
        return m;
    }

    /**
     * One day's matches of a sport by state: status 2 the live ones (of any day), 1 the day's
     * upcoming and unknown ones, 3 the day's finished ones, 0 live plus the day's upcoming. Optional:
     * leagueId, leagueIds (comma list), hot=1; each section sorted by time and paged.
     */
    private Object matchList(Request r) {
        String sport = r.p("sportType", "1");
        int status = r.i("status", 0);
        String date = r.p("date", LocalDate.now().toString());
        String leagueIds = r.p("leagueIds", "");
        List<JsonObject> going = new ArrayList<>(), uncoming = new ArrayList<>(), unknown = new ArrayList<>(), finished = new ArrayList<>();
        for (JsonObject m : matches.values()) {
            if (!sport.equals(m.get("sportType").getAsString())
                    || (r.p("leagueId") != null && !r.p("leagueId").equals(m.get("leagueId").getAsString()))
                    || (!leagueIds.isEmpty() && !("," + leagueIds + ",").contains("," + m.get("leagueId").getAsString() + ","))
                    || ("1".equals(r.p("hot")) && !m.get("hot").getAsBoolean())) {
                continue;
            }
            int st = m.get("status").getAsInt();
            boolean today = date.equals(m.get("date").getAsString());
            if (st == 2 && (status == 2 || status == 0)) {
                going.add(m);
            } else if (today && st == 1 && (status == 1 || status == 0)) {
                uncoming.add(m);
            } else if (today && st == 0 && status == 1) {
                unknown.add(m);
            } else if (today && st == 3 && status == 3) {
                finished.add(m);
            }
        }
        JsonObject o = new JsonObject();
        o.add("going", section(going, r));
        o.add("uncoming", section(uncoming, r));
        o.add("unknown", section(unknown, r));
        o.add("finished", section(finished, r));
        return o;
    }

    /** Matches (any sport) whose teams or league hold the key, under the search list's names. */
    private Object search(Request r) {
        String key = Endpoints.need(r, "key");
        String[][] names = {{"matchId", "matchId"}, {"sportType", "sportType"}, {"leagueName", "leagueName"},
                {"matchTime", "matchTime"}, {"status", "status"}, {"homeTeamName", "hostTeamName"},
                {"awayTeamName", "guestTeamName"}, {"homeTeamScore", "hostTeamScore"}, {"awayTeamScore", "guestTeamScore"}};
        JsonArray out = new JsonArray();
        for (JsonObject m : matches.values()) {
            if (m.get("hostTeamName").getAsString().contains(key) || m.get("guestTeamName").getAsString().contains(key)
                    || m.get("leagueName").getAsString().contains(key)) {
                JsonObject o = new JsonObject();
                for (String[] n : names) {
                    o.add(n[0], m.get(n[1]));
                }
                out.add(o);
            }
        }
        return out;
    }

    private static JsonArray section(List<JsonObject> items, Request r) {
        items.sort(Comparator.comparingLong(m -> m.get("matchTime").getAsLong()));
        int num = Math.max(1, r.i("pageNum", 1));
        int size = Math.max(1, r.i("pageSize", 200));
        JsonArray a = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(items.size(), num * size); i++) {
            a.add(items.get(i).deepCopy());
        }
        return a;
    }

    private Object update(Request r) {
        JsonObject m = match(r.i("matchId", 0));
        for (String k : new String[]{"status", "hostTeamScore", "guestTeamScore"}) {
            if (r.p(k) != null) {
                m.addProperty(k, r.i(k, 0));
            }
        }
        return m;
    }

    private Object saveFilter(Request r) {
        JsonArray ids = new JsonArray();
        for (String id : r.p("leagueIds", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        filters.put(owner(r) + ":" + r.p("sportType", "1"), ids);
        return "success";
    }

    /** The saved push settings, else every event type switched on. */
    private Object pushList(Request r) {
        JsonArray saved = pushSets.get(owner(r) + ":" + r.p("sportId", "1"));
        if (saved != null) {
            return saved;
        }
        JsonArray all = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("pushEvents")) {
            JsonObject o = new JsonObject();
            o.add("eventType", t);
            o.addProperty("isSelect", 1);
            all.add(o);
        }
        return all;
    }

    private Object setPush(Request r) {
        JsonArray sets = unwrap(r.json.getAsJsonObject().get("sets")).getAsJsonArray();
        pushSets.put(owner(r) + ":" + r.p("sportId", "1"), sets);
        return "success";
    }

    /** Leagues of a sport in the continent asked (the app's area names: 国际, 欧洲, 亚洲, 南美洲, ...). */
    private Object allLeagues(Request r) {
        JsonObject group = new JsonObject();
        group.addProperty("cnName", "热门");
        group.addProperty("logo", "");
        JsonArray list = new JsonArray();
        for (JsonObject l : leagues.values()) {
            if (l.get("sportType").getAsString().equals(r.p("sportId", "1")) && l.get("continent").getAsString().equals(r.p("continent"))) {
                list.add(matchLib(l));
            }
        }
        group.add("list", list);
        JsonArray out = new JsonArray();
        out.add(group);
        return out;
    }

    private static JsonObject matchLib(JsonObject l) {
        JsonObject o = new JsonObject();
        o.addProperty("tournamentId", l.get("leagueId").getAsLong());
        o.addProperty("seasonId", l.get("seasonId").getAsLong());
        o.addProperty("cnAlias", l.get("cnName").getAsString());
        o.addProperty("cnName", l.get("cnName").getAsString());
        o.addProperty("logo", l.get("logo").getAsString());
        o.addProperty("sportType", l.get("sportType").getAsInt());
        o.addProperty("isEdit", 1);
        return o;
    }

    /** The whole followed list in the order sent (leagues the server knows only). */
    private Object setFollowedLeagues(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : unwrap(r.json.getAsJsonObject().get("list")).getAsJsonArray()) {
            JsonObject item = unwrap(e).getAsJsonObject();
            JsonObject l = leagues.get(item.get("tournamentId").getAsInt());
            if (l == null) {
                throw new ApiError(400, "赛事不存在");
            }
            out.add(matchLib(l));
        }
        followedLeagues.put(owner(r), out);
        return "success";
    }

    JsonObject league(int id) {
        JsonObject l = leagues.get(id);
        if (l == null) {
            throw new ApiError(404, "赛事不存在");
        }
        return l;
    }

    private JsonObject leagueOfSeason(Request r) {
        for (JsonObject l : leagues.values()) {
            if (l.get("seasonId").getAsString().equals(r.p("seasonId"))) {
                return l;
            }
        }
        throw new ApiError(404, "赛季不存在");
    }

    private List<JsonObject> seasonMatches(Request r) {
        int id = leagueOfSeason(r).get("leagueId").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : matches.values()) {
            if (m.get("leagueId").getAsInt() == id) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparingLong(m -> m.get("matchTime").getAsLong()));
        return out;
    }

    private int followIndex(String owner, int leagueId) {
        JsonArray list = followedLeagues.getOrDefault(owner, new JsonArray());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("tournamentId").getAsInt() == leagueId) {
                return i;
            }
        }
        return -1;
    }

    private Object leagueInfo(Request r) {
        JsonObject l = league(r.i("leagueId", 0));
        int teamsIn = 0;
        for (JsonElement t : seed.getAsJsonArray("teams")) {
            teamsIn += t.getAsJsonObject().get("leagueId").equals(l.get("leagueId")) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("cnName", l.get("cnName").getAsString());
        o.addProperty("enName", l.has("enName") ? l.get("enName").getAsString() : "");
        o.addProperty("logoUrl", l.get("logo").getAsString());
        o.addProperty("teamNum", String.valueOf(teamsIn));
        o.addProperty("followFlag", followIndex(owner(r), l.get("leagueId").getAsInt()) >= 0 ? 1 : 0);
        return o;
    }

    /** The season's matches, numbered into rounds of (teams / 2) matches. */
    private Object schedule(Request r) {
        List<JsonObject> ms = seasonMatches(r);
        int perRound = Math.max(1, ((JsonArray) teamsOf(r).get("teams")).size() / 2);
        JsonArray out = new JsonArray();
        for (int i = 0; i < ms.size(); i++) {
            JsonObject m = ms.get(i).deepCopy();
            m.addProperty("round", String.valueOf(i / perRound + 1));
            out.add(m);
        }
        JsonObject o = new JsonObject();
        o.add("matches", out);
        return o;
    }

    private JsonObject teamsOf(Request r) {
        JsonElement id = leagueOfSeason(r).get("leagueId");
        JsonArray names = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("teams")) {
            if (t.getAsJsonObject().get("leagueId").equals(id)) {
                names.add(t.getAsJsonObject().get("name"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("teams", names);
        return o;
    }

    /** The table from the season's finished matches: 3 points a win, 1 a draw; then goal difference. */
    private Object table(Request r) {
        Map<String, int[]> rows = new LinkedHashMap<>();
        for (JsonElement t : teamsOf(r).getAsJsonArray("teams")) {
            rows.put(t.getAsString(), new int[6]);
        }
        for (JsonObject m : seasonMatches(r)) {
            if (m.get("status").getAsInt() != 3) {
                continue;
            }
            int h = m.get("hostTeamScore").getAsInt(), g = m.get("guestTeamScore").getAsInt();
            tally(rows.get(m.get("hostTeamName").getAsString()), h, g);
            tally(rows.get(m.get("guestTeamName").getAsString()), g, h);
        }
        List<Map.Entry<String, int[]>> sorted = new ArrayList<>(rows.entrySet());
        sorted.sort((a, b) -> a.getValue()[4] != b.getValue()[4] ? b.getValue()[4] - a.getValue()[4] : b.getValue()[5] - a.getValue()[5]);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, int[]> e : sorted) {
            int[] v = e.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("rank", out.size() + 1);
            o.addProperty("teamName", e.getKey());
            o.addProperty("matchCount", v[0]);
            o.addProperty("win", v[1]);
            o.addProperty("draw", v[2]);
            o.addProperty("lose", v[3]);
            o.addProperty("points", v[4]);
            out.add(o);
        }
        return out;
    }

    private static void tally(int[] row, int scored, int conceded) {
        row[0]++;
        row[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
        row[4] += scored > conceded ? 3 : scored == conceded ? 1 : 0;
        row[5] += scored - conceded;
    }

    /** The season's teams by goals scored in finished matches. */
    private Object best(Request r) {
        Map<String, Integer> goals = new HashMap<>();
        for (JsonObject m : seasonMatches(r)) {
            if (m.get("status").getAsInt() == 3) {
                goals.merge(m.get("hostTeamName").getAsString(), m.get("hostTeamScore").getAsInt(), Integer::sum);
                goals.merge(m.get("guestTeamName").getAsString(), m.get("guestTeamScore").getAsInt(), Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        goals.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty("value", String.valueOf(e.getValue()));
            out.add(o);
        });
        return out;
    }

    /** Adds a league to / removes it from the caller's followed leagues (at most 10). */
    private Object followLeague(Request r, boolean add) {
        String owner = owner(r);
        JsonObject l = league(r.i("tournamentId", 0));
        JsonArray list = followedLeagues.computeIfAbsent(owner, k -> new JsonArray());
        int at = followIndex(owner, l.get("leagueId").getAsInt());
        if (add && at < 0) {
            if (list.size() >= 10) {
                throw new ApiError(400, "最多添加10个热门赛事");
            }
            list.add(matchLib(l));
        } else if (!add && at >= 0) {
            list.remove(at);
        }
        JsonObject o = new JsonObject();
        o.addProperty("num", list.size());
        o.addProperty("maxNum", 10);
        return o;
    }

    /** org.json values sent through Gson arrive as {"values":[..]} / {"nameValuePairs":{..}}. */
    private static JsonElement unwrap(JsonElement e) {
        if (e != null && e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("values")) {
                return unwrap(o.get("values"));
            }
            if (o.has("nameValuePairs")) {
                return o.get("nameValuePairs");
            }
        }
        if (e != null && e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(unwrap(x));
            }
            return a;
        }
        return e;
    }
}
