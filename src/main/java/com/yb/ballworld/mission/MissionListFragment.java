/*
 * Shows cash missions followed by ticket missions in one list. Each half is replaced by its own
 * update call, which rebuilds the combined list. A tap on a row's action button claims the reward
 * through the activity's MissionVM when the mission is finished and unclaimed; otherwise it goes
 * to the delegate, if one is set.
 */
package com.yb.ballworld.mission;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One mission list (cash missions, then ticket missions): a finished mission with its reward not
 * yet claimed shows "领取", which claims it; an unfinished one goes to the delegate.
 */
public class MissionListFragment extends BaseFragment {
    /**
     * Optional; with none set, taps on unfinished missions do nothing.
     */
    private MissionListDelegate delegate;
    /**
     * Cash and ticket missions are kept apart so either half can be replaced without touching the
     * other.
     */
    private final List<MissionAdapterUseDataBean> money = new ArrayList<>();
    private final List<MissionAdapterUseDataBean> tickets = new ArrayList<>();
    private final MissionAdapter adapter = new MissionAdapter();
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;

    public void setDelegate(MissionListDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_list;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rv_mission);
        placeholder = findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // Child clicks come only from the action button, registered in convert.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            MissionAdapterUseDataBean item = adapter.getItem(position);
            // The same test that makes convert show "领取": finished and not yet claimed.
            if (item.getStep() >= item.getStepSum() && !item.isReceived()) {
                // The VM is taken from the activity, so the claim result reaches the activity's
                // observers of receiveData. The activity is also the lifecycle owner of the call.
                new ViewModelProvider(requireActivity()).get(MissionVM.class).receiveReward(item, requireActivity());
            } else if (delegate != null) {
                // Received items land here too, though convert disables their button.
                delegate.itemTapped(item);
            }
        });
    }

    @Override
    protected void initData() {
    }

    public void showDataLayout() {
        // Both views are found in initView, so once placeholder is set recyclerView is too.
        if (placeholder != null) {
            placeholder.hideLoading();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void showEmpty() {
        // Both halves are cleared, so the list is empty behind the placeholder.
        money.clear();
        tickets.clear();
        refreshList();
        if (placeholder != null) {
            placeholder.showEmpty(getString(R.string.info_place_holder_no_data));
        }
    }

    public void updateMoneyList(boolean exist, List<MissionAdapterUseDataBean> list) {
        money.clear();
        // With exist false the half is just cleared; with true, list must be non-null.
        if (exist) money.addAll(list);
        refreshList();
    }

    public void updateTicketList(boolean exist, List<MissionAdapterUseDataBean> list) {
        tickets.clear();
        if (exist) tickets.addAll(list);
        refreshList();
    }

    public boolean hasTickets() {
        return !tickets.isEmpty();
    }

    /**
     * A new list each time puts cash missions first, then tickets, and the adapter never holds the
     * fields themselves.
     */
    private void refreshList() {
        List<MissionAdapterUseDataBean> all = new ArrayList<>(money);
        all.addAll(tickets);
        adapter.setNewData(all);
    }

    static class MissionAdapter extends BaseQuickAdapter<MissionAdapterUseDataBean, BaseViewHolder> {
        MissionAdapter() {
            super(R.layout.item_mission, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, MissionAdapterUseDataBean item, int position) {
            // For example, step 2 of 3 is not done; step 3 of 3 is.
            boolean done = item.getStep() >= item.getStepSum();
            helper.setText(R.id.tv_mission_title, item.getTitle())
                    .setText(R.id.tv_mission_progress, item.getStep() + "/" + item.getStepSum() + "  +" + item.getReward())
                    .setText(R.id.tv_mission_action, item.isReceived() ? "已领取" : done ? "领取" : "去完成")
                    .addOnClickListener(R.id.tv_mission_action);
            TextView action = helper.getView(R.id.tv_mission_action);
            // A claimed mission's button is disabled, so it gets no further clicks.
            action.setEnabled(!item.isReceived());
        }
    }
}
