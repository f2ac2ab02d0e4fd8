/*
 * Stores the header that a list fragment binds and sets that fragment's filter icon. bindData must
 * run first, because showFilterHeader4Other uses the stored header.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui;

import android.view.View;

import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.common.widget.FilterHeaderView;

/** Shows a schedule/result list's date header, re-selecting its day when the page comes back. */
public class FilterHandlerHelper {
    private FilterHeaderView header;

    public void bindData(BaseScoreListFragment fragment, MatchFilterConfig config, FilterHeaderView header) {
        this.header = header;
        // Icon state 1 when there is no config or it shows all leagues; 2 when it holds a league
        // subset.
        fragment.setFilterIconState(config == null || config.isAll ? 1 : 2);
    }

    public void showFilterHeader4Other(boolean isViewPagerChange) {
        header.setVisibility(View.VISIBLE);
        if (isViewPagerChange) {
            header.notifyView();
        }
    }
}
