/*
 * Abstract base for paged news-list view models built on LoadMoreVM. It holds a shared
 * InfoHttpApi, a cache flag and an InfoListParam, which subclasses read through the getters when
 * their load() override builds a request.
 */
package com.yb.ballworld.information.ui.home.vm;

import android.app.Application;

import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.http.InfoHttpApi;
import com.yb.ballworld.information.ui.home.bean.InfoListParam;

/**
 * 资讯列表基类ViewModel
 */
public abstract class BaseInfoListVM extends LoadMoreVM<InfoNews> {

    protected InfoHttpApi httpApi = new InfoHttpApi();

    private boolean isFromCache = false;
    /**
     * Starts as an empty InfoListParam, so subclasses never read null params unless setLoadParams
     * is given null.
     */
    private InfoListParam loadParams = new InfoListParam();

    public BaseInfoListVM(Application application) {
        super(application);
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public InfoListParam getLoadParams() {
        return loadParams;
    }

    public void setLoadParams(InfoListParam loadParams) {
        this.loadParams = loadParams;
    }

}
