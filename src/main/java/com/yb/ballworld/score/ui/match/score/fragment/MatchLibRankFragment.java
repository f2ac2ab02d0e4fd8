package com.yb.ballworld.score.ui.match.score.fragment;

import java.util.ArrayList;
import java.util.List;

/** The season's teams. */
public class MatchLibRankFragment extends MatchLibPageFragment {
    public static MatchLibRankFragment newInstance(int sportType) {
        return with(new MatchLibRankFragment(), sportType);
    }

    @Override
    protected void load(String seasonId) {
        api.getMatchZiLiao(seasonId, rows(info -> info.getTeams() == null ? new ArrayList<>() : info.getTeams()));
    }
}
