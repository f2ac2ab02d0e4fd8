/*
 * Binds two kinds of rows for one match list. The base adapter picks each row's layout from the
 * item's type, and convert fills in either header text or a match's league, kick-off time, teams,
 * score and state label.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.MatchScoreRootBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** Match list rows: headers (type 0, e.g. how many start soon) and matches (type 1). */
public class ScoreListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public ScoreListAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.score_item_list_header);
        addItemType(1, R.layout.score_item_list_match);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Headers carry only their text, so returning here keeps the match binding below from
        // casting them.
        if (item instanceof MatchScoreRootBean) {
            helper.setText(R.id.score_header_text, ((MatchScoreRootBean) item).value);
            return;
        }
        // Every row that is not a MatchScoreRootBean must be a MatchScheduleScoreBean, or this
        // cast throws.
        MatchScheduleListItemBean m = ((MatchScheduleScoreBean) item).getMatch();
        int st = m.getStatus();
        String[] states = mContext.getResources().getStringArray(R.array.score_live_states);
        helper.setText(R.id.score_match_league, m.getLeagueName());
        // The time shows as hours and minutes in the device's time zone.
        helper.setText(R.id.score_match_time, new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(m.getMatchTime())));
        helper.setText(R.id.score_match_host, m.getHostTeamName());
        helper.setText(R.id.score_match_guest, m.getGuestTeamName());
        // Only statuses 2 and 3 show the score, so scores 2 and 1 give "2 - 1"; every other status
        // shows "VS".
        helper.setText(R.id.score_match_score, st == 2 || st == 3 ? m.hostTeamScore + " - " + m.guestTeamScore : "VS");
        // The status indexes the state labels; a negative or too-large status leaves the label
        // blank instead of throwing.
        helper.setText(R.id.score_match_state, st >= 0 && st < states.length ? states[st] : "");
    }
}
