/*
 * Recommended news list built on BaseInfoListVM. load() sends the cache flag, every InfoListParam
 * field and the paging params to getIndexInfoNoHot, using the inherited callback.
 */
package com.yb.ballworld.information.ui.home.vm;

import android.app.Application;

/**
 * 资讯列表统一推荐列表页
 */
public class InfoNewsListVM extends BaseInfoListVM {

    public InfoNewsListVM(Application application) {
        super(application);
    }

    @Override
    protected void load() {
        httpApi.getIndexInfoNoHot(isFromCache(), getLoadParams().getTabId(), getLoadParams().getCategoryId(), getLoadParams().getSportType(), getLoadParams().getTargetId(), getLoadParams().getMediaType(), getParams(), getScopeCallback());
    }
}
