/*
 * Binds each lineup entry to one row of item_football_lineup_this, one view per field, and keeps
 * no state of its own.
 */
package com.yb.ballworld.score.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.FootballLineupThisMatchData;
import com.yb.ballworld.score.R;

/** Rows of a football lineup: shirt number, name, position, appearances and goals. */
public class FootballLineUpThisAdapter extends BaseQuickAdapter<FootballLineupThisMatchData, BaseViewHolder> {

    public FootballLineUpThisAdapter() {
        super(R.layout.item_football_lineup_this);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballLineupThisMatchData item, int position) {
        // Shirt number, appearances and goals are ints turned into text first, because
        // BaseViewHolder's setText with an int argument would treat the value as a string resource
        // id.
        helper.setText(R.id.tv_lineup_number, String.valueOf(item.getShirtNumber()))
                .setText(R.id.tv_lineup_player, item.getPlayerName())
                .setText(R.id.tv_lineup_position, item.getPosition())
                .setText(R.id.tv_lineup_appearances, String.valueOf(item.getAppearances()))
                .setText(R.id.tv_lineup_goals, String.valueOf(item.getGoals()));
    }
}
