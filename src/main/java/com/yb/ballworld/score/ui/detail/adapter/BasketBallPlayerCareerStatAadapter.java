/*
 * Binds one layout for every career row: a row with itemType 1 gets the column titles, and any
 * other row gets season, team, appearances, goals and assists from the item. The basketball flag
 * only changes which title heads the main column.
 */
package com.yb.ballworld.score.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.score.R;

/** A player's career by season; a row of itemType 1 is the column header. */
public class BasketBallPlayerCareerStatAadapter extends BaseQuickAdapter<BasketBallPlayerCareerStat, BaseViewHolder> {
    private final boolean basketball;

    public BasketBallPlayerCareerStatAadapter(boolean basketball) {
        super(R.layout.item_player_career_stat);
        this.basketball = basketball;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketBallPlayerCareerStat item, int position) {
        // Header rows ignore the item's data fields.
        if (item.itemType == 1) {
            helper.setText(R.id.tv_career_season, mContext.getString(R.string.score_career_season))
                    .setText(R.id.tv_career_team, mContext.getString(R.string.score_career_team))
                    .setText(R.id.tv_career_apps, mContext.getString(R.string.score_career_apps))
                    .setText(R.id.tv_career_main, mContext.getString(basketball ? R.string.score_career_points : R.string.score_career_goals))
                    .setText(R.id.tv_career_assists, mContext.getString(R.string.score_career_assists));
        } else {
            // Data rows always fill the main column from goals, whatever the flag; numbers go
            // through String.valueOf so they show as text and are not taken for string resource
            // ids.
            helper.setText(R.id.tv_career_season, item.seasonName)
                    .setText(R.id.tv_career_team, item.teamName)
                    .setText(R.id.tv_career_apps, String.valueOf(item.appearances))
                    .setText(R.id.tv_career_main, String.valueOf(item.goals))
                    .setText(R.id.tv_career_assists, String.valueOf(item.assists));
        }
    }
}
