/*
 * Drives the live search page opened through ARouter. Popular keywords are listed first, a blank
 * keyword launches nothing, and a keyword opens the result page with anchor, live and match lists.
 * The searched keyword is counted on the server and kept in the local history shown the next time
 * search opens. A second test checks that the follow button of an anchor the user already follows
 * opens that anchor's room.
 */
package com.yb.ballworld.main.live;

import static com.pelrorex.douqiu.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.search.activity.LiveSearchActivity;
import com.yb.ballworld.main.search.activity.LiveSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiServer;

/** Search from the live tab: popular keywords, an empty keyword refused, results by keyword, history kept. */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchTest {
    private final ApiServer server = AppHarness.server();

    /**
     * Navigation only records the start. The harness starts the page from the captured intent, so
     * each call yields a new activity instance.
     */
    private LiveSearchActivity openSearch() {
        ARouter.getInstance().build("/LIVE/LiveSearchActivity").navigation();
        Intent open = AppHarness.nextStarted();
        return AppHarness.start(LiveSearchActivity.class, open).get();
    }

    /**
     * Sets the text and fires IME_ACTION_SEARCH, as the keyboard's search key would.
     */
    private static void search(LiveSearchActivity page, String keyword) {
        EditText input = page.findViewById(R.id.etInput);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordFindsAnchorsLivesAndMatchesAndIsKeptInHistory() {
        LiveSearchActivity page = openSearch();
        // Popular keywords load asynchronously into recycler_search and must appear in exactly
        // this order.
        assertTrue(idleUntil(() -> AppHarness.rows(page.findViewById(R.id.recycler_search), R.id.tv_name)
                .equals(Arrays.asList("曼城", "皇马", "英雄联盟")), 10000));

        search(page, "  ");
        // A keyword of only spaces starts nothing, so nextStarted returns null.
        assertNull("an empty keyword opens no result page", AppHarness.nextStarted());

        search(page, "皇马");
        Intent results = AppHarness.nextStarted();
        assertEquals(LiveSearchResultActivity.class.getName(), results.getComponent().getClassName());
        LiveSearchResultActivity found = AppHarness.start(LiveSearchResultActivity.class, results).get();
        assertTrue(idleUntil(() -> AppHarness.rows(found.findViewById(R.id.rvAnchor), R.id.tv_nick_name)
                .equals(Collections.singletonList("足球小马")), 10000));
        assertEquals(Collections.singletonList("西甲：皇马 vs 巴萨"), AppHarness.rows(found.findViewById(R.id.rvLive), R.id.tv_live_title));
        assertEquals(Collections.singletonList("皇马"), AppHarness.rows(found.findViewById(R.id.rvMatch), R.id.tv_host));
        ((RecyclerView) found.findViewById(R.id.rvMatch)).getChildAt(0).performClick();
        Intent room = AppHarness.nextStarted();
        assertEquals("a live match opens its hottest anchor's room", "10004",
                ((LiveParams) room.getSerializableExtra(ParamsUtil.KEY)).getAnchorId());
        // The server counts each search in the seed's liveSearches object, and the expected value
        // already includes this search.
        assertEquals(2, server.store().seed.getAsJsonObject("liveSearches").get("皇马").getAsInt());

        // A new instance of the search page must show the keyword just searched in its history, so
        // history outlives the page.
        LiveSearchActivity again = openSearch();
        assertTrue(idleUntil(() -> AppHarness.rows(again.findViewById(R.id.recycler_history), R.id.tv_name)
                .equals(Collections.singletonList("皇马")), 10000));
    }

    @Test
    public void followButtonOfAnAnchorAlreadyFollowedOpensTheRoom() {
        AppHarness.signIn("13800000001"); // follows 主播阿强
        search(openSearch(), "曼城");
        LiveSearchResultActivity found = AppHarness.start(LiveSearchResultActivity.class, AppHarness.nextStarted()).get();
        RecyclerView anchors = found.findViewById(R.id.rvAnchor);
        // The label is awaited first, because follow state arrives only after the results load.
        assertTrue(idleUntil(() -> AppHarness.rows(anchors, R.id.tv_follow).equals(Collections.singletonList("已关注")), 10000));
        // For an anchor that is already followed, this tap starts the room instead of changing the
        // follow.
        anchors.getChildAt(0).findViewById(R.id.layout_follow).performClick();
        Intent room = AppHarness.nextStarted();
        assertEquals("10003", ((LiveParams) room.getSerializableExtra(ParamsUtil.KEY)).getAnchorId());
    }
}
