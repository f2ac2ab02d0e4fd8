/*
 * Caches each sport's league filter per page mode under a "sport:mode" key. Saving stores it in
 * the cache and sends it to the server, while load replaces mode 1 with the server copy. Sport 1
 * is also mirrored into MatchHomeDataManager on both paths.
 */
package com.yb.ballworld.score.common;

import android.content.Context;

import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.common.widget.MatchFilterToast;
import com.yb.ballworld.score.data.ScoreListHttpApi;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The league filter of each sport's lists: kept here per sport and mode, saved on the server per sport. */
public class MatchFilterConstants {
    /**
     * Keys are built as sport plus colon plus mode, so sport 1 in mode 1 is "1:1".
     */
    private static final Map<String, MatchFilterConfig> CONFIGS = new HashMap<>();

    /**
     * Returns null when that sport and mode have no filter cached.
     */
    public static synchronized MatchFilterConfig getConfig(int sportType, int mode) {
        return CONFIGS.get(sportType + ":" + mode);
    }

    public static synchronized void saveCacheFilter(int sportType, int pageMode, MatchFilterConfig config) {
        CONFIGS.put(sportType + ":" + pageMode, config);
        // Only sport 1 also updates MatchHomeDataManager's full-list filter.
        if (sportType == 1) {
            MatchHomeDataManager.getInstance().setFootAllFilterConfig(config);
        }
        // The cache is updated before the upload and stays even if the upload fails. The result is
        // ignored, and errors are only printed.
        new ScoreListHttpApi().saveFilter(sportType, config).subscribeOn(Schedulers.io())
                .subscribe(ok -> { }, Throwable::printStackTrace);
    }

    /** Takes the sport's saved filter from the server (for the full lists, mode 1), then runs done on the main thread. */
    public static void load(int sportType, Runnable done) {
        new ScoreListHttpApi().getFilter(sportType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ids -> {
                    MatchFilterConfig c = new MatchFilterConfig();
                    // An empty id list means every league, stored as isAll with null ids.
                    c.isAll = ids.isEmpty();
                    c.leagueIds = ids.isEmpty() ? null : ids;
                    // The callback runs on the main thread while the other methods lock the class,
                    // so the write takes the same lock.
                    synchronized (MatchFilterConstants.class) {
                        CONFIGS.put(sportType + ":1", c);
                    }
                    if (sportType == 1) {
                        MatchHomeDataManager.getInstance().setFootAllFilterConfig(c);
                    }
                    done.run();
                }, e -> done.run());
    }

    public static synchronized void deleteConfig(int sportType, int mode) {
        CONFIGS.remove(sportType + ":" + mode);
    }

    /** Tells the user what the filter now shows. */
    public static void show(Context context, int sportType, int pageMode) {
        MatchFilterConfig c = getConfig(sportType, pageMode);
        // With no filter, isAll, or null ids it shows all events; with 3 ids it reads "已选 3 个赛事".
        MatchFilterToast.show(context, c == null || c.isAll || c.leagueIds == null
                ? "全部赛事" : "已选 " + c.leagueIds.size() + " 个赛事");
    }
}
