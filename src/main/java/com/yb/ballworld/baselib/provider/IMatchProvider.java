/*
 * Three of the loads return nothing and act only through their side effects; only
 * loadMatchDataList returns a PreloaderResult.
 */
package com.yb.ballworld.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bfw.lib.preloader.entity.PreloaderResult;

/**
 * The match list's start-up loads ("/MATCH/match_service").
 */
public interface IMatchProvider extends IProvider {
    void loadMatchListStaticInfo();

    void loadMatchListExtends();

    void loadMatchListOdds();

    PreloaderResult loadMatchDataList();
}
