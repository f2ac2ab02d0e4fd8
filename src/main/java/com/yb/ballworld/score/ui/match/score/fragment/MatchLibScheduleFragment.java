package com.yb.ballworld.score.ui.match.score.fragment;

import com.yb.ballworld.baselib.api.data.ScheduleMatch;

import java.util.ArrayList;
import java.util.List;

/** A season's schedule: every match by round, with the score once finished. */
public class MatchLibScheduleFragment extends MatchLibPageFragment {
    public static MatchLibScheduleFragment newInstance(String leagueId, int sportType) {
        return with(new MatchLibScheduleFragment(), sportType);
    }

    @Override
    protected void load(String seasonId) {
        api.getScheduleMatchList(seasonId, "", "", "", sportType, rows(data -> {
            List<String> rows = new ArrayList<>();
            for (ScheduleMatch m : data.getMatches()) {
                rows.add("第" + m.getRound() + "轮 " + m.getHostTeamName() + " "
                        + (m.getStatus() == 3 ? m.getHostTeamScore() + "-" + m.getGuestTeamScore() : "VS") + " " + m.getGuestTeamName());
            }
            return rows;
        }));
    }
}
