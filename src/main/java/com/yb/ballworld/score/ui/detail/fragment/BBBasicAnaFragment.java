/*
 * Fills three analysis sections for a basketball match using BaseAnaFragment's info and api:
 * head-to-head history first, then each team's recent matches.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.score.R;

/** Basketball basic analysis: head-to-head and each team's recent matches. */
public class BBBasicAnaFragment extends BaseAnaFragment {

    public static BBBasicAnaFragment newInstance(MatchTeamInfo info) {
        return of(new BBBasicAnaFragment(), info);
    }

    @Override
    protected String[] titles() {
        // The title order must match the section numbers used in load: 0 history, 1 host, 2 guest.
        return new String[]{AppUtils.getString(R.string.score_ana_history),
                getString(R.string.score_ana_recent, info.getHostTeamName()),
                getString(R.string.score_ana_recent, info.getGuestTeamName())};
    }

    @Override
    protected void load() {
        // Each response's matches go through lines into the request's section; the two recent
        // calls differ only in team id and section.
        api.getBBHistory(params(), section(0, (AnalysisHistory h) -> lines(h.getMatches())));
        api.getBBRecent(team(info.getHostTeamId()), section(1, (AnalysisHistory h) -> lines(h.getMatches())));
        api.getBBRecent(team(info.getGuestTeamId()), section(2, (AnalysisHistory h) -> lines(h.getMatches())));
    }
}
