/*
 * Keeps the live tab's preloaded data in one process-wide instance. Load ids arrive through the
 * setters. startListenData then attaches a listener to each recommend load: every answer bumps
 * count, every success also bumps successCount and adds its block to cache. Callers poll getCount
 * until the loads have answered and read getResult, which sorts the blocks by level.
 * clearRecommendCacheData drops everything, so the recommend cache is shown only once. The
 * listeners and all readers synchronize on this instance, so counters and cache are seen
 * consistently.
 */
package com.yb.ballworld.main.provider;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorResponse;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorSubBannerGroup;
import com.yb.ballworld.common.data.bean.LevelComparable;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The live tab's preload cache: InitDataManager starts the five loads at app start and stores their
 * ids here; the recommend page's four blocks (banner, sub-banner, hot matches, hot anchors) are
 * collected into one list on the main thread, the home load id is handed to AnchorHomeVM.
 */
public class LiveLoadDataManager {
    private static final LiveLoadDataManager INSTANCE = new LiveLoadDataManager();

    /** Blocks are shown in level order. */
    public static final Comparator<LevelComparable> comparator = (a, b) -> Integer.compare(a.getLevel(), b.getLevel());

    /**
     * The load ids are volatile because the setters are not synchronized and are called from a
     * different thread than the one that reads them.
     */
    private volatile int homeLoadId;
    private volatile int hotAnchorLoadId;
    private volatile int bannerLoadId;
    private volatile int hotMatchLoadId;
    private volatile int subBannerLoadId;

    /**
     * The recommend blocks in arrival order; getResult sorts a copy, never this list.
     */
    private final List<LevelComparable> cache = new ArrayList<>();
    private boolean listening;
    private boolean hasCache;
    /**
     * Answers received so far, failed ones included; 4 means every recommend load has answered.
     */
    private int count;
    private int successCount;
    /**
     * The hot anchor page the network should ask for next; it starts at 1 and becomes 2 once the
     * preloaded first page has arrived.
     */
    private int pageNum = 1;
    private boolean enableLoadMore;
    private int totalCount;

    public static LiveLoadDataManager getInstance() {
        return INSTANCE;
    }

    /** Marks the recommend cache as coming and collects the four preloads as they arrive. */
    public synchronized void startListenData() {
        // getCacheData checks this flag, so it must be set first or the listeners are never
        // attached.
        hasCache = true;
        getCacheData();
    }

    /** Starts listening to the stored preload ids unless already listening (the listeners run on the main thread). */
    public synchronized void getCacheData() {
        // The guard stops a second call from resetting the counters and attaching duplicate
        // listeners while one round is running, and it does nothing after a clear until
        // startListenData runs again.
        if (listening || !hasCache) {
            return;
        }
        listening = true;
        cache.clear();
        count = 0;
        successCount = 0;
        this.<List<CommonBannerInfo>>listen(bannerLoadId, data -> handlerBannerData(cache, data));
        this.<Anchor>listen(subBannerLoadId, data -> handlerSubBanner(cache, data));
        this.<List<AnchorHotMatch>>listen(hotMatchLoadId, data -> handlerHotMatch(cache, data));
        this.<AnchorResponse>listen(hotAnchorLoadId, data -> {
            if (data != null && data.list != null && !data.list.isEmpty()) {
                // Paging state is updated only for a non-empty page. For example, totalPage 3
                // gives enableLoadMore true and moves pageNum from 1 to 2.
                enableLoadMore = pageNum < data.totalPage;
                pageNum++;
                totalCount = data.totalCount;
            }
            handlerHotAnchor(cache, data == null ? null : data.list);
        });
    }

    private interface Sink<T> {
        void take(T data);
    }

    @SuppressWarnings("unchecked")
    private <T> void listen(int id, Sink<T> sink) {
        Preloader.listenData(id, (PreloaderResult<T> result) -> {
            synchronized (this) {
                // A result that arrives after clearRecommendCacheData finds listening false and is
                // dropped, so it cannot refill the cleared cache.
                if (!listening) {
                    return;
                }
                // A null or failed result adds no block but still counts as an answer, so a round
                // with failures still reaches 4.
                boolean ok = result != null && result.isSucceed();
                if (ok) {
                    sink.take(result.getData());
                    successCount++;
                }
                count++;
            }
        });
    }

    /** How many of the four recommend blocks have answered (successfully or not). */
    public synchronized int getCount() {
        return count;
    }

    public synchronized boolean hasRecommendCacheData() {
        return hasCache;
    }

    /** The collected blocks in level order, or an error when none of the four loads succeeded. */
    public synchronized LiveDataResult<List<MultiItemEntity>> getResult() {
        LiveDataResult<List<MultiItemEntity>> result = new LiveDataResult<>();
        // For example, with levels 3, 1 and 2 in cache the data comes back as 1, 2, 3. An error is
        // returned only when every load failed; one success is enough to show data.
        if (successCount > 0) {
            List<LevelComparable> sorted = new ArrayList<>(cache);
            Collections.sort(sorted, comparator);
            result.setData(new ArrayList<>(sorted));
        } else {
            result.setError(-1, "网络异常");
        }
        return result;
    }

    public synchronized int getPageNum() {
        return pageNum;
    }

    public synchronized boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public synchronized int getTotalCount() {
        return totalCount;
    }

    /** The cache is shown once: afterwards the recommend page loads from the network. */
    public synchronized void clearRecommendCacheData() {
        // The recommend ids are zeroed but homeLoadId is kept, since the home load is read on its
        // own through getHomeLoadId.
        hasCache = false;
        listening = false;
        cache.clear();
        count = 0;
        successCount = 0;
        pageNum = 1;
        enableLoadMore = false;
        totalCount = 0;
        bannerLoadId = subBannerLoadId = hotMatchLoadId = hotAnchorLoadId = 0;
    }

    /**
     * An empty or null list adds nothing, so that block is left out of the page.
     */
    public static void handlerBannerData(List<LevelComparable> tempList, List<CommonBannerInfo> data) {
        if (data != null && !data.isEmpty()) {
            AnchorBannerBeanGroup group = new AnchorBannerBeanGroup();
            group.setBannerBeans(data);
            tempList.add(group);
        }
    }

    public static void handlerSubBanner(List<LevelComparable> tempList, Anchor data) {
        // The sub-banner block is added if either its hot anchor list or its match live list has
        // entries.
        if (data != null && ((data.getHotAnchorList() != null && !data.getHotAnchorList().isEmpty())
                || (data.getMatchLiveList() != null && !data.getMatchLiveList().isEmpty()))) {
            tempList.add(new AnchorSubBannerGroup(data));
        }
    }

    public static void handlerHotMatch(List<LevelComparable> tempList, List<AnchorHotMatch> data) {
        if (data != null && !data.isEmpty()) {
            AnchorHotMatchGroup group = new AnchorHotMatchGroup();
            group.setHotMatchs(data);
            tempList.add(group);
        }
    }

    /**
     * Hot anchors are added one by one as separate entries, not as a group, so each is sorted by
     * its own level.
     */
    public static void handlerHotAnchor(List<LevelComparable> tempList, List<AnchorInfo> data) {
        if (data != null) {
            tempList.addAll(data);
        }
    }

    public int getHomeLoadId() {
        return homeLoadId;
    }

    public void setHomeLoadId(int homeLoadId) {
        this.homeLoadId = homeLoadId;
    }

    public void setHotAnchorLoadId(int hotAnchorLoadId) {
        this.hotAnchorLoadId = hotAnchorLoadId;
    }

    public void setBannerLoadId(int bannerLoadId) {
        this.bannerLoadId = bannerLoadId;
    }

    public void setHotMatchLoadId(int hotMatchLoadId) {
        this.hotMatchLoadId = hotMatchLoadId;
    }

    public void setSubBannerLoadId(int subBannerLoadId) {
        this.subBannerLoadId = subBannerLoadId;
    }
}
