/*
 * Loads two basketball datasets for a match and publishes each through its own live data. The
 * player statistics go to playerStat. Each team's statistics, parsed by hand from the raw body, go
 * to statDetail.
 */
package com.yb.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.BasketballPlayerStatBean;
import com.yb.ballworld.baselib.api.data.BasketballStatDetail;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.Map;

/** A basketball match's leaders and each team's player statistics. */
public class MatchBattleArrayVM extends BaseViewModel {
    private final MatchHttpApi api = new MatchHttpApi();
    private final LiveDataWrap<BasketballPlayerStatBean> playerStat = new LiveDataWrap<>();
    private final LiveDataWrap<Map<String, BasketballStatDetail>> statDetail = new LiveDataWrap<>();

    public MatchBattleArrayVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<BasketballPlayerStatBean> getPlayerStat() {
        return playerStat;
    }

    public LiveDataWrap<Map<String, BasketballStatDetail>> getStatDetail() {
        return statDetail;
    }

    public void loadBasketballPlayerStat(int matchId) {
        onScopeStart(api.getBasketballPlayerStat(matchId, into(playerStat)));
    }

    /** The body comes unparsed: its envelope's data maps team id to that team's statistics. */
    public void loadBasketballTeamStatDetail(int matchId, String teamId, boolean aggr) {
        onScopeStart(api.getBasketballTeamStatDetail(matchId, teamId, aggr, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String body) {
                // The body is an envelope with code, msg and data. Code 200 means success; any
                // other code is passed, together with msg, to statDetail as an error.
                JsonObject o = new Gson().fromJson(body, JsonObject.class);
                if (o.get("code").getAsInt() != 200) {
                    statDetail.setError(o.get("code").getAsInt(), o.get("msg").getAsString());
                    return;
                }
                // The anonymous TypeToken subclass keeps the Map's generic types at run time, so
                // Gson builds BasketballStatDetail values rather than plain maps.
                statDetail.setData(new Gson().fromJson(o.get("data"), new TypeToken<Map<String, BasketballStatDetail>>() {
                }.getType()));
            }

            @Override
            public void onFailed(int code, String msg) {
                // Request failures and non-200 envelope codes reach observers the same way, as
                // statDetail's error.
                statDetail.setError(code, msg);
            }
        }));
    }
}
