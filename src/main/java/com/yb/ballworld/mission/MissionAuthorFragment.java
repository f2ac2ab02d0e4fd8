/*
 * Lists creator missions with a placeholder for the empty case. It loads nothing itself: the owner
 * feeds it through dataChanged, which fills the adapter and switches the placeholder.
 */
package com.yb.ballworld.mission;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/** The creator missions. */
public class MissionAuthorFragment extends BaseFragment {
    /**
     * Creator rows reuse the mission row, putting the content text in the progress slot.
     */
    private final BaseQuickAdapter<MissionAuthorBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<MissionAuthorBean, BaseViewHolder>(R.layout.item_mission, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, MissionAuthorBean item, int position) {
                    helper.setText(R.id.tv_mission_title, item.getTitle())
                            .setText(R.id.tv_mission_progress, item.getContent())
                            .setGone(R.id.tv_mission_action, false);
                }
            };
    private PlaceholderView placeholder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_list;
    }

    @Override
    protected void initView() {
        RecyclerView rv = findView(R.id.rv_mission);
        placeholder = findView(R.id.placeholder);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    public void dataChanged(List<MissionAuthorBean> list) {
        // Null becomes an empty list, so the adapter never holds null.
        adapter.setNewData(list == null ? new ArrayList<>() : list);
        // placeholder is null before initView. Data given earlier still reaches the adapter, but
        // the placeholder is not switched.
        if (placeholder != null) {
            if (list == null || list.isEmpty()) {
                placeholder.showEmpty(getString(R.string.info_place_holder_no_data));
            } else {
                // A non-empty list clears the loading state.
                placeholder.hideLoading();
            }
        }
    }
}
