/*
 * Checks the anchor tab inside a live room. anchorPage opens the room through LiveLauncher,
 * switches the room's pager to the tab titled for the anchor, and waits until the anchor fragment
 * shows a nickname. The test then reads the profile texts, waits for posts, adds a post through
 * the server's HTTP admin path and pull-refreshes, and finally switches to replays. anchorPage has
 * package visibility because FollowedAnchorsTest reuses it.
 */
package com.yb.ballworld.main.live;

import static com.pelrorex.douqiu.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrorex.douqiu.AppHarness;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.liveroom.activity.PCLiveActivity;
import com.yb.ballworld.main.ui.fragment.AnchorInfoNewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;

/** The anchor tab of a live room: the anchor's profile, notice, posts and replays from the server. */
@RunWith(RobolectricTestRunner.class)
public class AnchorInfoTest {
    {
        // An instance initializer, so a server is started for every test instance before any test
        // code runs.
        AppHarness.server();
    }

    @After
    public void signOut() {
        LoginManager.logout();
        LoginManager.setToken("");
    }

    /** Opens the anchor's room as the live lists do and shows its anchor tab. */
    static View anchorPage(String anchorId) {
        LiveLauncher.toLiveActivity(RuntimeEnvironment.getApplication(), new LiveParams(anchorId));
        // The launcher only records the start; the harness then starts the room with the intent it
        // captured.
        PCLiveActivity room = AppHarness.start(PCLiveActivity.class, AppHarness.nextStarted()).get();
        ViewPager pager = room.findViewById(R.id.viewPager);
        // The pager adapter is set only once the room has loaded, so it is awaited before its
        // titles are scanned.
        assertTrue(idleUntil(() -> pager.getAdapter() != null, 5000));
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Switches without smooth scrolling so the change is immediate. If no title matches,
            // the pager stays where it is and the wait below times out.
            if ("主播".contentEquals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i, false);
        }
        View[] page = new View[1];
        assertTrue(idleUntil(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                // Keeps the last anchor fragment found. The check succeeds only once its view
                // exists and the nickname is filled, which means the profile has arrived.
                if (f instanceof AnchorInfoNewFragment) page[0] = f.getView();
            }
            return page[0] != null && ((TextView) page[0].findViewById(R.id.tv_nick_name)).length() > 0;
        }, 10000));
        return page[0];
    }

    /** Lays the view out (so lists make their rows) and returns the texts it shows. */
    private static String laidOutTexts(View v) {
        // Rows only appear after measure and layout, so the view is laid out at an exact 1080 by
        // 6000. The tall height lets many rows be created before the texts are collected.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        return AppHarness.texts(v);
    }

    @Test
    public void showsTheAnchorsProfilePostsAndReplays() {
        View page = anchorPage("10003");
        assertEquals("主播阿强", ((TextView) page.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("每晚八点直播英超", ((TextView) page.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals("每晚八点准时开播", ((TextView) page.findViewById(R.id.tv_about)).getText().toString());
        ViewPager tabs = page.findViewById(R.id.viewPager);
        assertTrue(idleUntil(() -> laidOutTexts(tabs).contains("今晚直播英超焦点战"), 10000));
        // a post added on the server meanwhile: the page's pull-to-refresh ends and shows it
        AppHarness.http("POST", "/qiutx-news/admin/post/save", new FormBody.Builder().add("userId", "10003").add("content", "赛后复盘").build());
        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        // autoRefresh returns true only if a refresh actually started.
        assertTrue(refresh.autoRefresh());
        View header = refresh.getRefreshHeader().getView();
        // Waiting for the header to show its idle pull text as well as the new post means the
        // refresh has finished, not merely that the list updated.
        assertTrue(idleUntil(() -> laidOutTexts(tabs).contains("赛后复盘") && "下拉可以刷新|".equals(AppHarness.texts(header)), 10000));
        // The second inner tab holds the replays.
        tabs.setCurrentItem(1, false);
        assertTrue(idleUntil(() -> laidOutTexts(tabs).contains("英超回放第1场"), 10000));
    }
}
