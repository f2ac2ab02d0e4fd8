/*
 * Holds one LiveDataWrap per section of a player's overview. Each method starts one request whose
 * callback, obtained from into(), delivers the result to the matching public field, and registers
 * it with onScopeStart so it belongs to this view model's scope. Callers observe the fields and
 * may call the methods independently, in any order.
 */
package com.yb.ballworld.score.ui.match.score.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.baselib.api.data.FootballPlayerAbility;
import com.yb.ballworld.baselib.api.data.FootballPlayerTransferRecord;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

/** A player's overview: career figures by season, ability ratings and transfers. */
public class BasketBallPlayerDetailVM extends BaseViewModel {
    private final MatchHttpApi api = new MatchHttpApi();
    public final LiveDataWrap<List<BasketBallPlayerCareerStat>> playerCareerStat = new LiveDataWrap<>();
    public final LiveDataWrap<FootballPlayerAbility> playerAbility = new LiveDataWrap<>();
    public final LiveDataWrap<FootballPlayerTransferRecord> playerTransfer = new LiveDataWrap<>();

    public BasketBallPlayerDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * playerId, isBasketBall and stageType go straight into the request; the resulting list lands
     * in playerCareerStat.
     */
    public void getBasketBallPlayerCareerStat(String playerId, boolean isBasketBall, int stageType) {
        onScopeStart(api.getBasketBallPlayerCareerStat(playerId, isBasketBall, stageType, into(playerCareerStat)));
    }

    public void getFootballPlayerability(String playerId) {
        // The ability and transfer requests take only the player id and fill playerAbility and
        // playerTransfer.
        onScopeStart(api.getFootballPlayerability(playerId, into(playerAbility)));
    }

    public void getFootballPlayerTransfer(String playerId) {
        onScopeStart(api.getFootballPlayerTransfer(playerId, into(playerTransfer)));
    }
}
