/*
 * Each method runs one start-up load and returns a PreloaderResult. Implementations can be looked
 * up through RouteProviderManager.provide.
 */
package com.yb.ballworld.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bfw.lib.preloader.entity.PreloaderResult;

/**
 * The live home's start-up loads ("/LIVE/live_service"), run ahead by the preloader.
 */
public interface ILiveProvider extends IProvider {
    PreloaderResult loadAnchorHome();

    PreloaderResult loadHotAnchor();

    PreloaderResult loadBannerData();

    PreloaderResult loadHotMatch();

    PreloaderResult loadSubBanner();
}
