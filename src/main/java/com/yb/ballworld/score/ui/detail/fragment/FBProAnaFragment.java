/*
 * Shows one section with a line per team summarising goals scored and conceded, built from the
 * goal-count answer for this match.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import com.yb.ballworld.baselib.api.entity.BaseGoalInfo;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/** Football technical analysis: each team's goals scored and conceded over its recent matches. */
public class FBProAnaFragment extends BaseAnaFragment {

    public static FBProAnaFragment newInstance(MatchTeamInfo info) {
        return of(new FBProAnaFragment(), info);
    }

    @Override
    protected String[] titles() {
        return new String[]{AppUtils.getString(R.string.score_ana_goals)};
    }

    @Override
    protected void load() {
        api.getFBGoalNum(params(), section(0, (BaseGoalInfo g) -> {
            List<String> out = new ArrayList<>();
            // The host line comes before the guest line. A team without matches adds nothing, so
            // if neither team has matches the list is empty and the page shows its placeholder.
            add(out, info.getHostTeamName(), g.getHost());
            add(out, info.getGuestTeamName(), g.getGuest());
            return out;
        }));
    }

    /** Team, matches, goals for and against, and their averages; nothing for a team without matches. */
    private static void add(List<String> out, String team, BaseGoalInfo.Goals g) {
        if (g != null && g.getMatchCount() > 0) {
            // The float cast keeps the fraction, so 7 goals in 3 matches averages 2.3 rather than
            // 2. Locale.ROOT keeps the decimal point a dot whatever the device locale.
            out.add(String.format(java.util.Locale.ROOT, "%s %d场 进%d 失%d 场均进%.1f 失%.1f", team, g.getMatchCount(),
                    g.getGoals(), g.getLost(), g.getGoals() / (float) g.getMatchCount(), g.getLost() / (float) g.getMatchCount()));
        }
    }
}
