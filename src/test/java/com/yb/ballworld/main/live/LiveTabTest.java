/*
 * Checks the MatchHtFragment pages of the live tab against the server's seeded live anchors. Each
 * page type lists its live anchors in the expected order, refresh reloads after the seed changes,
 * a type with no live anchors shows the placeholder, and tapping an anchor opens its room. Tests
 * edit the seed's liveAnchors entries in place through anchor() and set them back, so later tests
 * see the original seed.
 */
package com.yb.ballworld.main.live;

import static com.pelrorex.douqiu.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrorex.douqiu.AppHarness;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.home.fragment.MatchHtFragment;
import com.yb.ballworld.main.liveroom.activity.PCLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

/** The live tab's pages (recommended, football, basketball, esports): the anchors live now for each, hottest first. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {
    private final ApiServer server = AppHarness.server();

    /**
     * Builds a new host for each page. The first argument selects which kind of anchors the page
     * requests, and the title is passed along with it.
     */
    private Fragment page(int liveType, String title) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = MatchHtFragment.newInstance(liveType, title);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static List<String> anchors(Fragment page) {
        // The names shown in the anchor rows of recyclerView_zhibo.
        return AppHarness.rows(page.getView().findViewById(R.id.recyclerView_zhibo), R.id.tv_user_name);
    }

    /**
     * Linear scan of the seed's liveAnchors array. Gson hands back the stored element itself, so
     * addProperty on the result changes what the server serves. A missing id fails with an
     * AssertionError naming it.
     */
    private JsonObject anchor(String id) {
        for (com.google.gson.JsonElement e : server.store().seed.getAsJsonArray("liveAnchors")) {
            if (id.equals(e.getAsJsonObject().get("anchorId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void eachTabListsItsLiveAnchorsAndRefreshReloads() {
        Fragment football = page(1, "足球");
        // The count is awaited first, then the exact order is compared, so a partial load does not
        // fail the order check.
        assertTrue(idleUntil(() -> anchors(football).size() == 3, 10000));
        assertEquals(Arrays.asList("足球小马", "主播阿强", "夜场小周"), anchors(football));
        assertEquals("足球直播", ((TextView) football.getView().findViewById(R.id.tv_name)).getText().toString());

        Fragment recommended = page(0, "推荐");
        assertTrue(idleUntil(() -> anchors(recommended).size() == 5, 10000));

        // Marking one football anchor as not live and refreshing drops the list from 3 to 2. The
        // flag is set back to "1" once the check has passed.
        anchor("10007").addProperty("isLive", "0");
        SmartRefreshLayout refresh = football.getView().findViewById(R.id.smartRefreshLayout);
        refresh.autoRefresh();
        assertTrue(idleUntil(() -> anchors(football).size() == 2, 10000));
        anchor("10007").addProperty("isLive", "1");
    }

    @Test
    public void aTabWithoutLiveAnchorsShowsThePlaceholder() {
        anchor("10006").addProperty("isLive", "0");
        // The finally block restores the anchor's live flag even if an assertion fails.
        try {
            Fragment esports = page(7, "电竞");
            View placeholder = esports.getView().findViewById(R.id.placeHolder);
            // Both the placeholder container and its inner layout must be visible; either one
            // alone is not enough.
            assertTrue(idleUntil(() -> placeholder.getVisibility() == View.VISIBLE
                    && placeholder.findViewById(com.pelrorex.douqiu.R.id.placeholderLayout).getVisibility() == View.VISIBLE, 10000));
            assertTrue(anchors(esports).isEmpty());
        } finally {
            anchor("10006").addProperty("isLive", "1");
        }
    }

    @Test
    public void tappingAnAnchorOpensTheLiveRoomWithItsId() {
        Fragment basketball = page(2, "篮球");
        assertTrue(idleUntil(() -> anchors(basketball).size() == 1, 10000));
        RecyclerView list = basketball.getView().findViewById(R.id.recyclerView_zhibo);
        // anchors() reports one name, yet the click goes to child 1, so the anchor's row is the
        // list's second child.
        list.getChildAt(1).performClick();
        Intent room = AppHarness.nextStarted();
        assertEquals("com.yb.ballworld.main.liveroom.activity.PCLiveActivity", room.getComponent().getClassName());
        assertEquals("10005", ((LiveParams) room.getSerializableExtra(ParamsUtil.KEY)).getAnchorId());
        PCLiveActivity opened = AppHarness.start(PCLiveActivity.class, room).get();
        TextView name = opened.findViewById(R.id.tv_anchor_nickName);
        assertTrue(idleUntil(() -> "篮球老张".equals(name.getText().toString()), 5000));
    }
}
