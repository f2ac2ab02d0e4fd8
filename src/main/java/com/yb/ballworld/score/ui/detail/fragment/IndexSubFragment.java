/*
 * Lists one odds type's rows, one per bookmaker with its opening and current values, and shows the
 * placeholder's empty view when there are none. Rows arrive from outside through update, which may
 * happen before or after the view exists. Both initData and update call show, and show draws only
 * once both the placeholder view and the data are present, so whichever call comes last does the
 * drawing.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchIndex;

import java.util.List;

/** One odds type of a match: each bookmaker's opening and current odds, or the placeholder. */
public class IndexSubFragment extends BaseFragment {
    private final BaseQuickAdapter<MatchIndex, BaseViewHolder> adapter =
            new BaseQuickAdapter<MatchIndex, BaseViewHolder>(R.layout.item_match_index) {
                @Override
                protected void convert(BaseViewHolder helper, MatchIndex item, int position) {
                    // Each row shows the bookmaker, then the opening odds, then the current odds,
                    // using the slash-joined forms of the values.
                    helper.setText(R.id.tv_index_book, item.getBookName())
                            .setText(R.id.tv_index_init, item.getOvalue0Slash())
                            .setText(R.id.tv_index_now, item.getOvalueSlash());
                }
            };
    private List<MatchIndex> data;
    private PlaceholderView placeholder;

    public static IndexSubFragment newInstance(IndexParams params) {
        IndexSubFragment f = new IndexSubFragment();
        Bundle b = new Bundle();
        b.putSerializable("params", params);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_sub;
    }

    @Override
    protected void initView() {
        RecyclerView list = findView(R.id.rv_index);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        placeholder = findView(R.id.placeholder);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        show();
    }

    /** The rows of this odds type (already of the half chosen on the page). */
    public void update(List<MatchIndex> rows, boolean half) {
        data = rows;
        show();
    }

    private void show() {
        // Before initView the placeholder is null, and before the first update the data is null.
        // In either case nothing is drawn yet, and the later call will draw.
        if (placeholder == null || data == null) return;
        adapter.setNewData(data);
        // An empty list shows the empty view. Otherwise the loading overlay is hidden so the list
        // is visible.
        if (data.isEmpty()) placeholder.showEmpty();
        else placeholder.hideLoading();
    }
}
