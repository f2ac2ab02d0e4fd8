/*
 * Binds each day group to one row whose only bound text is the number of replays in that group.
 */
package com.yb.ballworld.information.ui.personal.adapter.anchor;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.anchor.AnchorRecordGroup;
import com.yb.ballworld.information.R;

import java.util.List;

/** An anchor's replays by day: one row per day with its number of replays. */
public class AnchorRecordNewAdapter extends BaseQuickAdapter<AnchorRecordGroup, BaseViewHolder> {

    public AnchorRecordNewAdapter(Activity activity, List<AnchorRecordGroup> data) {
        super(R.layout.item_anchor_record_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRecordGroup item, int position) {
        // The text is the size of the group's list plus a fixed suffix, so a group of 3 replays
        // shows "3场回放"; getList() must not be null here.
        helper.setText(R.id.tv_record_count, item.getList().size() + "场回放");
    }
}
