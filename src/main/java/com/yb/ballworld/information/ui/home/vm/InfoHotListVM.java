/*
 * Drives the hot-news home list. refresh() sends the list request and the list-banner request and
 * joins them through the counter count. It then separately fetches hot matches and the top banner,
 * joining those through bundleCount into headinfoTemp. When count reaches zero, onResultBack
 * builds the header and list from the shared fields hotList and bannerList, and posts to
 * refreshData or loadMoreData according to isReset. loadMore() sends only the list request, and
 * paging advances only when the response holds news items.
 */
package com.yb.ballworld.information.ui.home.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.base.user.bean.ActRule;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.config.api.CommonApi;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.http.InfoHttpApi;
import com.yb.ballworld.information.ui.home.bean.InfoListParam;
import com.yb.ballworld.information.ui.home.bean.hot.BulletBlocks;
import com.yb.ballworld.information.ui.home.bean.hot.InfoHotHeaderData;
import com.yb.ballworld.information.ui.home.bean.hot.InfoHotList;
import com.yb.ballworld.information.ui.home.bean.hot.NewHeadInfoTemp;
import com.yb.ballworld.information.ui.home.bean.hot.NewsTopBlocks;
import com.yb.ballworld.information.ui.home.bean.hot.SpecialBlocks;
import com.yb.ballworld.information.ui.personal.bean.info.InfoNewsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯-资讯列表---资讯首页嵌套资讯列表页
 */
public class InfoHotListVM extends BaseViewModel {

    private InfoHttpApi httpApi = new InfoHttpApi();
    private CommonApi commonApi = new CommonApi();
    //刷新列表结果
    public MutableLiveData<LiveDataResult<List<InfoNews>>> refreshData = new MutableLiveData<>();
    //加载更多列表结果
    public MutableLiveData<LiveDataResult<List<InfoNews>>> loadMoreData = new MutableLiveData<>();
    //列表header结果
    public MutableLiveData<LiveDataResult<InfoHotHeaderData>> infoHotHeaderData = new MutableLiveData<>();
    //列表header结果
    public MutableLiveData<LiveDataResult<NewHeadInfoTemp>> headinfoTemp = new MutableLiveData<>();
    //首页資訊活 动规则
    public MutableLiveData<LiveDataResult<ActRule>> actRuleData = new MutableLiveData<>();

    /**
     * Filled by loadBanner (banner type 2) and read in onResultBack; it is set to null when that
     * request fails.
     */
    private List<CommonBannerInfo> bannerList;//首页轮播图数据
    private List<BulletBlocks> bulletBlocks;//资讯首页轮播---项目首页公告数据
    private SpecialBlocks specialBlocks;//预约

    private boolean hasHeaderData = false;//请求header是否有数据

    /**
     * Next page for getParams; set to 1 by resentLoadMoreStatus and advanced in onResultBack after
     * a non-empty news page.
     */
    protected int pageNum = 1;
    protected int pageSize = 15;
    protected boolean isEnableLoadMore;//是否可以加载更多
    protected int totalCount;//所有新闻列表个数

    /**
     * True from refresh() until onResultBack posts. It picks refreshData over loadMoreData and
     * decides whether header blocks and top news are read.
     */
    protected boolean isReset;//是否刷新列表还是加载更多列表

    //以下定义hotlist请求返回的各类数据
    private InfoHotList hotList;

    private boolean isFromCache = false;
    private InfoListParam infoListParam = new InfoListParam();

    /**
     * Number of callbacks still awaited before onResultBack posts: 2 for refresh, 1 for loadMore.
     */
    private int count = 0;//当前标记数据加载完成的当前标识值
    /**
     * Counts finished packInqure requests; headinfoTemp is posted when it reaches 2.
     */
    private int bundleCount = 0;//当前标记数据加载完成的当前标识值
    /**
     * A single instance is reused: each post hands out this same object, and the next packInqure
     * nulls its fields.
     */
    private NewHeadInfoTemp temp = new NewHeadInfoTemp();

    public InfoHotListVM(Application application) {
        super(application);
    }

    /**
     * Built at call time from the current pageNum, so each request asks for the page after the
     * last non-empty one.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        return params;

    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public void setLoadParams(InfoListParam loadParams) {
        infoListParam = loadParams;
    }


    /**
     * 请求数据
     */
    public void load() {
        //请求列表所有模块数据
        httpApi.getIndexInfoHot(isFromCache, infoListParam.getCategoryId(), infoListParam.getMediaType(), infoListParam.getSportType(), infoListParam.getTargetId(),  getParams(), getScopeCallback());
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // count is 1 here because only the list callback reports to onResultBack. When paging is
        // exhausted, an Integer.MAX_VALUE error goes to loadMoreData without a request.
        if (isEnableLoadMore) {
            count=1;
            load();
        } else {
            LiveDataResult<List<InfoNews>> result = new LiveDataResult<>();
            result.setError(Integer.MAX_VALUE, "已加载全部");
            loadMoreData.setValue(result);
        }
    }


    /**
     * 刷新列表，等待列表和轮播图接口全部返回后才进行下一步
     */
    public void refresh() {
        // Set to 2 before either request is sent, because load() and loadBanner() each call
        // onResultBack once.
        count=2;
        //重置刷新数据索引
        resentLoadMoreStatus();
        //请求列表所有模块数据
        load();
        //请求轮播图数据
        loadBanner();
        // Not joined with count; its result arrives separately through headinfoTemp.
        packInqure();
    }


    /**
     * 封装数据
     */
    public void packInqure() {
        // Clearing the counter and both fields first means a failed request leaves null rather
        // than data from the previous refresh.
        bundleCount = 0;
        temp.matches=null;
        temp.bannerInfos=null;
        getHotMatch();
        loadBannerData();
    }

    /**
     * 轮播图
     */
    protected void loadBannerData() {
        // Banner type 1 feeds temp, while type 2 in loadBanner feeds the list header.
        commonApi.getBanner(1, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                temp.bannerInfos = data;
                allBackData();
            }

            @Override
            public void onFailed(int errorCode, String errorMessages) {
                // A failure still counts toward bundleCount, so headinfoTemp is posted with
                // bannerInfos left null.
                allBackData();
            }
        });
    }

    /**
     * Posts only on exactly the second callback. Example: matches succeed (1), then the banner
     * fails (2), so temp is posted with matches set and bannerInfos null.
     */
    public void allBackData() {
        bundleCount++;
        if (bundleCount==2){
            LiveDataResult<NewHeadInfoTemp> result = new LiveDataResult<>();
            result.setData(temp);
            headinfoTemp.setValue(result);
        }
    }

    /**
     * 首页首条推荐滚动数据
     */
    public void getHotMatch() {
        httpApi.getAnchorHotMatch(new ScopeCallback<List<AnchorHotMatch>>(this) {
            @Override
            public void onSuccess(List<AnchorHotMatch> data) {
                temp.matches=data;
                allBackData();
            }

            @Override
            public void onFailed(int errorCode, String errorMessages) {
                allBackData();
            }
        });
    }


    /**
     * 复位刷新参数
     */
    private void resentLoadMoreStatus() {
        // Page 1 makes the next getParams ask for the first page, and isReset routes the outcome
        // to refreshData.
        pageNum = 1;
        isEnableLoadMore = false;
        isReset = true;
    }

    /**
     * 获取数据的回调
     *
     * @return ScopeCallback
     */
    private ScopeCallback<InfoHotList> getScopeCallback() {
        return new ScopeCallback<InfoHotList>(this) {
            @Override
            public void onSuccess(InfoHotList data) {
                hotList = data;
                //数据返回后的组装业务逻辑
                onResultBack();
            }

            @Override
            public void onFailed(int errorCode, String errorMessages) {
                // A failure leaves hotList null, so onResultBack builds the result from the banner
                // alone.
                hotList = null;
                onResultBack();
            }
        };
    }

    /**
     * 首页资讯活动规则
     */
    public void getActRule() {
        // Independent of the list join; it posts either the ActRule or the error code and message
        // to actRuleData.
        httpApi.getAddFriend(new ScopeCallback<ActRule>(this) {

            @Override
            public void onSuccess(ActRule data) {
                LiveDataResult<ActRule> result = new LiveDataResult<>();
                result.setData(data);
                actRuleData.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessages) {
                LiveDataResult<ActRule> result = new LiveDataResult<>();
                result.setError(errorCode, errorMessages);
                actRuleData.setValue(result);
            }
        });
    }

    /**
     * 资讯列表轮播图数据
     */
    public void loadBanner() {
        commonApi.getBanner(2, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                bannerList = data;
                //数据返回后的组装业务逻辑
                onResultBack();
            }

            @Override
            public void onFailed(int errorCode, String errorMessages) {
                bannerList = null;
                onResultBack();
            }
        });
    }

    /**
     * 列表和轮播图请求返回后会回调此方法
     */
    private void onResultBack() {
        // Each callback decrements the counter, and only the last one of the round builds and
        // posts a result.
        count--;
        if (count==0){
            LiveDataResult<List<InfoNews>> result = new LiveDataResult<>();
            LiveDataResult<InfoHotHeaderData> header = new LiveDataResult<>();
            List<InfoNews> result1 = new ArrayList<>();
            // Cleared every time, so a load-more result never reports bulletin or appointment
            // blocks.
            bulletBlocks = null;
            specialBlocks =null;
            //列表
            if (hotList != null) {
                //重置
                if (isReset) {
                    //首页公告轮播模块
                    bulletBlocks = hotList.getBulletBlocks();
                    //历史预约模块
                    specialBlocks = hotList.getSpecialBlocks();
                    // Top news blocks are added only on refresh, ahead of the regular news items.
                    List<NewsTopBlocks> newsTopBlocks = hotList.getNewsTopBlocks();
                    if (newsTopBlocks != null && newsTopBlocks.size() > 0) {
                        result1.addAll(newsTopBlocks);
                    }
                }
                InfoNewsList newinfolist = hotList.getNews();
                if (newinfolist != null) {
                    if (newinfolist.list != null && newinfolist.list.size() > 0) {
                        // Example: pageNum 2 with totalPage 2 sets false, then pageNum becomes 3.
                        isEnableLoadMore = pageNum < newinfolist.totalPage;
                        pageNum++;
                        totalCount = newinfolist.totalCount;
                        result1.addAll(newinfolist.list);
                    }
                }
            }
            boolean banner=bannerList!=null&&!bannerList.isEmpty(); //是否展示轮播图
            boolean project=bulletBlocks!=null&&!bulletBlocks.isEmpty();//是否展示项目栏
            boolean appointment=specialBlocks!=null; //是否展示预约栏
            // The header counts as present if any one of banner, bulletin or appointment block
            // exists.
            hasHeaderData = banner||project||appointment;
            header.setData(new InfoHotHeaderData(bannerList, bulletBlocks, specialBlocks));
            // Example: a refresh with no news but a non-empty banner still succeeds with an empty
            // list.
            if (hasHeaderData || result1.size() > 0) {
                result.setData(result1);
                // The tag records whether the banner list is non-empty.
                result.setTag(banner);
            } else {
                result.setError(Integer.MIN_VALUE, "暂无数据");
            }
            // The header is posted only on refresh and only when it has content. The list result
            // is always posted to the LiveData matching the mode.
            if (isReset) {
                if (hasHeaderData)
                    infoHotHeaderData.setValue(header);
                refreshData.setValue(result);
            } else {
                loadMoreData.setValue(result);
            }
            // Cleared so that later loadMore results go to loadMoreData.
            isReset = false;
        }

    }


    /**
     * 添加取消预约
     */
    public void postAppointment(boolean isCancel, String dataId, LifecycleCallback<String> callback) {
        // The caller's callback is passed straight to the API; no LiveData is updated.
        if (isCancel) {
            httpApi.postAppointmentCancel(dataId, callback);
        } else {
            httpApi.postAppointmentAdd(dataId, callback);
        }
    }
}
