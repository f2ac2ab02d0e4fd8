/*
 * Builds the hot-matches home grid from a single getLiveIndexData response: an optional recommend
 * block, then up to five sections (live streams, football, basketball, tennis, baseball), each a
 * header row followed by its entries. loadData requests the data, and handlerHotMatchResponse
 * flattens the response into HotMatchDataItem rows and swaps them into datas. The adapter reads
 * per-row span sizes from that list in a two-column grid. Clicking a live-stream row opens the
 * live room by anchor id, while clicking a match row opens it through startHotMatchActivity; a
 * section header's button posts its section index on the KEY_LiveMainEvent bus.
 */
package com.yb.ballworld.main.home.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.entity.MatchLiveEntity;
import com.yb.ballworld.baselib.data.live.data.itemdata.HotMatchDataItem;
import com.yb.ballworld.baselib.data.live.data.itemdata.JumpLinkItem;
import com.yb.ballworld.baselib.data.live.data.response.HotMatchResponse;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.ui.adapter.HotMatchItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotMatchFragment extends BaseLiveFragment {

    private RecyclerView recyclerView;
    private HotMatchItemQuickAdapter hotMatchItemQuickAdapter;
    private SmartRefreshLayout smartRefreshLayout;

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Replaced as a whole by handlerHotMatchResponse; the span lookup reads span sizes from it by
     * adapter position.
     */
    private List<HotMatchDataItem> datas = new ArrayList<>();

    public static HotMatchFragment newInstance(){
        return new HotMatchFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_hot_match;
    }

    @Override
    protected void initView() {
        super.initView();
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());

        hotMatchItemQuickAdapter = new HotMatchItemQuickAdapter(getContext(),datas);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(layoutManager);

        hotMatchItemQuickAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return datas.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(hotMatchItemQuickAdapter);
        hotMatchItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is never an entry row, because the first row built is either the
                // recommend block or a section header; it is skipped, and so is any click not on
                // itemLayout.
                if (position > 0 && view.getId() == R.id.itemLayout){
                    HotMatchDataItem hotMatchDataItem = (HotMatchDataItem) adapter.getItem(position);
                    // The data type picks the target: MatchLiveEntity rows come from the
                    // live-stream section, HotMatchEntity rows from the sport sections.
                    if (hotMatchDataItem != null && hotMatchDataItem.getData() instanceof MatchLiveEntity){
                        MatchLiveEntity matchLiveEntity = (MatchLiveEntity) hotMatchDataItem.getData();
                        LiveParams liveParams = new LiveParams(matchLiveEntity.getAnchorId());
                        LiveLauncher.toLiveActivity(getActivity(),liveParams);
                    }else if (hotMatchDataItem != null && hotMatchDataItem.getData() instanceof HotMatchEntity){
                        HotMatchEntity matchLiveEntity = (HotMatchEntity) hotMatchDataItem.getData();
                        // getSportId must be a decimal integer string for Integer.parseInt to
                        // succeed.
                        startHotMatchActivity(matchLiveEntity.getMatchId(),Integer.parseInt(matchLiveEntity.getSportId()));
                    }

                }
            }
        });

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);
        // Retrying from the error page reruns initData, which shows the loader before loading.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Every initData call shows the full-page loader, with no check for an earlier response.
        showPageLoading();
        loadData();

    }

    /**
     * Reloads without showing the page loader; each call issues its own request.
     */
    public void refreshData(){
        loadData();
    }

    public void loadData() {
        add(liveHttpApi.getLiveIndexData(new LifecycleCallback<HotMatchResponse>(getActivity()) {
            @Override
            public void onSuccess(HotMatchResponse data) {
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                // A null body shows the empty page. Any non-null body goes to
                // handlerHotMatchResponse, so a response whose lists are all empty yields an empty
                // grid rather than the empty page.
                if (data != null) {
                    handlerHotMatchResponse(data);
                    placeholder.hideLoading();
                }else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                hotMatchItemQuickAdapter.getData().clear();
                hotMatchItemQuickAdapter.notifyDataSetChanged();
                // Error code 200 counts as no data and shows the empty page; any other code shows
                // errorMsg on the error page.
                if (errorCode == 200){
                    showPageEmpty("");
                }else {
                    showPageError(errorMsg);
                }
            }
        }));
    }

    @Override
    public void retryLoad() {
        super.retryLoad();
        showPageLoading();
        loadData();
    }

    public void handlerHotMatchResponse(HotMatchResponse hotMatchResponse){
        // loadData only passes a non-null response, so this branch serves direct callers that pass
        // null.
        if (hotMatchResponse == null){
            hotMatchItemQuickAdapter.getData().clear();
            hotMatchItemQuickAdapter.notifyDataSetChanged();
            return;
        }
        // Rows are built in a fresh list and swapped into datas at the end, so datas changes in
        // one step.
        List<HotMatchDataItem> list = new ArrayList<>();
        // A null or empty list skips its whole block, header included.
        if (hotMatchResponse.recommendInfoList != null && hotMatchResponse.recommendInfoList.size() > 0){
            list.add(new HotMatchDataItem(1,2,hotMatchResponse.recommendInfoList));
        }

        if (hotMatchResponse.matchLiveList != null && hotMatchResponse.matchLiveList.size() > 0){//热门直播
            // MyOnClickListener indices 1 to 5 mark the live, football, basketball, tennis and
            // baseball headers in that order.
            list.add(new HotMatchDataItem(2,2, JumpLinkItem.createMatchLiveJump(new MyOnClickListener(1))));
            // tempType is the list size right after this header was added. Example: with a
            // recommend block the live header sits at index 1 and tempType is 2. With three live
            // entries at 2 to 4, the football header lands at index 5 and its tempType is 6.
            int tempType = list.size();
            for (MatchLiveEntity matchLiveEntity : hotMatchResponse.matchLiveList) {
                // Live entries carry MatchLiveEntity data; the sport sections below build
                // HotMatchEntity rows with a different second argument.
                list.add(new HotMatchDataItem(tempType,3,1,matchLiveEntity));
            }
        }

        if (hotMatchResponse.footballMatch != null && hotMatchResponse.footballMatch.size() > 0){//热门足球
            list.add(new HotMatchDataItem(2,2, JumpLinkItem.createFootballMatchJump(new MyOnClickListener(2))));
            int tempType = list.size();
            for (HotMatchEntity matchLiveEntity : hotMatchResponse.footballMatch) {
                list.add(new HotMatchDataItem(tempType,4,1,matchLiveEntity));
            }
        }

        if (hotMatchResponse.basketballMatch != null && hotMatchResponse.basketballMatch.size() > 0){//热门篮球
            list.add(new HotMatchDataItem(2,2, JumpLinkItem.createBasketballMatchJump(new MyOnClickListener(3))));
            int tempType = list.size();
            for (HotMatchEntity matchLiveEntity : hotMatchResponse.basketballMatch) {
                list.add(new HotMatchDataItem(tempType,4,1,matchLiveEntity));
            }
        }

        if (hotMatchResponse.tennisMatch != null && hotMatchResponse.tennisMatch.size() > 0){//热门网球
            list.add(new HotMatchDataItem(2,2, JumpLinkItem.createTennisMatchJump(new MyOnClickListener(4))));
            int tempType = list.size();
            for (HotMatchEntity matchLiveEntity : hotMatchResponse.tennisMatch) {
                list.add(new HotMatchDataItem(tempType,4,1,matchLiveEntity));
            }
        }

        if (hotMatchResponse.baseballMatch != null && hotMatchResponse.baseballMatch.size() > 0){//热门棒球
            list.add(new HotMatchDataItem(2,2, JumpLinkItem.createBaseballMatchJump(new MyOnClickListener(5))));
            int tempType = list.size();
            for (HotMatchEntity matchLiveEntity : hotMatchResponse.baseballMatch) {
                list.add(new HotMatchDataItem(tempType,4,1,matchLiveEntity));
            }
        }
        // datas is refilled in place, keeping the same list object that the span lookup reads.
        datas.clear();
        datas.addAll(list);
        hotMatchItemQuickAdapter.notifyDataSetChanged();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Pages are fixed views supplied by the caller, and each page's key object is the View itself,
     * which isViewFromObject relies on.
     */
    class MyPagerAdapter extends PagerAdapter {  //ViewPager的页面适配器

        private List<View> views;    //视图List集合，进行视图页面的展示
        /**
         * Page titles by position. getCount follows views, so this list must be at least as long.
         */
        private List<String> titiles;

        public MyPagerAdapter(List<View> views, List<String> titiles) {
            super();
            this.views = views;
            this.titiles = titiles;
        }

        @Override
        public int getCount() {
            return views.size();    //返回所显示的View的总数量
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //ViewPager进行创建或获取页面项的方法
            container.addView(views.get(position));
            return views.get(position);    //将当前视图返回，以指定位置显示
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //设置View的销毁，即将滑动中消失的页面销毁
            container.removeView(views.get(position));    //从容器中将该视图移除,即消失
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titiles.get(position);    //返回对应位置的标题
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;  //判断当前view是否与页面对象相同
        }
    }

    class MyOnClickListener implements View.OnClickListener {
        private int index = 0;
        public MyOnClickListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View v) {
            // Posts this header's section index as an Integer on the KEY_LiveMainEvent channel.
            LiveEventBus.get("KEY_LiveMainEvent").post(index);
        }
    }

}
