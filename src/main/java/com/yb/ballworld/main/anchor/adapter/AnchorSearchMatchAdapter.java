/*
 * Binds each match found by search to a row with league, time, team names and a centre score or
 * "VS".
 */
package com.yb.ballworld.main.anchor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.main.R;

import java.util.List;

/** Matches found: league, time, the two teams and the score once started. */
public class AnchorSearchMatchAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {
    public AnchorSearchMatchAdapter(List<MatchInfo> data) {
        super(R.layout.item_live_search_match, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchInfo item, int position) {
        // Only status "1" counts as not started and shows "VS". Any other status, null included,
        // shows the score; scores of 2 and 1 give "2 - 1".
        boolean started = !"1".equals(item.getStatus());
        helper.setText(R.id.tv_league, item.getLeagueName())
                .setText(R.id.tv_time, item.getMatchTime())
                .setText(R.id.tv_host, item.getHostTeamName())
                .setText(R.id.tv_guest, item.getGuestTeamName())
                .setText(R.id.tv_score, started ? item.getHostTeamScore() + " - " + item.getGuestTeamScore() : "VS");
    }
}
