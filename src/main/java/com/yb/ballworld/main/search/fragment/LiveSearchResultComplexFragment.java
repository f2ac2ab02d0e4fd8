/*
 * Shows a combined search result page for one keyword, with short previews of anchors, live rooms
 * and matches, and with rows that switch LiveSearchResultActivity to a fuller tab. The keyword
 * goes from newInstance through the fragment arguments into LiveSearchResultComplexVM in initVM,
 * and initData or refreshSearch then call startSearch. The view model answers through four
 * LiveData streams. Each observer trims its list and calls showDataPage, which works out every
 * section's visibility again from the three adapters. Following an anchor goes out through
 * attention and comes back through attentionDelete. Follow changes made elsewhere arrive as
 * FollowState events.
 */
package com.yb.ballworld.main.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchAnchor;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchLive;
import com.yb.ballworld.baselib.data.live.data.entity.Teams;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.RecyclerViewLayoutManagerUtil;
import com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.anchor.adapter.AnchorSearchMatchAdapter;
import com.yb.ballworld.main.search.activity.LiveSearchResultActivity;
import com.yb.ballworld.main.search.vm.LiveSearchResultComplexVM;
import com.yb.ballworld.main.ui.adapter.LiveSearchResultAnchorAdapter;
import com.yb.ballworld.main.ui.adapter.LiveSearchResultLiveAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchResultComplexFragment extends BaseRefreshFragment {

    private LiveSearchResultComplexVM mPresenter;
    private PlaceholderView placeholder;
    /**
     * Anchor whose follow request is in flight. It is set when attention is sent, and the
     * attentionDelete success handler reads it to flip that anchor's follow flag and fan count.
     */
    private LiveSearchAnchor lastDelete;

    private ViewGroup layoutAnchorTitle;
    private ViewGroup layoutMatchTitle;
    private ViewGroup layoutLiveTitle;
    private ViewGroup layoutTeamTitle;
    private ViewGroup llMoreMatch;
    private ViewGroup llMoreTeam;
    private LinearLayout llMoreLive;
    private LinearLayout llMoreAnchor;
    private RecyclerView rvAnchor;
    private RecyclerView rvLive;
    private RecyclerView rvMatch;
    private RelativeLayout rlNoAnchor;
    private RelativeLayout rlNoLive;

    /**
     * The adapters are built with empty lists when the fragment is constructed. This lets
     * showDataPage call getData before any response has arrived, and it treats a section that has
     * had no answer yet as empty.
     */
    private LiveSearchResultAnchorAdapter anchorAdapter = new LiveSearchResultAnchorAdapter(new ArrayList<>());
    private LiveSearchResultLiveAdapter liveAdapter = new LiveSearchResultLiveAdapter(new ArrayList<>());
    private AnchorSearchMatchAdapter matchAdapter = new AnchorSearchMatchAdapter(new ArrayList<>());

    /**
     * Stores the keyword under the "search" key, which initVM reads back.
     */
    public static LiveSearchResultComplexFragment newInstance(String search) {
        Bundle args = new Bundle();
        args.putString("search", search);
        LiveSearchResultComplexFragment fragment = new LiveSearchResultComplexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultComplexVM.class);
        Bundle arguments = getArguments();
        // Without arguments, the view model's keyword is not set here.
        if (arguments != null) {
            mPresenter.setSearch(arguments.getString("search"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_complex;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        placeholder.setEmptyImage(R.drawable.bg_live_search_empty_img);
        placeholder.setBackgroundResource(R.color.bg_f4f5f8);
        llMoreAnchor = findView(R.id.llMoreAnchor);
        rvAnchor = findView(R.id.rvAnchor);
        rlNoAnchor = findView(R.id.rlNoAnchor);
        llMoreLive = findView(R.id.llMoreLive);
        rvLive = findView(R.id.rvLive);
        rlNoLive = findView(R.id.rlNoLive);
        layoutAnchorTitle = findView(R.id.layout_anchor_title);
        layoutLiveTitle = findView(R.id.layout_live_title);

        rvAnchor.setLayoutManager(RecyclerViewLayoutManagerUtil.getVerticalLinearLayoutManager(getContext()));
        rvAnchor.setAdapter(anchorAdapter);

        layoutTeamTitle = findView(R.id.layout_team_title);
        llMoreTeam = findView(R.id.llMoreTeam);

        // Live results are laid out two per row. The dp_5 side padding is set in code on the list
        // itself.
        rvLive.setPadding(((int) getResources().getDimension(R.dimen.dp_5)), 0, ((int) getResources().getDimension(R.dimen.dp_5)), 0);
        rvLive.setLayoutManager(RecyclerViewLayoutManagerUtil.getGridLayoutManager(getContext(), 2));
        rvLive.setAdapter(liveAdapter);

        layoutMatchTitle = findView(R.id.layout_match_title);
        llMoreMatch = findView(R.id.llMoreMatch);
        rvMatch = findView(R.id.rvMatch);

        rvMatch.setLayoutManager(RecyclerViewLayoutManagerUtil.getVerticalLinearLayoutManager(getContext()));
        rvMatch.setAdapter(matchAdapter);
        // Match rows are grouped by the string getGroupName returns, which is the match date. Each
        // group header is 30dp high, and caching is turned off, so getGroupView inflates
        // item_time_title for each request.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        String title = "";
                        // An out-of-range position or a null item is caught here, and the group
                        // name stays empty.
                        try {
                            title = matchAdapter.getData().get(position).getMatchDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return title;
                    }

                    @Override
                    public View getGroupView(int position) {
                        // The inflated root is cast straight to TextView, so item_time_title's
                        // root must be one. A failed cast or lookup is caught, and the untitled
                        // view is returned.
                        View view = getLayoutInflater().inflate(R.layout.item_time_title, null, false);
                        try {
                        String title = matchAdapter.getData().get(position).getMatchDate();
                        ((TextView) view).setText(title);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return view;
                    }
                }).setGroupHeight(DensityUtil.dp2px(30))
                .setCacheEnable(false).build();
        rvMatch.addItemDecoration(decoration);
    }

    @Override
    protected void bindEvent() {

        // Retry shows the loading page again and calls startSearch once more.
        placeholder.setPageErrorRetryListener(view -> {
            showPageLoading();
            mPresenter.startSearch();
        });

        // Each "more" row asks the host activity to switch to the tab with the given label.
        // setSelectTab does nothing when the host is any other activity.
        llMoreAnchor.setOnClickListener(v -> {
            setSelectTab("主播");
        });

        llMoreLive.setOnClickListener(v -> {
            setSelectTab("直播");
        });

        llMoreMatch.setOnClickListener(v -> {
            setSelectTab("赛程");
        });

        llMoreTeam.setOnClickListener(v -> {
            setSelectTab("球队");
        });

        // Keeps at most the first three anchors; for example, 7 results become indices 0 to 2 as a
        // subList view of the response list. A failed or null response leaves the previous adapter
        // data in place, yet showDataPage still runs.
        mPresenter.anchorData.observe(this, data -> {
            if (data != null && data.isSuccessed()) {
                List<LiveSearchAnchor> anchorList = data.getData();
                if (anchorList != null) {
                    if (anchorList.size() > 3) {
                        anchorList = anchorList.subList(0, 3);
                    }
                    anchorAdapter.setNewData(anchorList);
                }
            }
            // A null response or an empty errorMsg falls back to the fixed default message, which
            // is shown only if every section ends up empty while offline.
            String errorMsg = data != null ? data.getErrorMsg() : "";
            showDataPage(TextUtils.isEmpty(errorMsg) ? "网络出了小差，连接失败~" : errorMsg);
        });

        // Same flow as the anchors, but capped at six, which fills three rows of the two-column
        // grid.
        mPresenter.liveData.observe(this, data -> {
            if (data != null && data.isSuccessed()) {
                List<LiveSearchLive> liveList = data.getData();
                if (liveList != null) {
                    if (liveList.size() > 6) {
                        liveList = liveList.subList(0, 6);
                    }
                    liveAdapter.setNewData(liveList);
                }
            }
            String errorMsg = data != null ? data.getErrorMsg() : "";
            showDataPage(TextUtils.isEmpty(errorMsg) ? "网络出了小差，连接失败~" : errorMsg);
        });

        // Same flow, capped at three matches, which the sticky date headers then group.
        mPresenter.matchData.observe(this, data -> {
            if (data != null && data.isSuccessed()) {
                List<MatchInfo> matchList = data.getData();
                if (matchList != null) {
                    if (matchList.size() > 3) {
                        matchList = matchList.subList(0, 3);
                    }
                    matchAdapter.setNewData(matchList);
                }
            }
            String errorMsg = data != null ? data.getErrorMsg() : "";
            showDataPage(TextUtils.isEmpty(errorMsg) ? "网络出了小差，连接失败~" : errorMsg);
        });

        // Team results are cut to the first five and then filtered by sport id.
        mPresenter.teamData.observe(this, data -> {
            if (data != null && data.isSuccessed()) {
                List<Teams> teamList = data.getData();
                if (teamList != null) {
                    if (teamList.size()>5) {
                        teamList= teamList.subList(0,5);
                    }
                    // Walks backwards so that removing index i never shifts an entry not yet
                    // visited. Entries with getSportId above 2 are dropped; for example, sport ids
                    // 1, 3, 2 leave 1, 2. When teamList is a subList view, removals also come out
                    // of the list it was taken from.
                    for (int i = teamList.size() - 1; i >= 0; i--) {
                        if (teamList.get(i).getSportId()>2) {
                            teamList.remove(i);
                        }
                    }
                    if (teamList.size()>0) {
                        layoutTeamTitle.setVisibility(View.GONE);
                    } else {
                        layoutTeamTitle.setVisibility(View.GONE);
                    }
                }
            }
            String errorMsg = data != null ? data.getErrorMsg() : "";
            showDataPage(TextUtils.isEmpty(errorMsg) ? "网络出了小差，连接失败~" : errorMsg);
        });

        // Opens the item's anchor room with a fixed tab label. Positions past the end of the
        // adapter data are ignored.
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<LiveSearchLive> list = liveAdapter.getData();
                if (position < list.size()) {
                    LiveSearchLive item = list.get(position);
                    if (item != null) {
                        LiveLauncher.toLiveActivity(getActivity(), new LiveParams(item.getAnchorId(),"聊天"));
                    }
                }
            }
        });

        anchorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<LiveSearchAnchor> list = ((LiveSearchResultAnchorAdapter) adapter).getData();
                if (position < list.size()) {
                    LiveSearchAnchor item = list.get(position);
                    if (item != null) {
                        String tab = "主播";
                        // An anchor whose getIsLive is "1" opens on the same tab label the live
                        // list uses. Every other anchor opens on the anchor tab label.
                        if ("1".equals(item.getIsLive())) {
                            tab = "聊天";
                        }
                        LiveLauncher.toLiveActivity(getActivity(), new LiveParams(item.getAnchorId(),tab));
                    }
                }
            }
        });
        // Only clicks on layout_follow are handled. An item of the wrong type or an out-of-range
        // position throws, and the exception is caught and printed.
        anchorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                LiveSearchAnchor item = (LiveSearchAnchor) adapter.getData().get(position);
                if (view.getId() == R.id.layout_follow) {
                    // Pressing follow on an anchor already followed does not unfollow. It reuses
                    // the item click listener and opens the anchor's room.
                    if ("1".equals(item.getIsAttention())) {
                        BaseQuickAdapter.OnItemClickListener onItemClickListener = anchorAdapter.getOnItemClickListener();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(adapter, view, position);
                        }
                    } else {
                        // When no user is logged in, the login page opens and no request is sent.
                        // When one is, the dialog loader shows, attention is sent with the
                        // anchor's user id, and the item is kept in lastDelete so the result
                        // handler knows which row to update.
                        if (LoginManager.getUserInfo() != null) {
                            showDialogLoading();
                            mPresenter.attention(item.getUserId());
                            lastDelete = item;
                        } else {
                            goToLogin();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // On success, the kept anchor is updated only if list.contains still finds it in the
        // adapter, whose data a newer search may have replaced.
        mPresenter.attentionDelete().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    hideDialogLoading();
                    List<LiveSearchAnchor> list = anchorAdapter.getData();
                    if (lastDelete != null && list.contains(lastDelete)) {
                        String isAttention = lastDelete.getIsAttention();
                        // The flag is flipped rather than set to followed, and the fan count then
                        // moves by one. For example, fans "10" becomes "11" when the flag turns to
                        // "1", and "9" when it turns to "0".
                        isAttention = "1".equals(isAttention) ? "0" : "1";
                        lastDelete.setIsAttention(isAttention);
                        boolean follow = "1".equals(lastDelete.getIsAttention());
                        long num = StringParser.toLong(lastDelete.getFans());
                        num = follow ? num + 1 : num - 1;
                        lastDelete.setFans(String.valueOf(num));
                        anchorAdapter.notifyDataSetChanged();
                        // Posts the new state together with this fragment's hashCode. The
                        // FollowState observer below returns early for events whose hashCode
                        // equals this fragment's.
                        FollowState.postFollowChangeEvent(follow, lastDelete.getUserId(), hashCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // On failure the loader is dismissed and the message is shown as a toast. The
                // item's flag and fans stay as they were.
                hideDialogLoading();
                ToastUtils.showToast(errMsg);
            }
        });

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Ignores null events and events whose hashCode equals this fragment's hashCode.
                if (followState == null || anchorAdapter == null
                        || hashCode() == followState.hashCode()) {
                    return;
                }
                List<LiveSearchAnchor> list = anchorAdapter.getData();
                if (list != null && list.size() > 0) {
                    for (LiveSearchAnchor item : list) {
                        if (item != null) {
                            String anchorId = item.getUserId();
                            if (!TextUtils.isEmpty(anchorId) && anchorId.equals(followState.getUserId())) {
                                // An item already in the event's state is skipped, so the fan
                                // count changes only on a real change. The loop stops after the
                                // first row whose user id matches.
                                if (followState.isFollow() == "1".equals(item.getIsAttention())) {
                                    continue;
                                }
                                item.setIsAttention(followState.isFollow() ? "1" : "0");
                                boolean follow = "1".equals(item.getIsAttention());
                                long num = StringParser.toLong(item.getFans());
                                num = follow ? num + 1 : num - 1;
                                item.setFans(String.valueOf(num));
                                anchorAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        });

        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                try {
                    MatchInfo item = (MatchInfo) adapter.getData().get(position);
                    // A match with status "2" and at least one anchor opens the live room of the
                    // anchor that getHotAnchorId picks. Any other match opens match detail, with
                    // the match id and sport type parsed to int. Any exception along the way is
                    // caught and printed.
                    if ("2".equals(item.getStatus())&&item.getAnchors()!=null && !item.getAnchors().isEmpty()) {
                        List<AnchorInfo2> anchorList = item.getAnchors();
                        String anchorId = mPresenter.getHotAnchorId(anchorList);
                        LiveLauncher.toLiveActivity(getActivity(),new LiveParams(anchorId));
                    } else {
                        RouterIntent.startMatchDetailActivity(
                                getActivity(),
                                StringParser.toInt(item.getMatchId()),
                                StringParser.toInt(item.getSportType()),
                                "直播");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void goToLogin() {
        // Opens the login route through ARouter with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }

    @Override
    protected void initData() {
        // Shows the loading page first. showDataPage hides it once any section has data, or
        // otherwise replaces it with the empty or error page.
        showPageLoading();
        mPresenter.startSearch();
    }

    private void setSelectTab(String tab) {
        if (getActivity() != null && getActivity() instanceof LiveSearchResultActivity) {
            ((LiveSearchResultActivity) getActivity()).setSelectTab(tab);
        }
    }

    /**
     * Works out visibility from all three adapters on every call, so the responses can arrive in
     * any order. For example, anchors with 2 rows while live and matches are still empty shows
     * only the anchor section and hides the loader. Only when all three are empty does the page
     * switch: to the empty page if the network is connected, otherwise to the error page with
     * errorMsg.
     */
    public void showDataPage(String errorMsg) {
        boolean isShowAnchor = !anchorAdapter.getData().isEmpty();
        boolean isShowLive = !liveAdapter.getData().isEmpty();
        boolean isShowMatch = !matchAdapter.getData().isEmpty();
        layoutAnchorTitle.setVisibility(isShowAnchor ? View.VISIBLE : View.GONE);
        rvAnchor.setVisibility(isShowAnchor ? View.VISIBLE : View.GONE);
        layoutLiveTitle.setVisibility(isShowLive ? View.VISIBLE : View.GONE);
        layoutMatchTitle.setVisibility(isShowMatch ? View.VISIBLE : View.GONE);
        findView(R.id.line_rvMatch).setVisibility(isShowMatch ? View.VISIBLE : View.GONE);
        rvLive.setVisibility(isShowLive ? View.VISIBLE : View.GONE);
        if (!isShowAnchor && !isShowLive && !isShowMatch) {
            if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                showPageEmpty("换个关键词试试");
            } else {
                showPageError(errorMsg);
            }
        } else {
            hidePageLoading();
        }
    }

    /**
     * Changes the keyword and runs the search again without showing the loading page. The results
     * reach the same four observers.
     */
    public void refreshSearch(String key) {
        mPresenter.setSearch(key);
        mPresenter.startSearch();
    }
}
