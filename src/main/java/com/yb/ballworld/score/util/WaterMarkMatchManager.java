/*
 * Keeps today's count in memory and writes it to preferences after every change, so a restart on
 * the same day resumes it.
 */
package com.yb.ballworld.score.util;

import com.yb.ballworld.common.utils.SpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts today's time in the app (one timer tick = 10 s, from HandlerTimerService), kept across
 * starts of the same day; the main screen's entry starts the count (a new day starts from 0).
 */
public class WaterMarkMatchManager {
    public static final WaterMarkMatchManager INSTANCE = new WaterMarkMatchManager();
    private static final int TICK_SECONDS = 10;

    private String day;
    private int seconds;

    private WaterMarkMatchManager() {
    }

    /**
     * Restores the stored count only when the stored day is today, otherwise starts at 0, and
     * writes both keys back.
     */
    public synchronized void entryInit() {
        day = today();
        seconds = day.equals(SpUtil.getString("SP_WATER_MARK_DAY")) ? SpUtil.getInt("SP_WATER_MARK_SECONDS", 0) : 0;
        SpUtil.put("SP_WATER_MARK_DAY", day);
        SpUtil.put("SP_WATER_MARK_SECONDS", seconds);
    }

    public synchronized void addTime() {
        // Also runs entryInit on first use or after midnight, so the count restarts at 0 on a new
        // day. For example, three ticks add 30 seconds.
        if (day == null || !day.equals(today())) {
            entryInit();
        }
        seconds += TICK_SECONDS;
        SpUtil.put("SP_WATER_MARK_SECONDS", seconds);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
