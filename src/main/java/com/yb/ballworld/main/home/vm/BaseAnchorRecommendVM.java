/*
 * Builds the anchor recommendation page by merging four sources into one sorted list: the main
 * banner, the sub-banner, hot matches and the hot-anchor page. refresh first tries a result
 * prepared in advance by the shared LiveLoadDataManager, polling briefly while that load is still
 * in progress, and otherwise starts intiData. intiData fires the three banner and match requests
 * plus the base refresh. Each callback adds its items to tempList and then reports to
 * onResultBack. Once four reports have arrived, the sorted list or an error is pushed to
 * recommendData. setOwner must run with a non-null owner, and setRecommendData must be called,
 * before refresh can take the cached path.
 */
package com.yb.ballworld.main.home.vm;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.LevelComparable;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.config.api.CommonApi;
import com.yb.ballworld.main.provider.LiveLoadDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主播列表
 */
public class BaseAnchorRecommendVM extends LoadMoreVM<AnchorInfo> {
    //主播相关
    private LiveHttpApi api = new LiveHttpApi();
    private CommonApi commonApi = new CommonApi();
    private MutableLiveData<LiveDataResult<List<MultiItemEntity>>> recommendData;
    private Handler handler;
    /**
     * Shared buffer that all four loaders fill before onResultBack sorts and publishes it.
     */
    private List<LevelComparable> tempList = new ArrayList<>();
    /**
     * Number of the four sources that have reported in the current round, successful or not.
     */
    private int count = 0;
    private int successCount = 0;
    /**
     * True from intiData until the fourth report arrives, so repeated refresh calls cannot start
     * overlapping rounds.
     */
    private boolean isLoadding = false;
    /**
     * Counts polls of the cache while it is still loading. Starting at 200 ms and then waiting 250
     * ms per retry, the fourth run (waitCount 4) gives up after about 950 ms and loads from the
     * network.
     */
    private int waitCount = 0;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //会一直判断，成功或者等待1s之后再请求
            waitCount++;
            // A count of 4 means the shared manager has collected all four parts, so its result
            // and paging state are adopted as if this VM had loaded them. The cache is then
            // cleared so it is used only once.
            if (LiveLoadDataManager.getInstance().getCount() == 4) {
                recommendData.setValue(LiveLoadDataManager.getInstance().getResult());
                pageNum = LiveLoadDataManager.getInstance().getPageNum();
                isEnableLoadMore = LiveLoadDataManager.getInstance().isEnableLoadMore();
                totalCount = LiveLoadDataManager.getInstance().getTotalCount();
                LiveLoadDataManager.getInstance().clearRecommendCacheData();
            } else {
                if (waitCount > 3) {
                    intiData();
                } else {
                    handler.postDelayed(this, 250);
                }
            }
        }
    };

    public BaseAnchorRecommendVM(Application application) {
        super(application);
    }

    @Override
    public void setOwner(LifecycleOwner owner) {
        if (owner != null) {
            refreshData.observe(owner, refreshObsesrver);
            // The handler is only created here, so the polling path in refresh depends on a
            // non-null owner having been passed first.
            handler = new LifecycleHandler(owner);
        }
        // Runs even when owner is null.
        LiveLoadDataManager.getInstance().getCacheData();
    }

    public MutableLiveData<LiveDataResult<List<AnchorInfo>>> getLoadMoreData() {
        return loadMoreData;
    }

    @Override
    protected void load() {
        // Fetches the hot-anchor page. Its result reaches refreshObsesrver through the observed
        // refreshData.
        api.getHotAnchor(getParams(), getScopeCallback());
    }

    /**
     * Every path ends in exactly one onResultBack call, so the hot-anchor source always counts
     * toward the four reports, even when the result is null or handling it throws.
     */
    private Observer<LiveDataResult<List<AnchorInfo>>> refreshObsesrver = new Observer<LiveDataResult<List<AnchorInfo>>>() {
        @Override
        public void onChanged(LiveDataResult<List<AnchorInfo>> result) {
            try {
                if (result != null && result.isSuccessed()) {
                    handlerHotAnchor(result.getData());
                } else {
                    onResultBack(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onResultBack(false);
            }
        }
    };


    @Override
    public void refresh() {
        if (isLoadding) {
            return;
        }
        if (LiveLoadDataManager.getInstance().hasRecommendCacheData()) {
            waitCount = 0;
            Logan.i("0xpre", "主播推荐页读取缓存");
            // A cache count of 2 or 3 means the shared load is still underway, so the runnable
            // polls for it. Any other count falls through to a fresh network load.
            if (LiveLoadDataManager.getInstance().getCount() == 2 || LiveLoadDataManager.getInstance().getCount() == 3) {
                handler.postDelayed(runnable, 200);
            } else if (LiveLoadDataManager.getInstance().getCount() == 4) {
                recommendData.setValue(LiveLoadDataManager.getInstance().getResult());
                pageNum = LiveLoadDataManager.getInstance().getPageNum();
                isEnableLoadMore = LiveLoadDataManager.getInstance().isEnableLoadMore();
                totalCount = LiveLoadDataManager.getInstance().getTotalCount();
                LiveLoadDataManager.getInstance().clearRecommendCacheData();
            } else {
                intiData();
            }
        } else {
            Logan.i("0xpre", "主播推荐页从网络获取");
            intiData();
        }
    }

    private void intiData() {
        if (isLoadding) {
            return;
        }
        isLoadding = true;
        // Each call resets the round: the buffer and both counters start from zero before the four
        // requests go out.
        if (tempList == null) {
            tempList = new ArrayList<>();
        }
        tempList.clear();
        count = 0;
        successCount = 0;
        loadBannerData();
        loadSubBanner();
        getHotMatch();
        // Starts the base paging refresh. It supplies the fourth report through refreshObsesrver.
        super.refresh();
    }

    private void onResultBack(boolean isOk) {
        count++;
        if (isOk) {
            successCount++;
        }
        Logan.i("0xpre", "count=" + count + ", successCount=" + successCount);
        // Publishes only once all four sources have answered. For example, if the banner succeeded
        // and the other three failed, successCount is 1, so the banner items are still shown
        // instead of an error.
        if (count == 4) {
            isLoadding = false;
            LiveDataResult<List<MultiItemEntity>> result = new LiveDataResult<>();
            try {
                if (successCount > 0 && tempList != null) {
                    // The copy below is a new list, so clearing tempList afterwards does not empty
                    // the published data.
                    Collections.sort(tempList, LiveLoadDataManager.comparator);
                    List<MultiItemEntity> data = new ArrayList<>();
                    data.addAll(tempList);
                    result.setData(data);
                } else {
                    result.setError(-1, "网络异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.setError(-1, "网络异常");
            }
            tempList.clear();
            count = 0;
            successCount = 0;
            Logan.i("0xpre", "主播推荐页获取数据获取成功1");
            if (recommendData != null) {
                recommendData.setValue(result);
            }
        }
    }

    //轮播图
    private void handlerBannerData(List<CommonBannerInfo> list) {
        // The manager converts the banners into list items and appends them to tempList.
        LiveLoadDataManager.handlerBannerData(tempList, list);
    }

    protected void loadBannerData() {
        // Each loader reports to onResultBack on both success and failure, so a failed request
        // still lets the round reach four.
        commonApi.getBanner(1, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                handlerBannerData(data);
                onResultBack(true);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                onResultBack(false);
            }
        });
    }

    //子轮播图
    private void handlerSubBanner(Anchor data) {
        LiveLoadDataManager.handlerSubBanner(tempList, data);
    }

    protected void loadSubBanner() {
        api.getAnchorBanner(new ScopeCallback<Anchor>(this) {
            @Override
            public void onSuccess(Anchor data) {
                handlerSubBanner(data);
                onResultBack(true);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                onResultBack(false);
            }
        });
    }

    //热门赛事
    private void handlerHotMatch(List<AnchorHotMatch> list) {
        LiveLoadDataManager.handlerHotMatch(tempList, list);
    }

    public void getHotMatch() {
        api.getAnchorHotMatch(new ScopeCallback<List<AnchorHotMatch>>(this) {
            @Override
            public void onSuccess(List<AnchorHotMatch> data) {
                handlerHotMatch(data);
                onResultBack(true);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                onResultBack(false);
            }
        });
    }

    //热门主播
    private void handlerHotAnchor(List<AnchorInfo> list) {
        // Also counts as the hot-anchor report, because the observer only calls this method on
        // success.
        LiveLoadDataManager.handlerHotAnchor(tempList, list);
        onResultBack(true);
    }

    public void setRecommendData(MutableLiveData<LiveDataResult<List<MultiItemEntity>>> recommendData) {
        this.recommendData = recommendData;
    }


}
