/*
 * These Robolectric tests run the app's screens against the harness server. The first test covers
 * the data library: each sport's page lists areas, tapping an area fills the league grid, and
 * tapping a league opens its detail screen. The other two cover the information hot list and the
 * anchor zone's replays and dynamics. show hosts each fragment in a bare FragmentActivity, and the
 * assertions read list texts through AppHarness.texts, expecting each text followed by "|".
 */
package com.yb.ballworld.information;

import static com.pelrorex.douqiu.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.information.ui.home.view.InfoHotListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLibraryAndHotListTest {

    private static View show(Fragment f) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when show returns
        // it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    /** Taps an area of a sport's data page once both answers for its first area have come. */
    private static void area(Fragment sport, String name) {
        RecyclerView areas = sport.getView().findViewById(R.id.rlv_match_area);
        // Waits up to 10 s for the left list to hold the "热门" entry and the area list to hold the
        // wanted area.
        assertTrue(AppHarness.idleUntil(() -> texts(sport.getView().findViewById(R.id.rlv_left)).contains("热门|") && texts(areas).contains(name + "|"), 10000));
        // the page asks for its first area twice; the second answer must land before the tap
        AppHarness.idleUntil(() -> false, 500);
        for (int i = 0; i < areas.getChildCount(); i++) {
            // The row's whole text must equal the name, so rows carrying more text are not
            // clicked. Every matching row is clicked.
            if (texts(areas.getChildAt(i)).equals(name + "|")) areas.getChildAt(i).performClick();
        }
    }

    @Test
    public void dataLibraryListsLeaguesBySportAndOpensALeague() {
        AppHarness.server();
        MatchLibFragment lib = MatchLibFragment.newInstance();
        View root = show(lib);
        ViewPager pager = root.findViewById(R.id.viewpager);
        // The first two child fragments are taken as football and basketball, in the order the
        // fragment manager lists them.
        Fragment football = lib.getChildFragmentManager().getFragments().get(0);
        Fragment basketball = lib.getChildFragmentManager().getFragments().get(1);
        RecyclerView footballGrid = football.getView().findViewById(R.id.rlv_right);
        area(football, "欧洲");
        // The football grid must show the hot heading, the league count, then the two leagues, in
        // that order.
        assertTrue(AppHarness.idleUntil(() -> "热门|（2个赛事）|英超|西甲|".equals(texts(footballGrid)), 10000));

        // Basketball's grid is read only after its page is selected.
        pager.setCurrentItem(1);
        RecyclerView basketballGrid = basketball.getView().findViewById(R.id.rlv_right);
        area(basketball, "北美");
        assertTrue(AppHarness.idleUntil(() -> "热门|（1个赛事）|NBA|".equals(texts(basketballGrid)), 10000));

        // The click must start MatchLibDetailActivity with params carrying league "82" and sport
        // type 1.
        footballGrid.getChildAt(1).performClick();
        Intent opened = AppHarness.nextStarted();
        assertEquals("com.yb.ballworld.score.ui.match.score.activity.MatchLibDetailActivity", opened.getComponent().getClassName());
        MatchLibDetailParams params = (MatchLibDetailParams) opened.getSerializableExtra("params");
        assertEquals("82", params.getLeagueId());
        assertEquals(1, params.getSportType());
    }

    @Test
    public void hotListShowsTheServersHotNewsUnderTheBanner() {
        AppHarness.server();
        InfoHotListFragment hot = InfoHotListFragment.newInstance("0", 0, "", "0", "");
        View root = show(hot);
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // Both hot news titles must appear in the list, after the first one has loaded.
        assertTrue(AppHarness.idleUntil(() -> texts(rv).contains("西甲：皇马客场逆转取胜"), 10000));
        assertTrue(texts(rv), texts(rv).contains("德甲：拜仁锁定榜首"));
        assertTrue(AppHarness.idleUntil(() -> root.findViewById(R.id.convenientBanner) != null, 10000));
    }

    @Test
    public void anchorZoneListsTheAnchorsReplaysPagedAndDynamics() {
        AppHarness.server();
        // The fragment is built through its ARouter path, with the anchor and user ids passed as
        // the serialized params.
        Fragment records = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/LIVEzone/AnchorRecordFragment")
                .withSerializable("params", new com.yb.ballworld.information.data.AnchorZoneParams().setAnchorId("10003").setUserId("10003"))
                .navigation();
        View root = show(records);
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // The first load must give 10 replays, and loading more must raise the count to 12.
        assertTrue(AppHarness.idleUntil(() -> rv.getAdapter().getItemCount() == 10, 10000));
        assertTrue(texts(rv).startsWith("英超回放第1场|英超回放第2场|"));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        assertTrue(AppHarness.idleUntil(() -> rv.getAdapter().getItemCount() == 12, 10000));

        Fragment dynamics = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/LIVEzone/AnchorDynamicFragment")
                .withSerializable("params", new com.yb.ballworld.information.data.AnchorZoneParams().setAnchorId("10003").setUserId("10003"))
                .navigation();
        RecyclerView posts = show(dynamics).findViewById(R.id.recyclerView);
        // The dynamics list must hold exactly one post: its text and the number 3.
        assertTrue(AppHarness.idleUntil(() -> texts(posts).equals("今晚直播英超焦点战|3|"), 10000));
    }
}
