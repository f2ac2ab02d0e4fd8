/*
 * Builds an analysis page from titled sections. initData creates one hidden section per title,
 * counts the answers still owed and calls the subclass's load, whose requests each answer through
 * a callback made by section. Each answer fills its own section by index, so the page keeps the
 * titles' order whatever order the answers arrive in. When the last answer is counted, the page
 * hides its loading view if any section got lines, and otherwise shows the empty placeholder.
 * Subclasses supply titles and load; params, team and lines help build their queries and lines.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * An analysis page of a match: titled sections of lines from the server, in a fixed order whatever
 * order the answers come in; the placeholder when no section has any line.
 */
abstract class BaseAnaFragment extends BaseRefreshFragment {
    protected final MatchHttpApi api = new MatchHttpApi();
    protected MatchTeamInfo info;
    /** The page's requests live as long as the page. */
    private BaseViewModel requests;
    private PlaceholderView placeholder;
    private LinearLayout content;
    private int pending;
    private boolean shown;

    /**
     * Stores the match under "data" in the arguments, where getIntentData reads it back. Returns
     * the same fragment so a newInstance can return the result directly.
     */
    static <F extends BaseAnaFragment> F of(F f, MatchTeamInfo info) {
        Bundle b = new Bundle();
        b.putSerializable("data", info);
        f.setArguments(b);
        return f;
    }

    /** The section titles, in page order. */
    protected abstract String[] titles();

    /** Starts one request per section, each answered through {@link #section}. */
    protected abstract void load();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis_page;
    }

    @Override
    protected void getIntentData() {
        info = (MatchTeamInfo) requireArguments().getSerializable("data");
    }

    @Override
    protected void initVM() {
        requests = getViewModel(BaseViewModel.class);
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        content = findView(R.id.ll_content);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        // Clearing first means a reload starts from empty sections instead of appending to the old
        // ones. The child at index i is the section for titles()[i], which done relies on.
        content.removeAllViews();
        for (String title : titles()) {
            TextView t = new TextView(mContext);
            t.setText(title);
            LinearLayout section = new LinearLayout(mContext);
            section.setOrientation(LinearLayout.VERTICAL);
            section.addView(t);
            section.setVisibility(View.GONE);
            content.addView(section);
        }
        // One answer is owed per title, so load must start exactly as many requests as there are
        // titles, each with its own index. With fewer answers the count never reaches zero and the
        // page stays loading.
        pending = titles().length;
        shown = false;
        showPageLoading();
        load();
    }

    /** A callback that fills section {@code index} with the lines made from the answer. */
    protected <T> ScopeCallback<T> section(int index, Function<T, List<String>> lines) {
        return new ScopeCallback<T>(requests) {
            @Override
            public void onSuccess(T data) {
                // A null answer and a failure both count as an answer with no lines. Every request
                // therefore moves the count down exactly once.
                done(index, data == null ? null : lines.apply(data));
            }

            @Override
            public void onFailed(int code, String msg) {
                done(index, null);
            }
        };
    }

    private void done(int index, List<String> lines) {
        // Relies on initData having added the sections in title order. The title TextView stays
        // first and the lines are appended after it.
        LinearLayout section = (LinearLayout) content.getChildAt(index);
        if (lines != null && !lines.isEmpty()) {
            for (String line : lines) {
                TextView t = new TextView(mContext);
                t.setText(line);
                section.addView(t);
            }
            section.setVisibility(View.VISIBLE);
            shown = true;
        }
        // For example, with four titles, answers arriving for sections 2, 0, 3 and 1 bring pending
        // from 4 down to 0. Only the fourth answer decides between hiding the loading view, when
        // any section was shown, and the empty view.
        if (--pending == 0) {
            if (shown) {
                hidePageLoading();
            } else {
                showPageEmpty(AppUtils.getString(R.string.no_data));
            }
        }
    }

    /** The query naming this match and its teams. */
    protected Map<String, String> params() {
        Map<String, String> p = new HashMap<>();
        p.put("matchId", info.getMatchId());
        p.put("leagueId", String.valueOf(info.getLeagueId()));
        p.put("hostTeamId", info.getHostTeamId());
        p.put("guestTeamId", info.getGuestTeamId());
        return p;
    }

    /** The query for one team's matches. */
    protected static Map<String, String> team(String teamId) {
        Map<String, String> p = new HashMap<>();
        p.put("teamId", teamId);
        return p;
    }

    /** One line per match. */
    protected static List<String> lines(List<MatchTeamInfo.MatchesBean> matches) {
        List<String> out = new ArrayList<>();
        if (matches != null) {
            for (MatchTeamInfo.MatchesBean m : matches) {
                out.add(m.toString());
            }
        }
        return out;
    }
}
