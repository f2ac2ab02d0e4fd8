/*
 * Holds state shared by the score tab's lists for the whole process: football's league filter, a
 * copy of each list's last rows, and the time football's full list was last saved. saveRows and
 * getRows copy in and out under the lock, so callers never share a list with the store.
 */
package com.yb.ballworld.score.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** State the score tab shares across its lists: football's filter, the chosen date, the last rows per list. */
public class MatchHomeDataManager {
    private static final MatchHomeDataManager INSTANCE = new MatchHomeDataManager();
    /**
     * Each key joins sport and list type with a colon, for example "1:0" for sport 1, list 0.
     */
    private final Map<String, List<MultiItemEntity>> lastRows = new HashMap<>();
    private MatchFilterConfig footAllFilterConfig;
    private long footAllLastUpdateTime;
    private boolean clickScore;
    private String matchDate;
    private String preloadId;

    public static MatchHomeDataManager getInstance() {
        return INSTANCE;
    }

    public MatchFilterConfig getFootAllFilterConfig() {
        return footAllFilterConfig;
    }

    public void setFootAllFilterConfig(MatchFilterConfig config) {
        footAllFilterConfig = config;
    }

    public long getFootAllLastUpdateTime() {
        return footAllLastUpdateTime;
    }

    public synchronized void saveRows(int sportType, int listType, List<MultiItemEntity> rows) {
        // Copied so that later edits to the caller's list do not change what is stored.
        lastRows.put(sportType + ":" + listType, new ArrayList<>(rows));
        // Only saving sport 1, list 0 stamps footAllLastUpdateTime; every other list leaves it
        // unchanged.
        if (sportType == 1 && listType == 0) {
            footAllLastUpdateTime = System.currentTimeMillis();
        }
    }

    /** The rows a list of that sport and type showed last (the live list reads the full list's). */
    public synchronized List<MultiItemEntity> getRows(int sportType, int listType) {
        List<MultiItemEntity> rows = lastRows.get(sportType + ":" + listType);
        // A missing key gives an empty list, never null. The copy lets callers change the result
        // freely.
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    public boolean isClickScore() {
        return clickScore;
    }

    public void setClickScore(boolean clickScore) {
        this.clickScore = clickScore;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    /** The id of the match list preload started at app start (see InitDataManager). */
    public void setPreloadId(int preloadId) {
        this.preloadId = String.valueOf(preloadId);
    }
}
