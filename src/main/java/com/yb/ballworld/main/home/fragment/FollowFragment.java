/*
 * Shows the logged-in user's followed anchors in a five-column grid that can be collapsed to its
 * first five entries. Below it, a two-column grid lists anchors who are live now, under a "正在直播"
 * header. Both lists come from AttentionVM: httpRefresh requests them, and two LiveData observers
 * fill the adapters, stop the refresh animation and set the page placeholder. Every load first
 * calls setParams with page 1, the user's uid and isAttend. Loading starts in initData only for a
 * logged-in user, and onResume loads again until a successful live list is held.
 */
package com.yb.ballworld.main.home.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.data.FollowItemData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.anchor.adapter.FollowGridAdapter;
import com.yb.ballworld.main.anchor.adapter.ZhiBoAdapter;
import com.yb.ballworld.main.home.vm.AttentionVM;
import com.yb.ballworld.main.util.OptBlockUtil;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the route path the anchor page navigates to; the booleans it passes arrive as
 * fragment arguments.
 */
@Route(path = "/LIVE/FollowFragment")
public class FollowFragment extends BaseRefreshFragment {

    private AttentionVM mPresenter;

    /**
     * Both flags default to true and are replaced only when arguments are present.
     */
    private boolean isMine = true;
    private boolean isAttend = true;


    private GridLayoutManager layoutManager;
    protected RecyclerView recyclerView;
    /**
     * The adapter exists from construction, so initView can attach it and the observers can read
     * it without null checks.
     */
    private FollowGridAdapter adapter = new FollowGridAdapter(new ArrayList<>());
    private SmartRefreshLayout refreshLayout;

    private TextView tvViewAll;
    private RecyclerView recyclerView_zhibo;
    private ZhiBoAdapter zhiBoAdapter;

    /**
     * Packs the flags under the same keys that getIntentData reads, matching what the route
     * supplies.
     */
    public static FollowFragment newInstance(boolean isMine, boolean isAttend) {
        FollowFragment followFragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMine", isMine);
        bundle.putBoolean("isAttend", isAttend);
        followFragment.setArguments(bundle);
        return followFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_ht;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AttentionVM.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Within a present bundle, a missing key reads as false, not as the field's default of
        // true.
        if (getArguments() != null) {
            isMine = getArguments().getBoolean("isMine");
            isAttend = getArguments().getBoolean("isAttend");
        }
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smart_attention_layout);
        recyclerView = findView(R.id.recyclerView);
        // Five columns match the collapsed size of five, so the collapsed list fills exactly one
        // row.
        layoutManager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        tvViewAll = findView(R.id.tv_view_all);
        recyclerView_zhibo = findView(R.id.recyclerView_zhibo);
        zhiBoAdapter = new ZhiBoAdapter(1, "正在");
        recyclerView_zhibo.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView_zhibo.setAdapter(zhiBoAdapter);

        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
        // Automatic load-more is also turned off on the layout itself, so reaching the end of the
        // list never triggers a load.
        getSmartRefreshLayout().setEnableAutoLoadMore(false);

        tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling swaps the grid between the full list and the first-five list without a
                // new request. The drawable needs explicit bounds because setCompoundDrawables
                // draws at the bounds it is given.
                showall = !showall;
                tvViewAll.setText(showall ? "收起全部" : "查看全部");
                Drawable drawable = getResources().getDrawable(showall ? R.drawable.icon_guanzhuzhubo_shouqi : R.drawable.icon_guanzhuzhubo_zhankai);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvViewAll.setCompoundDrawables(null, null, drawable, null);

                if (showall) {
                    adapter.setNewData(resultList);
                } else {
                    adapter.setNewData(scaleMinList);
                }
            }
        });
    }


    @Override
    protected void bindEvent() {
        mPresenter.mFocusList.observe(this, new Observer<LiveDataResult<List<FollowItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FollowItemData>> result) {
                // Every result, even null, hides the loading page, stops both refresh animations
                // and keeps load-more off, so the spinner cannot hang.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().setEnableAutoLoadMore(false);
                enableLoadMore(false);
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // The old items are cleared and redrawn before the lists are rebuilt from the
                    // new data.
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    resultList.clear();
                    List<FollowItemData> list = result.getData();
                    // The list returned by OptBlockUtil.optDataFollow is what gets shown, and its
                    // size decides the collapsed list.
                    List<FollowItemData> unblockedList = OptBlockUtil.INSTANCE.optDataFollow(list);
                    resultList.addAll(unblockedList);
                    // For example, 8 entries give a full list of 8 and a collapsed list of entries
                    // 0 to 4. With 3 entries, both lists hold the same 3.
                    if (unblockedList.size() > 5) {
                        scaleMinList.clear();
                        scaleMinList.addAll(unblockedList.subList(0, 5));
                    } else {
                        scaleMinList.clear();
                        scaleMinList.addAll(unblockedList);
                    }

                    // The current expand or collapse choice is kept across refreshes.
                    if (showall) {
                        adapter.setNewData(resultList);
                    } else {
                        adapter.setNewData(scaleMinList);
                    }

                    boolean isGone = true;
                    if (adapter.getData() != null && adapter.getData().size() > 0) {
                        isGone = false;
                    }
                    // The empty placeholder is attached only when the shown list has no items.
                    if (isGone) {
                        adapter.setEmptyView(getEmpty());
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    // An error message equal to the user_no_data string shows the empty page. Any
                    // other message shows the error page with its retry button.
                    if (result.getErrorMsg().equals(AppUtils.getString(R.string.user_no_data))) {
                        showPageEmpty(result.getErrorMsg());
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });

        mPresenter.zhiboList.observe(this, new Observer<LiveDataResult<List<AnchorInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorInfo>> result) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().resetNoMoreData();
                if (null == result) {
                    return;
                }

                if (result.isSuccessed()) {
                    // The live list passes through GreenAnchorFillerUtil before display. The
                    // header is shown only when the list is non-empty, and removed otherwise so
                    // the empty view stands alone.
                    List<AnchorInfo> list = GreenAnchorFillerUtil.INSTANCE.optListByGreenAnchorInfo(result.getData());
                    zhiBoAdapter.setNewData(list);
                    if (list.isEmpty()) {
                        zhiBoAdapter.removeAllHeaderView();
                        zhiBoAdapter.setEmptyView(getEmpty());
                    } else {
                        addHeadView();
                    }
                } else {
                    zhiBoAdapter.setNewData(new ArrayList<>());
                    zhiBoAdapter.setEmptyView(getEmpty());
                }
            }
        });
        // Tapping a live anchor opens that anchor's room through startAnchorLive.
        zhiBoAdapter.setOnItemClickListener((adapter, view, position) -> {
            startAnchorLive(zhiBoAdapter.getItem(position).getAnchorId());
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on ll_op are handled. The room opens on the "聊天" (chat) tab when
            // liveStatus is "1", and on the "主播" (anchor) tab otherwise.
            if (view.getId() == R.id.ll_op) {
                FollowItemData itemData = (FollowItemData) adapter.getData().get(position);
                String tabName = "1".equals(itemData.getLiveStatus())?
                        "聊天":"主播";
                LiveLauncher.toLiveActivity(getActivity(), new LiveParams(itemData.getAnchorId(),tabName));
            }
        });
        // The retry button shows the loading page and reloads both lists with the same parameters
        // as a first load.
        getPlaceholderView().setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showPageLoading();
                mPresenter.setParams(1, String.valueOf(LoginManager.getUid()), isAttend);
                httpRefresh();

            }
        });
    }

    /**
     * 启动用户直播
     *
     * @param anchorId
     */
    protected void startAnchorLive(String anchorId) {
        // Launched with this fragment as the caller, unlike the grid tap, which passes the
        // activity. The flag and request code travel inside LiveParams.
        LiveParams liveParams = new LiveParams();
        liveParams.setAnchorId(anchorId);
        liveParams.setFlag(131072);
        liveParams.setRequestCode(10003);
        LiveLauncher.toLiveActivity(this, liveParams);
    }

    private PlaceholderView getEmpty() {
        // A new placeholder is built on every call, because a view can have only one parent and
        // both adapters may need an empty view.
        PlaceholderView empty = new PlaceholderView(getContext());
        empty.showEmpty("暂无数据");
        return empty;
    }

    @Override
    protected void initData() {
        // A guest gets no request, so both grids stay empty until a later resume or refresh.
        if (!LoginManager.isLogin()) {
            return;
        }
        showPageLoading();
        mPresenter.setParams(1, String.valueOf(LoginManager.getUid()), isAttend);
        httpRefresh();


    }

    /**
     * 展开/收起状态及对应数据
     */
    private boolean showall = false;
    private List<FollowItemData> scaleMinList = new ArrayList<>();
    private List<FollowItemData> resultList = new ArrayList<>();


    @Override
    public PlaceholderView getPlaceholderView() {
        // The placeholder is looked up by id on each call.
        return findViewById(R.id.placeholder);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh always reloads both lists from page 1.
        mPresenter.setParams(1, String.valueOf(LoginManager.getUid()), isAttend);
        httpRefresh();
    }

    private void handleAttention(final boolean isAttention, final FollowItemData data, final int position) {
        showDialogLoading();
        mPresenter.handleAttention(Integer.valueOf(data.getUserId()), isAttention, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object result) {
                hideDialogLoading();
                List<FollowItemData> followMyDataList = adapter.getData();
                if (followMyDataList.isEmpty() || position >= followMyDataList.size()) {
                    return;
                }
                FollowItemData socketData = followMyDataList.get(position);
                socketData.setIsAttention(!isAttention);
                int fans = StringParser.toInt(socketData.getFansCount());
                if (isAttention) {
                    socketData.setFansCount((--fans < 0 ? 0 : fans) + "");
                    ToastUtils.showToast(AppUtils.getString(R.string.user_cancel_attention_success));
                } else {
                    socketData.setFansCount(String.valueOf(++fans));
                    ToastUtils.showToast(AppUtils.getString(R.string.user_attention_success));
                }
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailed(int code, String error) {
                hideDialogLoading();
                if (isAttention) {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_cancel_attention_fail));
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_attention_fail));
                }
            }
        });
    }


    /**
     * 关注按钮点击
     */
    private void onAttentionClick(FollowItemData data, int position) {
        boolean isAttention = data.isIsAttention();
        //未关注时不能关注自己
        if (!isAttention && data.getUserId().equals(String.valueOf(LoginManager.getUid()))) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_can_not_attention_yourself));
            return;
        }
        handleAttention(isAttention, data, position);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever no successful live list is held, for example on first display or after
        // a failed request. Once one succeeds, later resumes do nothing.
        if (null == mPresenter || null == mPresenter.zhiboList || null == mPresenter.zhiboList.getValue() || !mPresenter.zhiboList.getValue().isSuccessed()) {
            showPageLoading();
            mPresenter.setParams(1, String.valueOf(LoginManager.getUid()), isAttend);
            httpRefresh();
        }
    }

    private void httpRefresh() {
        // The two requests complete independently, and each observer stops the refresh animation
        // on its own.
        mPresenter.getFocusListData();
        mPresenter.getAllLive();
    }

    private void addHeadView() {
        // The header is inflated without a parent. Removing old headers before adding this one
        // keeps exactly one header across repeated refreshes.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_item_anchor_hot_live_head3, null, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText("正在直播");
        zhiBoAdapter.removeAllHeaderView();
        zhiBoAdapter.addHeaderView(view);
    }
}
