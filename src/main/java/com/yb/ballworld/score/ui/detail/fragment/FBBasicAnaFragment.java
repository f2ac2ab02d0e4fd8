/*
 * Fills four sections (league table, head-to-head, host's recent matches, guest's recent matches)
 * from four independent requests. Each request is tied to its title's index. The last two titles
 * take the team names from the match info.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import com.yb.ballworld.baselib.api.entity.AnalysisFbHistory;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.baselib.api.entity.LeaguePointGroup;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.RecentHistory;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/** Football basic analysis: league table, head-to-head, each team's recent matches. */
public class FBBasicAnaFragment extends BaseAnaFragment {

    public static FBBasicAnaFragment newInstance(MatchTeamInfo info) {
        return of(new FBBasicAnaFragment(), info);
    }

    @Override
    protected String[] titles() {
        return new String[]{AppUtils.getString(R.string.score_ana_rank), AppUtils.getString(R.string.score_ana_history),
                getString(R.string.score_ana_recent, info.getHostTeamName()),
                getString(R.string.score_ana_recent, info.getGuestTeamName())};
    }

    @Override
    protected void load() {
        // Indexes 0 to 3 follow the order of the titles. The recent-match requests query by a
        // single team id rather than the match, so host and guest are loaded separately.
        api.getFBRank(params(), section(0, FBBasicAnaFragment::table));
        api.getFBHistory(params(), section(1, (AnalysisFbHistory h) -> lines(h.getMatches())));
        api.getFBRecent(team(info.getHostTeamId()), section(2, (RecentHistory h) -> lines(h.getMatches())));
        api.getFBRecent(team(info.getGuestTeamId()), section(3, (RecentHistory h) -> lines(h.getMatches())));
    }

    /** Rank, team, won/drawn/lost, points. */
    static List<String> table(LeaguePointGroup g) {
        List<String> out = new ArrayList<>();
        if (g.getPoints() != null) {
            for (ScoreData p : g.getPoints()) {
                // For example, rank 1, team A, 10 wins, 3 draws, 2 losses and 33 points gives "1 A
                // 10胜3平2负 33分". A group without a points list gives no lines.
                out.add(p.getRank() + " " + p.getTeamName() + " " + p.getWin() + "胜" + p.getDraw() + "平" + p.getLose() + "负 " + p.getPoints() + "分");
            }
        }
        return out;
    }
}
