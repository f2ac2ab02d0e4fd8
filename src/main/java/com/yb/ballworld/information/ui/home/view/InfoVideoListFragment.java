/*
 * Reuses the news list page with InfoVideoListVM as its view model and labelType fixed at 1, which
 * makes the adapter hide the video view on every row.
 */
package com.yb.ballworld.information.ui.home.view;

import com.yb.ballworld.information.ui.home.vm.BaseInfoListVM;
import com.yb.ballworld.information.ui.home.vm.InfoVideoListVM;

/** The videos of one label: the news page on the video list. */
public class InfoVideoListFragment extends InfoNewsListFragment {

    public static InfoVideoListFragment newInstance(String tabId, String categoryId, String mediaType, String sportType) {
        return with(new InfoVideoListFragment(), tabId, 1, categoryId, mediaType, sportType);
    }

    @Override
    protected Class<? extends BaseInfoListVM> vmClass() {
        return InfoVideoListVM.class;
    }
}
