/*
 * Reads a match id, sport and wanted tab from the intent, loads the match through MatchHttpApi and
 * shows league, teams, score and state in the header. The first successful load also picks the
 * detail pages for the sport, building titles and pages in step through add, and hands both to a
 * ViewPager driven by the sliding tabs. Errors show in the placeholder, whose retry runs the same
 * load again.
 */
package com.yb.ballworld.score.ui.detail.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.constant.RouterHub;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.ui.detail.fragment.BaseballMatchOutsFragment;
import com.yb.ballworld.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.yb.ballworld.score.ui.detail.fragment.FootballAnalysisFragment;
import com.yb.ballworld.score.ui.detail.fragment.FootballLineUpTableFragment;
import com.yb.ballworld.score.ui.detail.fragment.IndexFragment;
import com.yb.ballworld.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;

import java.util.ArrayList;
import java.util.List;

/** A match's detail: its header (league, teams, score, state) from the server and the sport's detail pages as tabs. */
@Route(path = RouterHub.SCORE_MATCH_LIVE_ACTIVITY)
public class MatchLiveActivity extends BaseActivity {
    private int matchId;
    private int sportType;
    private String tab;
    private TextView tvLeague, tvHost, tvScore, tvGuest, tvState;
    private SlidingTabLayout tabs;
    private ViewPager pager;
    private PlaceholderView placeholder;
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    protected void getIntentData() {
        // Without extras, matchId is 0 and sportType falls back to football; tab is null.
        matchId = getIntent().getIntExtra("matchId", 0);
        sportType = getIntent().getIntExtra("sportType", MatchEnum.FOOTBALL.code);
        tab = getIntent().getStringExtra("tab");
    }

    @Override
    public int getLayoutId() {
        return R.layout.score_activity_match_live;
    }

    @Override
    protected void initView() {
        tvLeague = findView(R.id.score_live_league);
        tvHost = findView(R.id.score_live_host);
        tvScore = findView(R.id.score_live_score);
        tvGuest = findView(R.id.score_live_guest);
        tvState = findView(R.id.score_live_state);
        tabs = findView(R.id.score_live_tabs);
        pager = findView(R.id.score_live_pager);
        placeholder = findView(R.id.score_live_placeholder);
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        placeholder.showLoading();
        // RxLife.asOnMain delivers on the main thread and ends the subscription with the activity,
        // so show never runs on a destroyed screen.
        new MatchHttpApi().getMatchPlayInfo(matchId).as(RxLife.asOnMain(this))
                .subscribe(this::show, (OnError) e -> placeholder.showError(e.getErrorMsg()));
    }

    private void show(MatchItemBean m) {
        placeholder.hideLoading();
        tvLeague.setText(m.getLeagueName());
        tvHost.setText(m.getHostTeamName());
        tvGuest.setText(m.getGuestTeamName());
        int st = m.getMatchStatus();
        // The score shows only for status 2 or 3, in progress or finished; any other status, such
        // as 1 before kickoff, shows "VS".
        tvScore.setText(st == 2 || st == 3 ? m.getHostTeamScore() + " - " + m.getGuestTeamScore() : "VS");
        String[] states = getResources().getStringArray(R.array.score_live_states);
        // The state array is indexed by status, e.g. status 2 picks its third entry; a status
        // outside the array shows empty text instead of throwing.
        tvState.setText(st >= 0 && st < states.length ? states[st] : "");
        // Pages are built only once; a later show only refreshes the header, since building again
        // would append every page a second time.
        if (pages.isEmpty()) {
            addPages(m);
            pager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), pages, titles));
            tabs.setViewPager(pager, titles.toArray(new String[0]));
            // indexOf returns -1 for a null or unknown tab, and index 0 is already current, so
            // only i > 0 switches tabs.
            int i = titles.indexOf(tab);
            if (i > 0) {
                tabs.setCurrentTab(i);
            }
        }
    }

    /** The detail pages of the match's sport. */
    private void addPages(MatchItemBean m) {
        // The match's own sportId wins when it is positive; otherwise the sport from the intent is
        // used.
        int sport = m.getSportId() > 0 ? m.getSportId() : sportType;
        if (sport == MatchEnum.BASE_BALL.code) {
            add(R.string.score_live_tab_outs, BaseballMatchOutsFragment.newInstance(m));
            // Baseball returns here, so it gets neither the analysis page nor the index page.
            return;
        }
        if (sport == MatchEnum.BASKETBALL.code) {
            add(R.string.score_live_tab_analysis, BasketballAnalysisFragment.newInstance(m));
            add(R.string.score_live_tab_battle, BasketballMatchBattleArrayFragment.newInstance(m));
        } else {
            // Football, and any sport other than basketball or baseball, gets the analysis page
            // plus the host and guest lineups for the parsed season.
            add(R.string.score_live_tab_analysis, FootballAnalysisFragment.newInstance(m));
            int season = StringParser.toInt(m.seasonId);
            add(R.string.score_live_tab_host_lineup, FootballLineUpTableFragment.newInstance(true, matchId, m.getHostTeamId(), season));
            add(R.string.score_live_tab_guest_lineup, FootballLineUpTableFragment.newInstance(false, matchId, m.getGuestTeamId(), season));
        }
        // Every sport but baseball ends with the index page; half and indexType keep their
        // defaults.
        IndexParams params = new IndexParams();
        params.setMatchId(String.valueOf(matchId));
        params.setMatchType(sport);
        params.setMatchTime(m.getMatchTime());
        params.setHostName(m.getHostTeamName());
        params.setGuestName(m.getGuestTeamName());
        add(R.string.score_live_tab_index, IndexFragment.newInstance(params, m));
    }

    private void add(int title, Fragment page) {
        // Title and page are appended together, so titles.get(i) always names pages.get(i).
        titles.add(getString(title));
        pages.add(page);
    }
}
