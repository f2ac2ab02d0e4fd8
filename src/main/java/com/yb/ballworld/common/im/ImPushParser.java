/*
 * Parses one push text. A status push always posts a DispatchMatchBean built from the match id and
 * status, and for the registered match it also posts a PushStatus under the sport's single key. A
 * score push is forwarded only for sport 3 and only for the registered match. registerSingleMatch
 * keeps one match per sport, so a new registration replaces the old one. Malformed JSON is printed
 * and dropped.
 */
package com.yb.ballworld.common.im;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.im.entity.BaseballAllScore;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.score.data.DispatchMatchBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * Turns a match push into the events the score screens observe. A push is
 * {"type":"status"|"score","sportType":n,"matchId":id,"status":s,"data":{...}}; the single-match
 * keys go out only for the match a detail screen registered for its sport.
 */
public class ImPushParser {
    private static final Map<Integer, Integer> SINGLE = new ConcurrentHashMap<>();

    public static void registerSingleMatch(int sportType, int matchId) {
        SINGLE.put(sportType, matchId);
    }

    public static void pushMsgHandle(String serverId, String msgText) {
        try {
            JSONObject o = new JSONObject(msgText);
            // optInt gives 0 for a missing key, so a push without sportType is treated as sport 0,
            // which sportName maps to football.
            int sport = o.optInt("sportType");
            int matchId = o.optInt("matchId");
            // Boxing matchId and calling equals handles an unregistered sport: get returns null
            // and the result is false.
            boolean single = Integer.valueOf(matchId).equals(SINGLE.get(sport));
            if ("status".equals(o.optString("type"))) {
                PushStatus status = new PushStatus();
                status.setMatchId(matchId);
                status.setStatus(o.optInt("status"));
                if (single) LiveEventBus.get("status_" + sportName(sport) + "_single", PushStatus.class).post(status);
                // The dispatch bean is built as a JSON string and then parsed with Gson, rather
                // than constructed directly.
                String dispatch = new JSONObject().put("matchId", matchId).put("matchStatus", status.getStatus()).toString();
                LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class)
                        .post(GsonUtil.getObject(dispatch, DispatchMatchBean.class));
            } else if ("score".equals(o.optString("type")) && sport == 3 && single) {
                LiveEventBus.get("matchScoreBaseball_single", BaseballAllScore.class)
                        .post(GsonUtil.getObject(o.optString("data"), BaseballAllScore.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String sportName(int sport) {
        switch (sport) {
            case 2:
                return "basketball";
            case 3:
                return "baseball";
            case 5:
                return "tennis";
            default:
                return "football";
        }
    }
}
