/*
 * Drives the news list fragment under Robolectric against the in-process ApiServer that
 * AppHarness.server() starts, covering paging, opening an item, the placeholder for an empty
 * label, and praise and comment counts. Each test attaches a fragment to a bare FragmentActivity
 * through show and then polls with AppHarness.idleUntil, because every load is asynchronous.
 * Assertions compare what the rows show with the item the server keeps, so the server has to be
 * running before any fragment sends its first request.
 */
package com.yb.ballworld.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.information.ui.detail.NewsTextDetailActivity;
import com.yb.ballworld.information.ui.home.view.InfoNewsListFragment;

import apiserver.ApiServer;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    /**
     * Builds and sets up a fresh host for each call. commitNow attaches the fragment
     * synchronously, so getView is non-null when the recyclerView is looked up.
     */
    private static RecyclerView show(Fragment f) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void aLabelListsItsNewsPagedAndAnEmptyLabelShowsThePlaceholder() {
        // The server starts first, so the fragment's first request reaches it.
        AppHarness.server();
        InfoNewsListFragment page = InfoNewsListFragment.newInstance("1", 0, "", "0", "");
        RecyclerView rv = show(page);
        // The wait needs both the first page of 15 items and at least one laid-out child row,
        // because the click below targets child 0.
        assertTrue(AppHarness.idleUntil(() -> rv.getAdapter().getItemCount() == 15 && rv.getChildCount() > 0, 10000));
        // Tapping the first row starts the text detail page. nextStarted hands back that launch
        // intent, whose NEWS_ID must be the first item's id.
        rv.getChildAt(0).performClick();
        android.content.Intent opened = AppHarness.nextStarted();
        assertEquals(NewsTextDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("NEWS_ID"));
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = page.getView().findViewById(R.id.smartRefreshLayout);
        // Loading more appends the second page, taking the count from 15 to 19 (4 more items). The
        // refresh then replaces the list instead of appending, so the count goes back to 15.
        refresh.autoLoadMore();
        assertTrue(AppHarness.idleUntil(() -> rv.getAdapter().getItemCount() == 19, 10000));
        refresh.autoRefresh();
        assertTrue(AppHarness.idleUntil(() -> rv.getAdapter().getItemCount() == 15, 10000));

        InfoNewsListFragment empty = InfoNewsListFragment.newInstance("5", 0, "", "0", "5");
        show(empty);
        View placeholder = empty.getView().findViewById(R.id.placeholder);
        // The placeholder only counts as found when it is shown and some shown TextView under it
        // holds exactly the no-data string; hasText does that search.
        assertTrue(AppHarness.idleUntil(() -> placeholder.isShown()
                && hasText(placeholder, empty.getString(R.string.info_place_holder_no_data)), 10000));
    }

    @Test
    public void praiseAndCommentWhileSignedInChangeTheCounts() {
        ApiServer server = AppHarness.server();
        RecyclerView rv = show(InfoNewsListFragment.newInstance("1", 0, "", "0", ""));
        assertTrue(AppHarness.idleUntil(() -> rv.getChildCount() > 0, 10000));
        // Read straight from the server's store, so the counts taken here are the baseline that
        // later server-side checks compare against.
        JsonObject news = news(server, "101");
        int likes = news.get("likeCount").getAsInt();
        int comments = news.get("commentCount").getAsInt();

        // signed out: nothing is sent
        rv.getChildAt(0).findViewById(R.id.tv_info_like).performClick();
        // A predicate that is never true just runs the looper for 300 ms, giving any stray request
        // time to land; the result is deliberately ignored.
        AppHarness.idleUntil(() -> false, 300);
        assertEquals(likes, news.get("likeCount").getAsInt());

        AppHarness.signIn("13800000002");
        rv.getChildAt(0).findViewById(R.id.tv_info_like).performClick();
        // The UI check comes first, then the server check, so the row has caught up before the
        // stored count is compared.
        assertTrue(AppHarness.idleUntil(() -> String.valueOf(likes + 1).equals(text(rv, R.id.tv_info_like)), 10000));
        assertEquals(likes + 1, news.get("likeCount").getAsInt());
        // The praised row 0 must be tinted differently from row 1, which this user has not
        // praised.
        assertTrue("the praise shows", likeColour(rv, 0) != likeColour(rv, 1));

        rv.getChildAt(0).findViewById(R.id.tv_info_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.pelrorex.douqiu.R.id.tv_input_send).performClick();
        // Sending with an empty input must not post, so the stored comment count stays at its
        // baseline.
        AppHarness.idleUntil(() -> false, 300);
        assertEquals(comments, news.get("commentCount").getAsInt());
        ((EditText) dialog.findViewById(com.pelrorex.douqiu.R.id.et_input_message)).setText("好球！");
        dialog.findViewById(com.pelrorex.douqiu.R.id.tv_input_send).performClick();
        assertTrue(AppHarness.idleUntil(() -> String.valueOf(comments + 1).equals(text(rv, R.id.tv_info_comment)), 10000));
        assertEquals(comments + 1, news.get("commentCount").getAsInt());
    }

    /**
     * Always reads from row 0, the praised and commented item.
     */
    private static String text(RecyclerView rv, int id) {
        return ((TextView) rv.getChildAt(0).findViewById(id)).getText().toString();
    }

    /**
     * Takes the start compound drawable, resolves its current state drawable and reads the default
     * colour of its colour list. The cast fails with ClassCastException if that drawable is not a
     * GradientDrawable.
     */
    private static int likeColour(RecyclerView rv, int row) {
        TextView like = rv.getChildAt(row).findViewById(R.id.tv_info_like);
        return ((android.graphics.drawable.GradientDrawable) like.getCompoundDrawablesRelative()[0].getCurrent()).getColor().getDefaultColor();
    }

    /**
     * Depth-first search: a TextView matches only if its text is equal and it is shown, a
     * ViewGroup matches if any descendant does, and any other view never matches.
     */
    private static boolean hasText(View v, String s) {
        if (v instanceof TextView) return s.equals(((TextView) v).getText().toString()) && v.isShown();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    /** The news item as the server keeps it. */
    private static JsonObject news(ApiServer server, String id) {
        return apiserver.InfoEndpoints.newsItem(server.store(), id);
    }
}
