/*
 * Supplies the live home's data to the preloader through the provider interface, one method per
 * load. Each method builds its request Observable from LiveHttpApi or CommonApi and passes it to
 * load, which waits for the first item and turns the outcome into a success or failure result.
 * Nothing is cached here; LiveLoadDataManager holds the load ids and collects the results.
 */
package com.yb.ballworld.main.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.yb.ballworld.baselib.provider.ILiveProvider;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.config.api.CommonApi;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/** The live home's loads, run by the preloader on a background thread (each blocks until its reply). */
@Route(path = "/LIVE/live_service")
public class LiveProvider implements ILiveProvider {
    private final LiveHttpApi api = new LiveHttpApi();
    private final CommonApi commonApi = new CommonApi();

    @Override
    public void init(Context context) {
    }

    @Override
    public PreloaderResult loadAnchorHome() {
        return load(api.getAnchorHomeObservable());
    }

    /** The first page of hot anchors, as the recommend page asks for it. */
    @Override
    public PreloaderResult loadHotAnchor() {
        // Page 1 with 15 items. LiveLoadDataManager's page counter also starts at 1 and is moved
        // to 2 once this page arrives.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "15");
        return load(api.getHotAnchorObservable(params));
    }

    @Override
    public PreloaderResult loadBannerData() {
        return load(commonApi.getBannerObservable(1));
    }

    @Override
    public PreloaderResult loadHotMatch() {
        return load(api.getAnchorHotMatchObservable());
    }

    @Override
    public PreloaderResult loadSubBanner() {
        return load(api.getAnchorBannerObservable());
    }

    private static <T> PreloaderResult<T> load(Observable<T> request) {
        try {
            // blockingFirst waits for the first item. An error, or a stream that completes with no
            // item, is thrown as a RuntimeException.
            return new PreloaderResult<>(true, request.blockingFirst());
        } catch (RuntimeException e) {
            // A failed load gives a result with no data, which LiveLoadDataManager counts as an
            // answer but not as a success.
            return new PreloaderResult<>(false, null);
        }
    }
}
