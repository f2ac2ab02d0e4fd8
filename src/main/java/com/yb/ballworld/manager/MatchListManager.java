/*
 * Singleton that, once initialised, turns each 30-second timer event into a data refresh post,
 * unless the saved auto-refresh setting is off.
 */
package com.yb.ballworld.manager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.common.utils.SpUtil;

/**
 * Keeps the match lists in step with the user's list settings: from the main screen's start, each
 * 30-second timer tick asks the lists to refresh unless auto refresh is switched off.
 */
public class MatchListManager {
    private static final MatchListManager INSTANCE = new MatchListManager();
    private boolean started;

    public static MatchListManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // The guard stops repeated init calls from adding a second forever-observer, which would
        // post two refreshes per tick.
        if (started) return;
        started = true;
        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).observeForever(e -> {
            // When the setting has never been saved it defaults to on.
            if (SpUtil.getBoolean("SP_MATCH_AUTO_REFRESH", true)) {
                LiveEventBus.get("KEY_DataRefresh", Boolean.class).post(true);
            }
        });
    }
}
