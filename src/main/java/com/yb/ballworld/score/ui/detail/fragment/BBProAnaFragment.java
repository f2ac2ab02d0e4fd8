/*
 * Shows a single section, the basketball league table. It sends the match query to the rank
 * endpoint and turns each team in the answer into one line of text. Loading, ordering and the
 * empty view all come from BaseAnaFragment.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.baselib.api.entity.LeaguePointGroup;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/** Basketball technical analysis: the league table by wins and losses. */
public class BBProAnaFragment extends BaseAnaFragment {

    public static BBProAnaFragment newInstance(MatchTeamInfo info) {
        return of(new BBProAnaFragment(), info);
    }

    @Override
    protected String[] titles() {
        return new String[]{AppUtils.getString(R.string.score_ana_rank)};
    }

    @Override
    protected void load() {
        // Section 0 pairs with the only title. A group with no points list yields no lines, so the
        // section stays hidden and, being the only one, the page shows the empty placeholder.
        api.getBBRank(params(), section(0, (LeaguePointGroup g) -> {
            List<String> out = new ArrayList<>();
            if (g.getPoints() != null) {
                for (ScoreData p : g.getPoints()) {
                    // For example, rank 3, team X, 40 wins and 12 losses gives "3 X 40胜12负".
                    out.add(p.getRank() + " " + p.getTeamName() + " " + p.getWin() + "胜" + p.getLose() + "负");
                }
            }
            return out;
        }));
    }
}
