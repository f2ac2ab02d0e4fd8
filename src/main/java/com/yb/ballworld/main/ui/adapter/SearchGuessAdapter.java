/*
 * Binds each guessed keyword into a hot-search tag, showing only its name.
 */
package com.yb.ballworld.main.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.SearchGuessData;
import com.yb.ballworld.main.R;

import java.util.List;

/** Popular keywords, as tags. */
public class SearchGuessAdapter extends BaseQuickAdapter<SearchGuessData, BaseViewHolder> {
    public SearchGuessAdapter(List<SearchGuessData> data) {
        super(R.layout.item_live_search_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGuessData item, int position) {
        // The name is read straight from the public field.
        helper.setText(R.id.tv_name, item.name);
    }
}
