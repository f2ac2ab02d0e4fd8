/*
 * Shows one sport's league library as three linked lists: a horizontal row of regions, a left
 * column of groups, and a four-column grid where each group's header row is followed by its
 * leagues. Picking a region asks DataHomeVM for that region's groups. The result arrives through
 * libGroupData, and changeDataModel flattens it into the left and right lists, recording for every
 * group the grid index of its header. Tapping a group scrolls the grid there, and scrolling the
 * grid moves the left selection to the group of the first visible item. Add/remove icons toggle
 * leagues in a MatchDragAdapter supplied from outside.
 */
package com.yb.ballworld.information;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.DataHomeVM;
import com.yb.ballworld.baselib.widget.drag.MatchDragAdapter;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.ImgLoadUtil;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataTopTabNewFragment extends BaseFragment {
    private DataHomeVM dataHomeVM;
    /**
     * These arrays are parallel: tab i shows mShowTitles[i] but requests mRequestTitles[i], so
     * both must keep the same order and length.
     */
    private String[] mShowTitles = new String[]{"洲际", "欧洲", "亚洲", "南美", "北美", "非洲", "大洋"};
    private String[] mRequestTitles = new String[]{"国际", "欧洲", "亚洲", "南美洲", "北美洲", "非洲", "大洋洲"};
    private RecyclerView rvMatchArea;
    private RecyclerView rvLeft;
    private RecyclerView rvRight;
    private MatchAreaAdapter matchAreaAdapter;
    private List<String> areaLists = new ArrayList<>();
    /**
     * matchLeftList holds one entry per group, while matchRightLists holds the flattened headers
     * and leagues. changeDataModel clears and refills these same list objects, which initView
     * handed to the adapters, and then only calls notify methods.
     */
    private List<MatchLib> matchLeftList = new ArrayList<>();
    private List<MatchLib> matchRightLists = new ArrayList<>();
    private MatchLeftAdapter matchLeftAdapter;
    private MatchRightAdapter matchRightAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * lastFirstVisibleItemPosition skips work while the first visible grid item stays the same.
     * leftLastPos is the group last selected, by tap or by scroll sync, so the listener does not
     * select the same group again.
     */
    private int firstVisibleItemPosition;
    private int lastFirstVisibleItemPosition;
    private int leftLastPos;
    private MatchLib item;
    /**
     * Stays 0 when the fragment is created without arguments.
     */
    protected int sportType = 0;
    /**
     * Null until setDragAdapter is called; while it is null, convert keeps the add/remove icons
     * hidden.
     */
    private MatchDragAdapter dragAdapter;

    public static DataTopTabNewFragment newInstance(int sportType) {
        DataTopTabNewFragment fragment = new DataTopTabNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sportType", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        dataHomeVM = getViewModel(DataHomeVM.class);
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            sportType = bundle.getInt("sportType");
        }
    }

    public void setDragAdapter(MatchDragAdapter dragAdapter) {
        this.dragAdapter = dragAdapter;
    }

    /**
     * Rebinds every grid cell, for example after the drag adapter's list or edit mode changes.
     * matchRightAdapter exists only after initView has run.
     */
    public void notifyData() {
        matchRightAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basket_ball_data_new;
    }

    @Override
    protected void initView() {
        LinearLayoutManager qbfManager = new LinearLayoutManager(getContext());
        qbfManager.setOrientation(RecyclerView.HORIZONTAL);
        rvMatchArea = findViewById(R.id.rlv_match_area);
        LinearLayoutManager matchAreaManager = new LinearLayoutManager(getContext());
        matchAreaManager.setOrientation(RecyclerView.HORIZONTAL);
        rvMatchArea.setLayoutManager(matchAreaManager);
        matchAreaAdapter = new MatchAreaAdapter();
        rvMatchArea.setAdapter(matchAreaAdapter);
        areaLists.addAll(Arrays.asList(mShowTitles));
        matchAreaAdapter.setNewData(areaLists);
        rvLeft = findViewById(R.id.rlv_left);
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        matchLeftAdapter = new MatchLeftAdapter();
        matchLeftAdapter.setNewData(matchLeftList);
        rvLeft.setAdapter(matchLeftAdapter);
        rvRight = findViewById(R.id.rlv_right);
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvRight.setLayoutManager(gridLayoutManager);
        matchRightAdapter = new MatchRightAdapter();
        matchRightAdapter.setNewData(matchRightLists);
        rvRight.setAdapter(matchRightAdapter);
        // 分组头占满一整行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (matchRightLists.size() > 0)
                    if (matchRightLists.get(position).itemType == 1) {
                        return 4;
                    } else {
                        return 1;
                    }
                return 1;
            }
        });
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Loads the first region, matching the area adapter's initial selection of 0.
        dataHomeVM.getLibGroup(mRequestTitles[0], sportType);
    }

    @Override
    protected void bindEvent() {
        dataHomeVM.libGroupData.observe(this, new Observer<LiveDataResult<List<MatchLibGroup>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibGroup>> listLiveDataResult) {
                hideDialogLoading();
                // This local shadows the field of the same name. It is the raw group list,
                // possibly null, which changeDataModel turns into the field's flattened form.
                List<MatchLibGroup> matchRightLists = listLiveDataResult.getData();
                changeDataModel(matchRightLists);
            }
        });
        matchAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected region does nothing. Otherwise the loading dialog stays up
                // until the libGroupData observer hides it.
                if (matchAreaAdapter.getItemSelect() == position) return;
                showDialogLoading();
                matchAreaAdapter.setItemSelect(position);
                dataHomeVM.getLibGroup(mRequestTitles[position], sportType);
            }
        });

        matchLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (matchLeftAdapter.getItemSelect() == position) return;
                matchLeftAdapter.setItemSelect(position);
                matchLeftAdapter.notifyDataSetChanged();
                // leftLastPos is updated before scrolling, so the scroll listener finds the
                // header's leftPos already equal to it and does not select again.
                leftLastPos = position;
                // scorllPos is the grid index of the group's header. With groups of 3 and 2
                // leagues, tapping the second group scrolls to index 4.
                gridLayoutManager.scrollToPositionWithOffset(matchLeftList.get(position).scorllPos, 0);
            }
        });

        matchRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MatchLib matchLib = (MatchLib) adapter.getItem(position);
                // Headers are not clickable. A league opens its detail screen with sport type,
                // tournament id and season id, the two ids passed as strings.
                if (matchLib.itemType == 1) return;
                ActivityLauncher.matchLibDetailActivity(getActivity(), new MatchLibDetailParams(matchLib.getSportType(), String.valueOf(matchLib.getTournamentId()), String.valueOf(matchLib.getSeasonId())));
            }
        });

        matchRightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MatchLib matchLib = matchRightAdapter.getData().get(position);
                // Toggles the tapped league in the drag adapter's list: the league is removed if
                // the list already contains it, and added otherwise.
                if (dragAdapter.getData().contains(matchLib)) {
                    dragAdapter.getData().remove(matchLib);
                } else {
                    dragAdapter.getData().add(matchLib);
                }
                dragAdapter.notifyDataSetChanged();
                // Rebinds a window starting one item before the tap so the icon flips. Position 5
                // gives start 4 and size min(6, item count), passed as start and count; position 0
                // starts at 0.
                int max = Math.max(position - 1, 0);
                int size = Math.min(max + 2, matchRightAdapter.getItemCount());
                matchRightAdapter.notifyItemRangeChanged(max, size);
            }
        });

        // 右侧滚动时同步左侧选中的分组
        rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                // Returns for RecyclerView.NO_POSITION (-1), as with an empty grid, and for the
                // top item.
                if (firstVisibleItemPosition <= 0) return;
                if (lastFirstVisibleItemPosition != firstVisibleItemPosition) {
                    lastFirstVisibleItemPosition = firstVisibleItemPosition;
                    // Every right-list entry carries leftPos, the index of its group in the left
                    // list, so the left column can follow the grid. Scrolling so that index 5
                    // (second league of the second group) comes first moves the left selection to
                    // 1.
                    item = matchRightLists.get(firstVisibleItemPosition);
                    if (leftLastPos != item.leftPos) {
                        leftLastPos = item.leftPos;
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvLeft.getLayoutManager();
                        linearLayoutManager.scrollToPositionWithOffset(leftLastPos, 0);
                        matchLeftAdapter.setItemSelect(leftLastPos);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds both lists from the server groups. Suppose A has 3 leagues, B none and C has 2. A
     * gets scorllPos 0 and occupies indexes 0 to 3. B gets scorllPos 4 and adds nothing to the
     * grid. C's header lands at 4 with scorllPos 4.
     */
    private void changeDataModel(List<MatchLibGroup> data) {
        matchLeftList.clear();
        matchRightLists.clear();
        // Null or empty data leaves both lists empty, and the reset below still runs.
        if (data != null && data.size() > 0) {
            int scorllPos = 0;
            MatchLibGroup matchLibGroup;
            for (int i = 0; i < data.size(); i++) {
                matchLibGroup = data.get(i);
                MatchLib matchLeftHead = new MatchLib();
                matchLeftHead.setCnName(matchLibGroup.getCnName());
                matchLeftHead.setLogo(matchLibGroup.getLogo());
                matchLeftHead.leftPos = i;
                matchLeftHead.itemType = 1;
                matchLeftList.add(matchLeftHead);
                matchLeftHead.scorllPos = scorllPos;
                // A group without leagues still gets a left entry, but no header in the grid. Its
                // scorllPos therefore points at the next group's header, or past the end.
                if (matchLibGroup.getList() != null && matchLibGroup.getList().size() > 0) {
                    matchLeftHead.totalCount = matchLibGroup.getList().size();
                    matchRightLists.add(matchLeftHead);
                    matchRightLists.addAll(matchLibGroup.getList());
                    for (MatchLib matchLib : matchLibGroup.getList()) {
                        matchLib.leftPos = i;
                    }
                    // The 1 accounts for the header row that precedes the group's leagues.
                    scorllPos = scorllPos + matchLeftHead.totalCount + 1;
                }
            }
        }
        // A new region always starts at its first group with the grid at the top. setItemSelect
        // also redraws the left list, which the new entries rely on.
        matchLeftAdapter.setItemSelect(0);
        gridLayoutManager.scrollToPositionWithOffset(0, 0);
        matchRightAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        dataHomeVM.getLibGroup(mRequestTitles[0], sportType);
    }

    /**
     * Region tabs; the tab whose position equals itemSelect is drawn highlighted, and
     * setItemSelect redraws every tab.
     */
    class MatchAreaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int itemSelect = 0;

        public MatchAreaAdapter() {
            super(R.layout.item_match_tab);
        }

        public void setItemSelect(int itemSelect) {
            this.itemSelect = itemSelect;
            notifyDataSetChanged();
        }

        public int getItemSelect() {
            return itemSelect;
        }


        @Override
        protected void convert(@NotNull BaseViewHolder holder, String item, int position) {
            TextView tvName = holder.getView(R.id.tv_sport_name);
            tvName.setText(item);
            // The position is found from the item with getItemPosition, not taken from the
            // position parameter, and is compared with itemSelect.
            tvName.setBackgroundResource(itemSelect == getItemPosition(item) ? R.drawable.drawable_stroke_4e58df_fill_144e58df_cor_12 : 0);
            tvName.setTextColor(Color.parseColor(itemSelect == getItemPosition(item) ? "#c12a40" : "#979aa7"));
        }
    }

    /**
     * Group column; the selected entry gets a white background and dark text, and setItemSelect
     * redraws every row.
     */
    class MatchLeftAdapter extends BaseQuickAdapter<MatchLib, BaseViewHolder> {
        private int itemSelect = 0;

        public MatchLeftAdapter() {
            super(R.layout.item_macth_left_tab);
        }

        public void setItemSelect(int itemSelect) {
            this.itemSelect = itemSelect;
            notifyDataSetChanged();
        }

        public int getItemSelect() {
            return itemSelect;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, MatchLib item, int position) {
            boolean isSelect = itemSelect == getItemPosition(item);
            holder.setBackgroundColor(R.id.item_view, Color.parseColor(isSelect ? "#ffffff" : "#f0f1f5"));
            ImageView ivPic = holder.getView(R.id.iv_head_pic);
            ImgLoadUtil.loadOriginLeague(DataTopTabNewFragment.this.getContext(), item.getLogo(), ivPic);
            TextView tvName = holder.getView(R.id.tv_name);
            tvName.setText(item.getCnName());
            tvName.setTextColor(Color.parseColor(isSelect ? "#222222" : "#979aa7"));
        }
    }

    /**
     * Grid adapter with two view types keyed by MatchLib.itemType: 0 is a league cell and 1 is a
     * group header.
     */
    class MatchRightAdapter extends BaseMultiItemQuickAdapter<MatchLib, BaseViewHolder> {

        public MatchRightAdapter() {
            super(new ArrayList<>());
            addItemType(0, R.layout.item_match_right_content);
            addItemType(1, R.layout.item_match_right_head);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, MatchLib item, int position) {
            holder.setText(R.id.tv_name, item.getCnName());
            if (item.itemType == 1) {
                // Shows the league count that changeDataModel stored in totalCount.
                holder.setText(R.id.tv_count, String.format("（%d个赛事）", item.totalCount));
            } else {
                // Icons appear only for editable leagues while a drag adapter exists and is in
                // edit mode. Remove shows if the league is already in the drag list, add if it is
                // not.
                if (item.getIsEdit() && dragAdapter != null && dragAdapter.isEditMode()) {
                    if (dragAdapter != null && dragAdapter.getData().contains(item)) {
                        holder.setVisible(R.id.icon_remove, true);
                        holder.setVisible(R.id.icon_add, false);
                    } else {
                        holder.setVisible(R.id.icon_add, true);
                        holder.setVisible(R.id.icon_remove, false);
                    }
                    // Both icons forward to the item-child listener with the bound position, and
                    // bindEvent toggles the league there.
                    holder.getView(R.id.icon_remove).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getOnItemChildClickListener() != null) {
                                getOnItemChildClickListener().onItemChildClick(MatchRightAdapter.this, v, position);
                            }
                        }
                    });
                    holder.getView(R.id.icon_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getOnItemChildClickListener().onItemChildClick(MatchRightAdapter.this, v, position);
                        }
                    });
                } else {
                    // Outside edit mode, or for non-editable leagues, both icons are hidden.
                    holder.setVisible(R.id.icon_remove, false);
                    holder.setVisible(R.id.icon_add, false);
                }
                ImageView ivPic = holder.getView(R.id.iv_pic);
                // Falls back to the default league image.
                ImgLoadUtil.loadOrigin(DataTopTabNewFragment.this.getContext(), item.getLogo(), ivPic, R.drawable.img_league_default);
            }
        }
    }

}
