/*
 * Starts the timer service with a signed-in user whose token the harness's server issued, then
 * steps simulated time. Nothing happens in the first 9 seconds. At 10 seconds one score-refresh
 * event fires, and one online-time report and one active report reach the server. The online-time
 * report must carry the user's uid and a time field of 300. A further tick ten seconds later must
 * not send a second online-time report.
 */
package com.yb.ballworld.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.douqiu.AppHarness;
import com.pelrorex.douqiu.xmsport.service.HandlerTimerService;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.manager.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import apiserver.ApiServer;

/** The main screen's 10-second timer: score refresh ticks and the signed-in user's online reports. */
@RunWith(RobolectricTestRunner.class)
public class TimerServiceTest {

    @Test
    public void timerTicksEveryTenSecondsAndReportsOnlineTime() {
        ApiServer server = AppHarness.server();
        // Signs in uid 10001 with a token issued by the server's own store.
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":10001,\"token\":\""
                + server.store().issueToken(10001) + "\"}", UserInfo.class));
        Robolectric.buildActivity(Activity.class).setup();
        AtomicInteger refreshes = new AtomicInteger();
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observeForever(e -> refreshes.incrementAndGet());

        HandlerTimerService.getInstance(RuntimeEnvironment.getApplication()).start();
        AppHarness.advance(Duration.ofSeconds(9));
        assertEquals(0, refreshes.get());
        assertEquals(0, onlineReports(server, "time"));

        AppHarness.advance(Duration.ofSeconds(1));
        assertTrue(AppHarness.idleUntil(() -> refreshes.get() == 1 && onlineReports(server, "time") == 1
                && onlineReports(server, "active") == 1, 5000));
        JsonObject report = last(server.store().reports, "/qiutx-support/statistics/online/time");
        assertEquals("300", report.getAsJsonObject("fields").get("time").getAsString());
        assertEquals(10001, report.get("uid").getAsLong());
        assertTrue(HandlerTimerService.getInstance(RuntimeEnvironment.getApplication()).isLive());

        // the next tick comes ten seconds later; online time is reported only every 30 ticks
        AppHarness.advance(Duration.ofSeconds(10));
        // The condition never holds, so this idles for the full 300 ms, giving any late report
        // time to arrive before the count.
        AppHarness.idleUntil(() -> false, 300);
        assertEquals(1, onlineReports(server, "time"));
    }

    /**
     * Counts reports whose path is the online statistics path with the given kind appended,
     * iterating while holding the store's monitor.
     */
    private static int onlineReports(ApiServer server, String kind) {
        synchronized (server.store()) {
            int n = 0;
            for (JsonObject r : server.store().reports) {
                if (r.get("path").getAsString().equals("/qiutx-support/statistics/online/" + kind)) n++;
            }
            return n;
        }
    }

    /**
     * Returns the last report with exactly this path, or null when none matches; unlike
     * onlineReports it does not lock the store.
     */
    private static JsonObject last(List<JsonObject> reports, String path) {
        JsonObject found = null;
        for (JsonObject r : reports) if (r.get("path").getAsString().equals(path)) found = r;
        return found;
    }
}
