/*
 * Each load method starts one independent request. The filter loads use sport 1 for football and 2
 * for basketball, matching the sport number passed to getMatchList. Only loadMatchDataList waits
 * for its answer, wrapping it in a PreloaderResult that is true with the data, or false with null
 * when the request throws.
 */
package com.yb.ballworld.score.ui.match.manager;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.provider.IMatchProvider;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.score.data.ScoreListHttpApi;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;

/**
 * The score tab's start-up loads (run by InitDataManager on a pool thread): the saved league
 * filters, the odds companies, and today's football list (kept in FootballDataManager).
 */
@Route(path = "/MATCH/match_service")
public class MatchProvider implements IMatchProvider {

    @Override
    public void init(Context context) {
    }

    /** Football's saved league filter, which the football list applies. */
    @Override
    public void loadMatchListStaticInfo() {
        MatchFilterConstants.load(1, () -> { });
    }

    /** Basketball's saved league filter. */
    @Override
    public void loadMatchListExtends() {
        MatchFilterConstants.load(2, () -> { });
    }

    @Override
    public void loadMatchListOdds() {
        new MatchHttpApi().queryOddsBook(null);
    }

    /** Today's football matches (all states), blocking; the live rows go to FootballDataManager. */
    @Override
    public PreloaderResult loadMatchDataList() {
        try {
            // Sport 1, list 0 and today's date ask for today's football list under the saved
            // football filter. blockingFirst waits on the calling thread for the first answer.
            MatchScheduleTodayResponse data = new ScoreListHttpApi().getMatchList(1, 0, TimeUtils.getToday(), 0, false,
                    MatchHomeDataManager.getInstance().getFootAllFilterConfig()).blockingFirst();
            // Uses LOADING rather than TIMER_LOADING, so this first load records goal totals
            // without announcing any goals.
            FootballDataManager.getInstance().updateGoingData(data, RefreshType.LOADING);
            return new PreloaderResult<>(true, data);
        } catch (RuntimeException e) {
            return new PreloaderResult<>(false, null);
        }
    }
}
