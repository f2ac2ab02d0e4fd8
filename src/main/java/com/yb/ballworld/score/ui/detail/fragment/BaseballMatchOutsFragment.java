/*
 * Shows the per-inning score table for one baseball match: a header row with eleven columns, then
 * one row for the home team and one for the guest team. Scores are loaded through the view model's
 * loadMatchScore. initData starts that load only when the passed status code is nonzero.
 * Pull-to-refresh, the error retry button and a status push for a match that has not yet started
 * run the same load. Loaded results come back through the LiveData observed in bindEvent. Pushed
 * scores arrive through the LiveEventBus observers registered in initData. Both paths end in
 * updateMatchSore, and gameStarted is shared between initData and matchStatusChanged so that
 * status pushes start at most one load.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.BaseballAllScore;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.DispatchMatchBean;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.ui.detail.vm.BaseballMatchOutsVM;

import java.util.ArrayList;
import java.util.List;

public class BaseballMatchOutsFragment extends BaseRefreshFragment {

    private BaseballMatchOutsVM baseballMatchOutsVM;
    private int matchId;
    /**
     * Copied from the MatchItemBean argument and only compared with 0 in initData, where 0 means
     * no request is made and the not-started page is shown instead.
     */
    private int matchStatusCode;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;
    private MultTextView mtHeader;
    private MultTextView mtHome;
    private MultTextView mtGuest;
    private ImageView ivHostLogo;
    private ImageView ivGuestLogo;
    private String hostTeamLogo;
    private String guestTeamLogo;
    /**
     * Becomes true once a load has been started for a match known to be under way;
     * matchStatusChanged checks it so repeated status pushes do not reload each time.
     */
    private boolean gameStarted = false;

    /**
     * Stores the match under the key "matchItem", which initView reads back; the two keys must
     * stay identical.
     */
    public static BaseballMatchOutsFragment newInstance(MatchItemBean matchItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("matchItem", matchItem);
        BaseballMatchOutsFragment mThis = new BaseballMatchOutsFragment();
        mThis.setArguments(bundle);
        return mThis;
    }

    @Override
    public void initVM() {
        baseballMatchOutsVM = getViewModel(BaseballMatchOutsVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_baseball_outs;
    }

    @Override
    protected void initView() {
        // If the arguments or the bean are missing, matchId stays 0 and both logo strings stay
        // null, and every later load is made with id 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            MatchItemBean matchItem = bundle.getParcelable("matchItem");
            if (matchItem != null) {
                matchId = matchItem.getMatchId();
                matchStatusCode = matchItem.getMatchStatusCode();
                hostTeamLogo = matchItem.getHostTeamLogo();
                guestTeamLogo = matchItem.getGuestTeamLogo();
            }
        }
        mtHeader = findView(R.id.mt_header);
        mtHome = findView(R.id.mt_home);
        mtGuest = findView(R.id.mt_guest);
        ivHostLogo = findView(R.id.iv_home);
        ivGuestLogo = findView(R.id.iv_guest);
        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        initRefreshView();
        // A pull gesture calls onRefreshData; load-more stays off because the table is a single
        // fixed-size row set.
        enableLoadMore(false);
        enableRefresh(true);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        baseballMatchOutsVM.loadMatchScore(matchId);
    }

    @Override
    protected void bindEvent() {
        // Both outcomes hide the loading view and stop the refresh animation first, so neither
        // spinner is left running. A null success body shows the empty page with an empty message
        // rather than drawing the table.
        baseballMatchOutsVM.getMatchScore().observe(this, new LiveDataObserver<BaseballAllScore>() {
            @Override
            public void onSuccess(BaseballAllScore baseballAllScore) {
                hidePageLoading();
                stopRefresh();
                if (baseballAllScore != null) {
                    updateMatchSore(baseballAllScore);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                hidePageLoading();
                stopRefresh();
                showPageError("");
            }
        });
    }

    @Override
    protected void initData() {
        getPlaceholderView().showLoading();
        // Eleven header cells line up with the eleven values updateMatchSore builds per team:
        // period1 to period9, period10 under "OT", and the current score in the last column.
        String[] targetStr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "OT", "总"};
        mtHeader.setTexts(targetStr);
        ImgLoadUtil.loadWrapTeamLogo(mContext, hostTeamLogo, ivHostLogo);
        ImgLoadUtil.loadWrapTeamLogo(mContext, guestTeamLogo, ivGuestLogo);
        addLiveEventBusObserve();
        initReLoadEvent();
        // Code 0 shows the not-started text without a request, and gameStarted stays false so that
        // a later status push of 2 or 3 can still trigger the first load.
        if (matchStatusCode == 0) {
            //未开赛
            showPageEmpty(AppUtils.getString(R.string.score_un_start_match));
        } else {
            gameStarted = true;
            baseballMatchOutsVM.loadMatchScore(matchId);
        }
    }

    private void addLiveEventBusObserve() {
        // Registers this match id with ImPushParser before observing the three bus keys; each
        // observer is bound to this fragment as lifecycle owner, so it stops receiving events with
        // the fragment.
        ImPushParser.registerSingleMatch(3, matchId);
        LiveEventBus.get("matchScoreBaseball_single", BaseballAllScore.class).observe(this, ballScoreObserver);
        LiveEventBus.get("status_baseball_single", PushStatus.class).observe(this, statusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    /**
     * Ignores pushes for other match ids. For example, if the fragment opened with code 0 and a
     * push with status 2 arrives for this id, the flag flips and one load starts; a following push
     * with status 3 then does nothing.
     */
    private void matchStatusChanged(PushStatus data) {
        if (matchId == data.getMatchId()) {
            if ((data.getStatus() == 2 || data.getStatus() == 3) && !gameStarted) {
                gameStarted = true;
                baseballMatchOutsVM.loadMatchScore(matchId);
            }
        }
    }

    private void initReLoadEvent() {
        // The retry result is not handled here; it comes back through the observer set up in
        // bindEvent like any other load.
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            baseballMatchOutsVM.loadMatchScore(matchId);
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds two parallel lists with exactly one entry per period, so both always end with eleven
     * entries. A null period adds "-" to both teams; otherwise the team values are turned into
     * text by concatenation. For example, period1 with team1 3 and team2 1 and a null period2
     * gives a host list starting "3","-" and a guest list starting "1","-".
     */
    private void updateMatchSore(BaseballAllScore baseballAllScore) {
        List<String> hostScores = new ArrayList<>();
        List<String> guestScores = new ArrayList<>();
        MatchScheduleTodayPeriodItemBean period1 = baseballAllScore.getPeriod1();
        if (period1 != null) {
            String con11 = "" + period1.getTeam1();
            String con12 = "" + period1.getTeam2();
            hostScores.add(con11);
            guestScores.add(con12);
        } else {
            hostScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period2 = baseballAllScore.getPeriod2();
        if (period2 != null) {
            String con21 = "" + period2.getTeam1();
            String con22 = "" + period2.getTeam2();
            hostScores.add(con21);
            guestScores.add(con22);
        } else {
            hostScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period3 = baseballAllScore.getPeriod3();
        if (period3 != null) {
            String con31 = "" + period3.getTeam1();
            String con32 = "" + period3.getTeam2();
            hostScores.add(con31);
            guestScores.add(con32);
        } else {
            hostScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period4 = baseballAllScore.getPeriod4();
        if (period4 != null) {
            String con41 = "" + period4.getTeam1();
            String con42 = "" + period4.getTeam2();
            hostScores.add(con41);
            guestScores.add(con42);
        } else {
            hostScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period5 = baseballAllScore.getPeriod5();
        if (period5 != null) {
            String con51 = "" + period5.getTeam1();
            String con52 = "" + period5.getTeam2();
            hostScores.add(con51);
            guestScores.add(con52);
        } else {
            hostScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period6 = baseballAllScore.getPeriod6();
        if (period6 != null) {
            String con61 = "" + period6.getTeam1();
            String con62 = "" + period6.getTeam2();
            hostScores.add(con61);
            guestScores.add(con62);
        } else {
            hostScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period7 = baseballAllScore.getPeriod7();
        if (period7 != null) {
            String con71 = "" + period7.getTeam1();
            String con72 = "" + period7.getTeam2();
            hostScores.add(con71);
            guestScores.add(con72);
        } else {
            hostScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period8 = baseballAllScore.getPeriod8();
        if (period8 != null) {
            String con81 = "" + period8.getTeam1();
            String con82 = "" + period8.getTeam2();
            hostScores.add(con81);
            guestScores.add(con82);
        } else {
            hostScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period9 = baseballAllScore.getPeriod9();
        if (period9 != null) {
            String con91 = "" + period9.getTeam1();
            String con92 = "" + period9.getTeam2();
            hostScores.add(con91);
            guestScores.add(con92);
        } else {
            hostScores.add("-");
            guestScores.add("-");
        }
        MatchScheduleTodayPeriodItemBean period10 = baseballAllScore.getPeriod10();
        if (period10 != null) {
            String con101 = "" + period10.getTeam1();
            String con102 = "" + period10.getTeam2();
            hostScores.add(con101);
            guestScores.add(con102);
        } else {
            hostScores.add("-");
            guestScores.add("-");
        }
        // The current score uses a different bean type but is appended last, so getStyleStrings
        // gives it the highlight colour of the total column.
        MatchScheduleTodayPeriodItemScoreBean current = baseballAllScore.getCurrent();
        if (current != null) {
            String con1 = "" + current.getTeam1();
            String con2 = "" + current.getTeam2();
            hostScores.add(con1);
            guestScores.add(con2);
        } else {
            hostScores.add("-");
            guestScores.add("-");
        }
        if (hostScores.size() > 0) {
            mtHome.setTexts(getStyleStrings(hostScores));
        }
        if (guestScores.size() > 0) {
            mtGuest.setTexts(getStyleStrings(guestScores));
        }
    }

    /**
     * Converts a dispatch event into a PushStatus so both push sources go through the same
     * match-id and status check in matchStatusChanged.
     */
    private final Observer dispatchMatchObserver = (Observer<DispatchMatchBean>) dispatchMatchBean -> {
        if (dispatchMatchBean != null) {
            PushStatus pushStatus = new PushStatus();
            pushStatus.setStatus(dispatchMatchBean.getMatchStatus());
            pushStatus.setMatchId(dispatchMatchBean.getMatchId());
            matchStatusChanged(pushStatus);
        }
    };

    private final Observer<PushStatus> statusObserver = (Observer<PushStatus>) data -> {
        if (data != null) {
            matchStatusChanged(data);
        }
    };

    /**
     * Pushed scores that isInvalidScores rejects are dropped entirely, leaving the table as it
     * was. Accepted ones hide the loading view, turn refresh back on and redraw the table without
     * a network load.
     */
    private final Observer<BaseballAllScore> ballScoreObserver = (Observer<BaseballAllScore>) data -> {
        if (data != null) {
            if (isInvalidScores(data)) {
                return;
            }
            hidePageLoading();
            enableRefresh(true);
            updateMatchSore(data);
        }
    };

    // 第一局比分为空或全是0的时候，不刷新
    private boolean isInvalidScores(BaseballAllScore data) {
        // A missing first inning counts as invalid. Each side's null check comes before the
        // comparison with 0, so a null Integer is never unboxed. For example, team1 null with
        // team2 0 is rejected, while team1 0 with team2 1 is accepted.
        MatchScheduleTodayPeriodItemBean period1 = data.getPeriod1();
        if (period1 == null) return true;
        Integer score1 = period1.getTeam1();
        Integer score2 = period1.getTeam2();
        return (score1 == null || score1 == 0) && (score2 == null || score2 == 0);
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Colours by position and value: the last entry always gets color_ff4343 whatever it holds,
     * any other "-" gets color_959db0, and any other value gets color_333333. For example,
     * ["2","-","5"] becomes 2 in color_333333, "-" in color_959db0 and 5 in color_ff4343.
     */
    private List<StyleString> getStyleStrings(List<String> target) {
        List<StyleString> styleStringList = new ArrayList<>();
        int size = target.size();
        for (int i = 0; i < size; i++) {
            String s = target.get(i);
            if (i == size - 1) {
                StyleString styleString = new StyleString(s, getResources().getColor(R.color.color_ff4343));
                styleStringList.add(styleString);
            } else {
                if ("-".equals(s)) {
                    StyleString styleString = new StyleString(s, getResources().getColor(R.color.color_959db0));
                    styleStringList.add(styleString);
                } else {
                    StyleString styleString = new StyleString(s, getResources().getColor(R.color.color_333333));
                    styleStringList.add(styleString);
                }
            }
        }
        return styleStringList;
    }

}
