/*
 * Tests the follow page inside the live tab fragment obtained through ARouter. Signed out, tapping
 * the follow tab starts the login page and leaves the follow container hidden. Signed in, the page
 * lists followed anchors, and following from search or from the anchor info page changes both the
 * server and the list. Follow state is checked through server.store().follows, and the @After
 * sign-out keeps a login from leaking into the next test.
 */
package com.yb.ballworld.main.live;

import static com.pelrorex.douqiu.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.search.activity.LiveSearchResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import apiserver.ApiServer;

/** The live tab's follow page: sign-in asked for when signed out, follows once signed in; the followed anchors; following from search. */
@RunWith(RobolectricTestRunner.class)
public class FollowedAnchorsTest {
    private final ApiServer server = AppHarness.server();

    @After
    public void signOut() {
        LoginManager.logout();
        LoginManager.setToken("");
    }

    /**
     * commitNow attaches synchronously, so the caller can use getView at once.
     */
    private static Fragment show(FragmentActivity host, Fragment page) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static Fragment liveTab(FragmentActivity host) {
        // The live tab fragment comes from its ARouter route and is shown in the given host.
        return show(host, (Fragment) ARouter.getInstance().build("/LIVE/AnchorFragmentHt").navigation());
    }

    @Test
    public void signedOutTheFollowTabAsksForSignInAndListsFollowsOnceSignedIn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = liveTab(host);
        // This control switches the tab to its follow page.
        tab.getView().findViewById(R.id.tv_module_name_right).performClick();
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = AppHarness.nextStarted()) != null, 10000));
        assertTrue(next[0].getComponent().getClassName().endsWith("LoginActivity"));
        // The follow container stays GONE while signed out, even though the login page was
        // started.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.fl_fragment).getVisibility());
        // the follow page loads once signed out too; its reply must not land after the refresh below
        com.yb.ballworld.main.home.vm.AttentionVM vm = ((com.yb.ballworld.common.base.BaseFragment) tab.getChildFragmentManager()
                .findFragmentById(R.id.fl_fragment)).getViewModel(com.yb.ballworld.main.home.vm.AttentionVM.class);
        assertTrue(idleUntil(() -> vm.mFocusList.getValue() != null, 10000));

        // signed in while the app runs, a pull to refresh lists the user's follows
        AppHarness.signIn("13800000001");
        // Tapping again now that the user is signed in shows the follow page, and the explicit
        // refresh below reloads its list.
        tab.getView().findViewById(R.id.tv_module_name_right).performClick();
        View follow = tab.getView().findViewById(R.id.fl_fragment);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) follow.findViewById(R.id.smart_attention_layout)).autoRefresh();
        assertTrue(idleUntil(() -> AppHarness.rows(follow.findViewById(R.id.recyclerView), R.id.tv_user_name)
                .equals(Collections.singletonList("主播阿强")), 10000));
    }

    @Test
    public void signedInItListsTheFollowedAnchorsAndFollowsChangeIt() {
        // Signing in before the tab is created makes the follow container visible on the first
        // tap.
        AppHarness.signIn("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = liveTab(host);
        tab.getView().findViewById(R.id.tv_module_name_right).performClick();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.fl_fragment).getVisibility());
        View follow = tab.getView().findViewById(R.id.fl_fragment);
        assertTrue(idleUntil(() -> AppHarness.rows(follow.findViewById(R.id.recyclerView), R.id.tv_user_name)
                .equals(Collections.singletonList("主播阿强")), 10000));

        // Opens search results directly, with the keyword passed in the "search" extra, instead of
        // going through the search page.
        Intent search = new Intent(host, LiveSearchResultActivity.class).putExtra("search", "小李");
        LiveSearchResultActivity found = AppHarness.start(LiveSearchResultActivity.class, search).get();
        RecyclerView anchors = found.findViewById(R.id.rvAnchor);
        assertTrue(idleUntil(() -> AppHarness.rows(anchors, R.id.tv_nick_name).equals(Collections.singletonList("篮球小李")), 10000));
        anchors.getChildAt(0).findViewById(R.id.layout_follow).performClick();
        // The follow must be recorded on the server between the two ids and the row's label must
        // switch. Both are required, so a label change that never reached the server does not
        // pass.
        assertTrue(idleUntil(() -> server.store().follows(10001, 10002)
                && AppHarness.rows(anchors, R.id.tv_follow).equals(Collections.singletonList("已关注")), 10000));

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) follow.findViewById(R.id.smart_attention_layout)).autoRefresh();
        // After a refresh both anchors are listed, in this order.
        assertTrue(idleUntil(() -> AppHarness.rows(follow.findViewById(R.id.recyclerView), R.id.tv_user_name)
                .equals(Arrays.asList("主播阿强", "篮球小李")), 10000));
    }

    @Test
    public void followAndUnfollowFromTheAnchorInfoPage() throws InterruptedException {
        // A user created here follows nobody, so the follow control starts unselected.
        long uid = server.store().createUser("13900000010", "86", "abc123456", "新球迷");
        AppHarness.signIn("13900000010");
        // The room's anchor tab, opened the same way as in AnchorInfoTest.
        View follow = AnchorInfoTest.anchorPage("10002").findViewById(R.id.layout_follow);
        assertTrue(!follow.isSelected());
        follow.performClick();
        assertTrue(idleUntil(() -> follow.isSelected() && server.store().follows(uid, 10002), 10000));

        // A separate host shows the live tab while the room stays open, so the same follow control
        // is tapped again afterwards.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = liveTab(host);
        tab.getView().findViewById(R.id.tv_module_name_right).performClick();
        RecyclerView list = tab.getView().findViewById(R.id.fl_fragment).findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> AppHarness.rows(list, R.id.tv_user_name).equals(Collections.singletonList("篮球小李")), 10000));

        Thread.sleep(600); // the button ignores a second tap within 500 ms
        follow.performClick();
        assertTrue(idleUntil(() -> !follow.isSelected() && !server.store().follows(uid, 10002), 10000));
    }
}
