package com.yb.ballworld.main.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.main.R;

/** The match cell both match adapters bind. */
final class HotMatchAdapters {
    private HotMatchAdapters() {
    }

    static void bindMatch(BaseViewHolder helper, HotMatchEntity match) {
        helper.setText(R.id.tv_league, match.getLeagueName())
                .setText(R.id.tv_time, match.getMatchTime())
                .setText(R.id.tv_host, match.getHostTeamName())
                .setText(R.id.tv_guest, match.getGuestTeamName());
    }
}
