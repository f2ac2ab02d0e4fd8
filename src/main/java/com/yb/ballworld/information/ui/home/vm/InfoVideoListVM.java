/*
 * Video list built on BaseInfoListVM. load() matches the news list except that it calls
 * getIndexInfoVideo, with the same cache flag, InfoListParam fields, paging params and inherited
 * callback.
 */
package com.yb.ballworld.information.ui.home.vm;

import android.app.Application;

/**
 * 视频列表
 */
public class InfoVideoListVM extends BaseInfoListVM {

    public InfoVideoListVM(Application application) {
        super(application);
    }

    @Override
    protected void load() {
        httpApi.getIndexInfoVideo(isFromCache(), getLoadParams().getTabId(), getLoadParams().getCategoryId(), getLoadParams().getSportType(), getLoadParams().getTargetId(), getLoadParams().getMediaType(), getParams(), getScopeCallback());
    }
}
