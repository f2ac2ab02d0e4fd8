/*
 * Binds collected match schedule entries into rows that show the match time, league name and host
 * team name.
 */
package com.yb.ballworld.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.base.utils.TimeUtils;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.user.R;

import java.util.List;

public class MyCollectionAdapter extends BaseQuickAdapter<MatchScheduleListItemBean, BaseViewHolder> {
    public MyCollectionAdapter(List<MatchScheduleListItemBean> data) {
        super(R.layout.item_my_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchScheduleListItemBean item, int position) {
        // The match time is formatted by TimeUtils.MMddHHmm, and only the host team name fills the
        // game field.
        helper.setText(R.id.time, TimeUtils.MMddHHmm(item.getMatchTime()));
        helper.setText(R.id.name, item.getLeagueName());
        helper.setText(R.id.game, item.getHostTeamName());

    }
}
