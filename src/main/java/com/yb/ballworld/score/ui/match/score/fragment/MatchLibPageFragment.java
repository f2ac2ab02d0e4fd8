/*
 * Base for the league-detail pages. Each subclass's load sends one request whose callback, built
 * by rows(), maps the answer to strings and hands them to show. show fills the one-text-row
 * adapter or switches to the empty placeholder, and failures switch to the error placeholder. The
 * first season comes from the host MatchLibDetailActivity in initData, and later ones come from
 * season-selection events. Both paths go through reload, which shows loading before calling load.
 * Requests are scoped to the page's BaseViewModel, so initVM must run before any load.
 */
package com.yb.ballworld.score.ui.match.score.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** One page of a league's detail for the chosen season: rows from the server, or the placeholder. */
public abstract class MatchLibPageFragment extends BaseFragment {
    protected final MatchHttpApi api = new MatchHttpApi();
    /**
     * Read from the arguments in getIntentData, 1 when there are no arguments or no key;
     * subclasses pass it to their requests.
     */
    protected int sportType;
    /** The page's requests live as long as the page. */
    private BaseViewModel requests;
    private PlaceholderView placeholder;
    private final BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.score_item_lib_row) {
        @Override
        protected void convert(BaseViewHolder helper, String item, int position) {
            helper.setText(R.id.score_lib_row, item);
        }
    };

    /** Loads the season's rows, answering through show / showError. */
    protected abstract void load(String seasonId);

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_lib_page;
    }

    @Override
    protected void getIntentData() {
        // The key matches the one written by with(), so pages made through newInstance get the
        // sport they were created with.
        sportType = getArguments() == null ? 1 : getArguments().getInt("sportType", 1);
    }

    @Override
    protected void initVM() {
        requests = getViewModel(BaseViewModel.class);
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.score_lib_placeholder);
        RecyclerView rv = findView(R.id.score_lib_rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // Observed with this fragment as lifecycle owner; every season selection reloads the page
        // with that season's id.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, s -> reload(s.getSeasonId()));
        // Retry repeats the first load, so it asks the host activity for the season again rather
        // than reusing the last selected one.
        placeholder.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        // The cast requires the host to be MatchLibDetailActivity; any other activity throws
        // ClassCastException here.
        reload(((MatchLibDetailActivity) requireActivity()).getSeasonId());
    }

    private void reload(String seasonId) {
        // Loading is shown before the request, so a slow answer never leaves the previous season's
        // rows looking current without a loading state.
        placeholder.showLoading();
        load(seasonId);
    }

    protected void show(List<String> rows) {
        // Null becomes an empty list so the emptiness check below always runs; e.g. zero rows
        // shows the no-data message instead of a blank list.
        adapter.replaceData(rows == null ? new ArrayList<>() : rows);
        if (adapter.getData().isEmpty()) {
            placeholder.showEmpty(getString(R.string.score_no_data));
        } else {
            placeholder.hideLoading();
        }
    }

    /** A callback that turns the server's answer into rows. */
    protected <T> ScopeCallback<T> rows(RowMaker<T> maker) {
        return new ScopeCallback<T>(requests) {
            @Override
            public void onSuccess(T data) {
                // A null answer skips the maker and ends up in the empty placeholder through show.
                show(data == null ? null : maker.rows(data));
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only the message is shown; the error code is not used.
                placeholder.showError(msg);
            }
        };
    }

    protected interface RowMaker<T> {
        List<String> rows(T data);
    }

    /**
     * Stores just the sport type under the key getIntentData reads, and returns the same fragment
     * so newInstance can chain it.
     */
    static <F extends MatchLibPageFragment> F with(F f, int sportType) {
        Bundle b = new Bundle();
        b.putInt("sportType", sportType);
        f.setArguments(b);
        return f;
    }
}
