/*
 * Lists the live anchors of one live type as a two-column grid under a titled header, using
 * HtHomeVm for paging and refresh. newInstance stores the type and title in the arguments, and
 * getIntentData reads them back. initView builds the list, while initData and onRefreshData call
 * getAllLive; results come back through the liveAnchorsData observer set in bindEvent. Event-bus
 * messages keep the list current: a login change schedules a refresh for the next onResume, one
 * block event removes an anchor in place and another reloads the list. Tapping an anchor opens its
 * live room with a request code.
 */
package com.yb.ballworld.main.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.anchor.adapter.ZhiBoAdapter;
import com.yb.ballworld.main.home.vm.HtHomeVm;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchHtFragment extends BaseRefreshFragment {
    private HtHomeVm homeVM;
    private int liveType;
    private String titileName; //标题
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView_zhibo;
    private ZhiBoAdapter zhiBoAdapter;
    private PlaceholderView placeHolder;
    private int pageNum = 1;
    /**
     * Request code sent with the live-room launch so its result can be matched later.
     */
    protected static final int REQUEST_CODE_TO_LIVE_DETAIL = 10003;

    public static MatchHtFragment newInstance(int liveType,String titileName) {
        Bundle args = new Bundle();
        args.putInt("liveType", liveType);
        args.putString("titileName", titileName);
        MatchHtFragment fragment = new MatchHtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ht_match_anchor;
    }

    @Override
    protected void initVM() {
        super.initVM();
        homeVM = getViewModel(HtHomeVm.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getArguments holds these keys only when the fragment was made through newInstance.
        liveType = getArguments().getInt("liveType");
        titileName = getArguments().getString("titileName");
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView_zhibo = findView(R.id.recyclerView_zhibo);
        // Relies on getIntentData having already set titileName, which the adapter and the header
        // both use.
        zhiBoAdapter = new ZhiBoAdapter(1, titileName);
        recyclerView_zhibo.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView_zhibo.setAdapter(zhiBoAdapter);
        placeHolder = findView(R.id.placeHolder);
        placeHolder.setBackgroundColor(AppUtils.getColor(R.color.transparent));
        initRefreshView();
        addHeadView();
        // Load-more starts disabled; onRefreshData and the failure branch also keep it off.
        getSmartRefreshLayout().setEnableLoadMore(false);
    }

    private void addHeadView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.main_item_anchor_hot_live_head3, null, false);
        TextView zhiBoName = headView.findViewById(R.id.tv_name);
        zhiBoName.setText(titileName + "直播");
        // Removing first keeps a single header, since addHeadView also runs after every non-empty
        // result.
        zhiBoAdapter.removeAllHeaderView();
        zhiBoAdapter.addHeaderView(headView);
    }

    /**
     * Set by a login or logout event while the page may be hidden; onResume consumes it and
     * refreshes once.
     */
    boolean isNeedRefreshByLogin = false;
    @Override
    protected void bindEvent() {
        LiveEventBus.get("KEY_LOGIN_LOGOUT_CHANCE", String.class).observe(this, content -> {
            isNeedRefreshByLogin = true;
        });
        homeVM.liveAnchorsData.observe(this, new Observer<LiveDataResult<List<AnchorInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorInfo>> result) {
                //数据加载完成，关闭加载动画
                hidePageLoading();
                // The spinners are stopped before the null check, so even a null result ends the
                // refresh and load-more animations.
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().resetNoMoreData();

                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // The list shown and checked for emptiness is the one returned by
                    // GreenAnchorFillerUtil, not the raw result.
                    List<AnchorInfo> anchorList = GreenAnchorFillerUtil.INSTANCE.optListByGreenAnchorInfo(result.getData());
                    zhiBoAdapter.setNewData(anchorList);
                    if (anchorList.isEmpty()) {
                        // An empty result drops the header so the empty page stands alone; a later
                        // non-empty result adds it back through addHeadView.
                        zhiBoAdapter.removeAllHeaderView();
                        showPageEmpty();
                    } else {
                        addHeadView();
                    }
                } else {
                    // On failure the grid is emptied and the error page shows a fixed message
                    // rather than one from the server.
                    zhiBoAdapter.setNewData(new ArrayList<AnchorInfo>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageError("网络出小差，连接失败～");
                }
            }
        });

        zhiBoAdapter.setOnItemClickListener((adapter, view, position) -> {
            startAnchorLive(zhiBoAdapter.getItem(position).getAnchorId());
        });
        LiveEventBus.get("key_block_anchor_live_room", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                List<AnchorInfo> anchorInfoList = zhiBoAdapter.getData();
                for (int i = 0; i < anchorInfoList.size(); i++) {
                    // Only the first anchor whose id matches is removed; the loop stops there.
                    if (anchorInfoList.get(i).getAnchorId().equals(s)) {
                        zhiBoAdapter.remove(i);
                        break;
                    }
                }
            }
        });
        LiveEventBus.get("key_block_anchor_live_room_new", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // This event reloads from page 1 instead of editing the current list.
                onRefreshData();
            }
        });
    }

    protected void startAnchorLive(String anchorId) {
        LiveParams liveParams = new LiveParams();
        liveParams.setAnchorId(anchorId);
        // The launch flag and request code go to LiveLauncher together with the anchor id.
        liveParams.setFlag(131072);
        liveParams.setRequestCode(REQUEST_CODE_TO_LIVE_DETAIL);
        LiveLauncher.toLiveActivity(this, liveParams);
    }


    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initData() {
        showPageLoading();
        homeVM.getAllLive(pageNum,liveType);
    }

    @Override
    protected void onRefreshData() {
        // A refresh always restarts at page 1 and turns load-more off before requesting.
        pageNum = 1;
        enableLoadMore(false);
        homeVM.getAllLive(pageNum,liveType);
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        // pageNum advances before the request is sent.
        pageNum++;
        homeVM.getAllLive(pageNum,liveType);
    }

    @Override
    protected void loadOnResume() {
        super.loadOnResume();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before refreshing, so one login change triggers a single reload.
        if (isNeedRefreshByLogin) {
            isNeedRefreshByLogin = false;
            onRefreshData();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeHolder;
    }
}
