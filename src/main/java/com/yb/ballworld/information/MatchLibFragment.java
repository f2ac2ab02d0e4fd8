/*
 * Shows the user's followed matches as a draggable five-column grid, with football and basketball
 * tab pages below it and links to ranking screens. initView builds the widgets, and initViewData
 * asks MatchLibVM for the list; its myHotMatchData observer fills the shared MatchDragAdapter. The
 * selected state of tvEdit is the edit-mode flag, and updateEditMode keeps it in step with the
 * adapter. Leaving edit mode with changes goes through showDialog, which either saves through
 * saveFollow or restores the original list. Login, logout, league-attention and hot-schedule
 * events reload or replace the grid.
 */
package com.yb.ballworld.information;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.constant.RouterHub;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.HotScheduleManager;
import com.yb.ballworld.baselib.api.MatchLibVM;
import com.yb.ballworld.baselib.api.data.LeagueAttentionEvent;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.widget.drag.ItemDragHelperCallback;
import com.yb.ballworld.baselib.widget.drag.MatchDragAdapter;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.OnDragAdapterListener;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.config.match.MatchESportConfig;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under RouterHub.MATERIAL_FRAGMENT so ARouter can create it by path. The base refresh
 * fragment calls the overridden hooks: initVM, getLayoutId, initView, initViewData, bindEvent and
 * onRefreshData.
 */
@Route(path = RouterHub.MATERIAL_FRAGMENT)
public class MatchLibFragment extends BaseRefreshFragment {
    /**
     * View model that loads the followed list and publishes save results. It also keeps the
     * original follow list that isChanged compares against.
     */
    private MatchLibVM mPresenter;
    /**
     * Its selected state is the only record of whether the grid is in edit mode, and the click
     * handler in bindEvent reads it.
     */
    private TextView tvEdit;
    private RecyclerView dragRecyclerView;
    /**
     * A single adapter instance is handed to both tab pages, so follow changes made there appear
     * in this grid.
     */
    private MatchDragAdapter dragAdapter;
    private ItemTouchHelper itemTouchHelper;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;

    private ViewGroup layoutFiFa;//fifa大赛
    private ViewGroup layoutClube;//俱乐部
    private ViewGroup layoutFiba;//国家队
    private ViewGroup layoutEsport; //电竞排名

    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;
    private DataTopTabNewFragment baskBallFragment;
    private DataTopTabNewFragment footBallFragment;
    /**
     * Created on first use in showDialog and then reused.
     */
    private ChoiceDialog choiceDialog;

    public static MatchLibFragment newInstance() {
        return new MatchLibFragment();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_data_layout;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_module_name)).setText("资料库");
        initHead();
    }

    private void initHead() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findViewById(R.id.sub_placeholder);
        tvEdit = findViewById(R.id.tv_edit);
        // The fragment starts outside edit mode, and the adapter copies this value a few lines
        // below.
        tvEdit.setSelected(false);
        dragRecyclerView = findViewById(R.id.recyclerView_head);
        layoutFiFa = findViewById(R.id.layout_fifa);
        layoutClube = findViewById(R.id.rl_club);
        layoutFiba = findViewById(R.id.rl_fiba);
        layoutEsport = findViewById(R.id.rl_esport_rank);
        xTabLayout = findViewById(R.id.xtablayout_info);
        viewpager = findViewById(R.id.viewpager);

        dragRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ItemTouchHelper.Callback callback = new ItemDragHelperCallback();
        // The helper must be attached to this RecyclerView before startDrag can move its items.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(dragRecyclerView);
        dragAdapter = new MatchDragAdapter(getContext());
        dragAdapter.setEditMode(tvEdit.isSelected());
        // A long press switches on edit mode and then starts a drag, while a plain press starts a
        // drag without changing the mode.
        dragAdapter.setDragAdapterListener(new OnDragAdapterListener() {
            @Override
            public void onLongPress(BaseViewHolder viewHolder, int position) {
                updateEditMode(true);
                if (itemTouchHelper != null && viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }

            @Override
            public void onPress(BaseViewHolder viewHolder, int position) {
                if (itemTouchHelper != null && viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });
        findViewById(R.id.ll_search).setOnClickListener(v -> {
            ARouter.getInstance().build("/LIVE/LiveSearchActivity").navigation();
        });
        dragRecyclerView.setAdapter(dragAdapter);
        List<String> mTitles = new ArrayList<>();
        List<Fragment> listfragment = new ArrayList<>();
        mTitles.add("足球");
        mTitles.add("篮球");

        // The basketball page is created with 2 and the football page with 1. Each page gets the
        // shared adapter so both can act on the same list.
        baskBallFragment  = DataTopTabNewFragment.newInstance(2);
        footBallFragment = DataTopTabNewFragment.newInstance(1);
        baskBallFragment.setDragAdapter(dragAdapter);
        footBallFragment.setDragAdapter(dragAdapter);

        // Pages are added in the same order as mTitles, so page 0 is football, which
        // setCurrentItem(0) selects.
        listfragment.add(footBallFragment);
        listfragment.add(baskBallFragment);
        BaseFragmentStateAdapter baseFragmentStateAdapter = new BaseFragmentStateAdapter(getChildFragmentManager(), listfragment);
        viewpager.setAdapter(baseFragmentStateAdapter);
        // The limit equals the page count (2), which keeps both pages alive so notifyData can
        // reach either one at any time.
        viewpager.setOffscreenPageLimit(listfragment.size());
        xTabLayout.setViewPager(viewpager, mTitles.toArray(new String[0]));
        viewpager.setCurrentItem(0);
        // Pull-to-refresh is on and load-more is off, so the whole list is always fetched in one
        // request.
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // A pull-to-refresh reuses the full load path, including the page loading state.
        initViewData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Both the loading view and the refresh indicator are cleared in the myHotMatchData
        // observer, whether the request succeeds or fails.
        showPageLoading();
        mPresenter.getMyHotMatch();
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(v -> {
            initViewData();
        });
        tvEdit.setOnClickListener(v -> {
            // A click while already editing does not leave edit mode directly. It goes through
            // showDialog, which first checks for unsaved changes.
            boolean isEdit = v.isSelected();
            if (isEdit) {
                showDialog();
            } else {
                updateEditMode(true);
                // Both pages are told to redraw so they reflect the new edit mode.
                footBallFragment.notifyData();
                baskBallFragment.notifyData();

            }
        });
        // The three ranking entries open the same screen and differ only in the type extra: 2, 1
        // and 3.
        layoutFiFa.setOnClickListener(v-> ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", 2)
                .navigation(mContext));
        layoutClube.setOnClickListener(v -> ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", 1)
                .navigation(mContext));
        layoutFiba.setOnClickListener(v -> ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", 3)
                .navigation(mContext));
        layoutEsport.setOnClickListener(v -> RouterIntent.startCompetetionMatchHonorActivity(getActivity()));
        mPresenter.myHotMatchData.observe(this, new Observer<LiveDataResult<List<MatchLib>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLib>> res) {
                // A single observer serves both refresh and first load. On failure the current
                // grid data is kept and the error page is shown.
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                if (res.isSuccessed()) {
                    dragAdapter.setNewData(res.getData());
                } else {
                    showPageError(res.getErrorMsg());
                }
            }
        });
        mPresenter.saveLibData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> res) {
                hideDialogLoading();
                if (res.isSuccessed()) {
                    // After a successful save, the saved list becomes the view model's new
                    // original, so a later isChanged compares against it. The same list is also
                    // written to the home-page schedule cache.
                    updateEditMode(false);
                    showToastMsgLong("操作成功");
                    mPresenter.updateOriginFollow(dragAdapter.getData());
                    //刷新首页 缓存
                    HotScheduleManager.saveSelectCache(dragAdapter.getData());
                } else {
                    // Edit mode was already left in the dialog's sure handler, so a failed save
                    // only shows this toast.
                    showToastMsgLong("操作失败");
                }
            }
        });
        // Items of the four esports types open the game data screen along with the whole grid
        // list. Every other sport opens the match library detail with its ids passed as strings.
        dragAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MatchLib matchLib = dragAdapter.getItem(position);
            if (matchLib == null) {
                return;
            }
            if (matchLib.getSportType() == MatchEnum.DOTA.code
                    || matchLib.getSportType() == MatchEnum.CS.code
                    || matchLib.getSportType() == MatchEnum.LOL.code
                    || matchLib.getSportType() == MatchEnum.KOG.code) {
                RouterIntent.startGameDataDetailActivity(getActivity(),
                        matchLib.getTournamentId(),
                        matchLib.getSportType(),
                        true,
                        (ArrayList) dragAdapter.getData());
            } else {
                ActivityLauncher.matchLibDetailActivity(getActivity(), new MatchLibDetailParams(matchLib.getSportType(),
                        matchLib.getTournamentId() + "",
                        matchLib.getSeasonId() + ""));
            }

        });
        dragAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            int id = view12.getId();
            // Only the delete icon is handled here. The item is marked unfollowed and removed from
            // the grid, but nothing is saved until the user confirms in showDialog.
            if (id == R.id.iv_delete) {
                MatchLib matchLib = dragAdapter.getItem(position);
                if (matchLib == null) {
                    return;
                }
                matchLib.setFollow(false);
                dragAdapter.remove(position);
            }
        });
        // Login and logout both leave edit mode and reload the list for the current account.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                updateEditMode(false);
                initViewData();
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent userInfo) {
                updateEditMode(false);
                initViewData();
            }
        });
        // Unlike initViewData, this refetch shows no page loading, so the current grid stays
        // visible until the new data arrives.
        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).observe(this, new Observer<LeagueAttentionEvent>() {
            @Override
            public void onChanged(LeagueAttentionEvent leagueAttentionEvent) {
                updateEditMode(false);
                mPresenter.getMyHotMatch();
            }
        });
        //为了首页赛程的管理
        LiveEventBus.get("SCORE_HOT_SCHEDULE_CHANGE",Long.class).observe(this, aLong -> {
            RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<String, List<MatchLib>>("") {
                @Override
                public List<MatchLib> doInThread(String s) {
                    return HotScheduleManager.getSelectCacheList();
                }

                @Override
                public void doInUIThread(List<MatchLib> matchLibs) {
                    mPresenter.updateOriginFollow(matchLibs);
                    dragAdapter.setNewData(matchLibs);
                }
            });
        });
    }

    private void showDialog() {
        // When the list matches the original, edit mode ends quietly with no prompt.
        if (!mPresenter.isChanged(dragAdapter.getData())) {//没有改变
            updateEditMode(false);
            footBallFragment.notifyData();
            baskBallFragment.notifyData();
            return;
        }
        if (choiceDialog == null) {
            choiceDialog = new ChoiceDialog(getContext(), "是否保存此次编辑效果？");
        }
        // This early return stops a second click from showing the dialog again while it is open.
        if (choiceDialog.isShowing()) {
            return;
        }
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                // Cancel discards the edits by asking the view model for the original follow list
                // again.
                choiceDialog.dismiss();
                updateEditMode(false);
                mPresenter.getOriginFollow();
            }

            @Override
            public void sure() {
                // Edit mode ends before the result arrives. The dialog loading shown here is
                // hidden by the saveLibData observer.
                updateEditMode(false);
                choiceDialog.dismiss();
                showDialogLoading();
                mPresenter.saveFollow(dragAdapter.getData());
            }
        });
        // Both buttons dismiss the dialog, so this listener refreshes the two pages after either
        // choice. The listeners are set again on every show and replace the previous ones.
        choiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //刷新top列表选中状态
                footBallFragment.notifyData();
                baskBallFragment.notifyData();
            }
        });
        choiceDialog.show();
    }


    @Override
    protected void processClick(View v) {

    }

    private void updateEditMode(boolean edit) {
        // Always use this method rather than setting one side alone, because the click handler
        // reads tvEdit while the adapter draws from its own flag.
        tvEdit.setSelected(edit);
        dragAdapter.setEditMode(edit);
    }

    /**
     * 足球&篮球
     */
    private List<String> createGameTypeTab() {
        // Returns the same two titles, in the same order, as the pager tabs built in initHead.
        List<String> mTitles = new ArrayList<>();
        mTitles.add("足球");
        mTitles.add("篮球");
        return mTitles;
    }

    /**
     * 电竞
     */
    private List<String> createESportGameTypeTab() {
        // Adds only the esports titles whose config flag is on, in DOTA, CS, LOL, KOG order. If
        // every flag is off, the list is empty.
        List<String> mTitles = new ArrayList<>();
        if(MatchESportConfig.isShowDOTA2()){
            mTitles.add(MatchEnum.DOTA.desc);
        }
        if(MatchESportConfig.isShowCSGO()){
            mTitles.add(MatchEnum.CS.desc);
        }
        if(MatchESportConfig.isShowLOL()){
            mTitles.add(MatchEnum.LOL.desc);
        }
        if(MatchESportConfig.isShowKOG()){
            mTitles.add(MatchEnum.KOG.desc);
        }
        return mTitles;
    }

    private int getESportGameType(String gameType){
        // Maps a title back to its sport code by matching desc. Any string that matches none of
        // the first three, including null, falls through to the KOG code.
        int type = 0;
        if(MatchEnum.DOTA.desc.equals(gameType)){
            type = MatchEnum.DOTA.code;
        }else if(MatchEnum.CS.desc.equals(gameType)){
            type = MatchEnum.CS.code;
        }else if(MatchEnum.LOL.desc.equals(gameType)){
            type = MatchEnum.LOL.code;
        }else {
            type = MatchEnum.KOG.code;
        }
        return type;
    }

    /**
     * Returns seven region titles in a fixed order.
     */
    private List<String> createCountryTab() {
        List<String> mTitles = new ArrayList<>();
        mTitles.add("洲际");
        mTitles.add("欧洲");
        mTitles.add("亚洲");
        mTitles.add("南美");
        mTitles.add("北美");
        mTitles.add("非洲");
        mTitles.add("大洋");
        return mTitles;
    }


}
