/*
 * Shows a basketball match's lineup statistics: a leaders block comparing the two teams' top
 * scorer, rebounder and assist maker, and one scrollable per-player table for each team, with one
 * table visible at a time. initData reads the match item from the fragment arguments and either
 * shows a not-started page or starts loading. loadData asks the view model for leader stats and
 * per-team details, and the two LiveData observers set up in bindEvent render each result or fall
 * back to the empty or error page. Each team table gets an extra team-total row and is built once,
 * then only refilled. Reloads come from pull-to-refresh, the error-page retry, a refresh event on
 * LiveEventBus, and a push-status observer that starts loading once if the match had not started
 * when the page opened.
 */
package com.yb.ballworld.score.ui.detail.fragment.basketball;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.api.data.BasketballPlayerStatBean;
import com.yb.ballworld.baselib.api.data.BasketballStatDetail;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.HtTabSeleView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.locktableview2.TableCell;
import com.yb.ballworld.common.widget.locktableview3.LockTableView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.component.widget.BestPlayerView;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.ui.detail.vm.MatchBattleArrayVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 篮球赛事战报- 阵容
 */
public class BasketballMatchBattleArrayFragment extends BaseRefreshFragment {
    private PlaceholderView mPlaceholder;
    private SmartRefreshLayout mSmartRefreshLayout;
    private LinearLayout llThreeMost;
    private ImageView ivHostTeamLogo;
    private ImageView ivGuestTeamLogo;
    private TextView tvHostTeamName;
    private TextView tvGuestTeamName;
    private BestPlayerView bpvScore;
    private BestPlayerView bpvRebound;
    private BestPlayerView bpvAssist;
    private RadioGroup rgStatSwitch;
    private LinearLayout llHostStat;

    /**
     * Updated by the rgStatSwitch listener to the radio button last checked; the guest button is
     * the starting value.
     */
    private int mCurrentCheckedId = R.id.rbGuestStat;

    /**
     * Both tables stay null until their team's first non-empty data arrives; after that they are
     * only refilled, never rebuilt.
     */
    private LockTableView hostTabView;
    private LockTableView guestTabView;
    private LinearLayout llGuestStat;
    private HtTabSeleView htTabSeleV;
    /**
     * Read once in initView and used only to work out the minimum width of the scrollable table
     * columns.
     */
    private int screenWidth;
    /**
     * Host and guest ids are the keys used to pick each team's entry out of the stat-detail map.
     */
    private String hostTeamId;
    private String guestTeamId;
    /**
     * Header row for both tables; body rows must follow its 13-column order, and the same list
     * object is put at the top of every table data set.
     */
    private ArrayList<TableCell> firstData;
    private MatchBattleArrayVM matchBattleArrayVM;
    /**
     * Stays 0 if the arguments carry no match item; used for every view-model request and to match
     * incoming push statuses.
     */
    private int matchId;
    /**
     * A value of 0 is treated as a match that has not started, so nothing is loaded at open.
     */
    private int mMatchStatusCode;
    /**
     * Logo and name fields are filled from the match item and only read when the leaders block is
     * drawn.
     */
    private String mHostTeamLogo;
    private String mGuestTeamLogo;
    private String mHostTeamName;
    private String mGuestTeamName;

    /**
     * Stores the match item under "matchItem", the same key initData reads it back from.
     */
    public static BasketballMatchBattleArrayFragment newInstance(MatchItemBean matchItem) {
        Bundle args = new Bundle();
        args.putParcelable("matchItem", matchItem);
        BasketballMatchBattleArrayFragment fragment = new BasketballMatchBattleArrayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        matchBattleArrayVM = getViewModel(MatchBattleArrayVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_basketball_battle_array;
    }

    @Override
    protected void initView() {
        // Every view field is looked up here; bindEvent and the render methods rely on these
        // fields being set.
        mPlaceholder = findView(R.id.placeholder);
        mSmartRefreshLayout = findView(R.id.smart_refresh_layout);
        // Only pull-to-refresh is enabled, because the page has nothing to page through.
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
        llThreeMost = findView(R.id.llThreeMost);
        ivHostTeamLogo = findView(R.id.ivHostTeamLogo);
        ivGuestTeamLogo = findView(R.id.ivGuestTeamLogo);
        tvHostTeamName = findView(R.id.tvHostTeamName);
        tvGuestTeamName = findView(R.id.tvGuestTeamName);
        bpvScore = findView(R.id.bpvScore);
        bpvRebound = findView(R.id.bpvRebound);
        bpvAssist = findView(R.id.bpvAssist);
        llHostStat = findView(R.id.llHostStat);
        llGuestStat = findView(R.id.llGuestStat);
        rgStatSwitch = findView(R.id.rgStatSwitch);
        htTabSeleV = findView(R.id.htTabSeleV);
        screenWidth = ScreenUtils.getScreenWidth();

        firstData = new ArrayList<>();
        // The first column pairs a second text with the player name, matching the shirt-number
        // cell each body row adds.
        TableCell person = new TableCell("#", AppUtils.getString(R.string.score_ball_member));
        firstData.add(person);
        firstData.add(new TableCell(AppUtils.getString(R.string.score_first_publish)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_time)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_get_score)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_lan_ban)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_help_fit)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_tou_lan)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_san_fen)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_fa_ball)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_qiang_duan)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_gai_mao)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_fan_gui)));
        firstData.add(new TableCell(AppUtils.getString(R.string.score_shi_wu)));

        // Position 0 is the host table and position 1 the guest table, which is how the htTabSeleV
        // callback reads the selected index.
        List<String> seleData = new ArrayList<>();
        seleData.add("主队统计");
        seleData.add("客队统计");

        htTabSeleV.initData(seleData);
    }

    /**
     * Turns the guest team's player list, team-total entry included, into table rows under the
     * shared header, then either creates the guest table or swaps in the new rows.
     */
    private void showGuestStatTableView(LinearLayout llGuestStat, List<BasketballStatDetail.PlayerStatsBean> datas) {
        ArrayList<ArrayList<TableCell>> list = new ArrayList<>();
        list.add(firstData);

        // A null or empty list still produces a table that holds only the header row.
        if (datas != null && !datas.isEmpty()) {
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                BasketballStatDetail.PlayerStatsBean playerStatsBean = datas.get(i);
                // A null entry adds no row, but the index i still counts it, so the starter flag
                // and the last-row test follow positions in the source list.
                if (playerStatsBean == null) {
                    continue;
                }
                ArrayList<TableCell> bodyData = new ArrayList<>();

                String title = playerStatsBean.getShirtNumber(); //球衣号
                String playName = playerStatsBean.getName();

                int playTime = playerStatsBean.getPlayTime();
                int point = playerStatsBean.getPoint();
                int rebound = playerStatsBean.getRebound();
                int assist = playerStatsBean.getAssist();
                int steal = playerStatsBean.getSteal();
                int block = playerStatsBean.getBlock();
                int turnover = playerStatsBean.getTurnover();
                int foul = playerStatsBean.getFoul();

                int fieldGoalMade = playerStatsBean.getFieldGoalMade();
                int fieldGoalAttempted = playerStatsBean.getFieldGoalAttempted();

                int threePointMade = playerStatsBean.getThreePointMade();
                int threePointAttempted = playerStatsBean.getThreePointAttempted();

                int freeThrowMade = playerStatsBean.getFreeThrowMade();
                int freeThrowAttempted = playerStatsBean.getFreeThrowAttempted();

                bodyData.add(new TableCell(title, playName));
                // The last entry is the team total added by addStatTotalBean, so its starter cell
                // is left blank.
                if (i == size - 1) {
                    bodyData.add(new TableCell(""));
                } else {
                    // The first five positions are marked as starters; with 12 players plus the
                    // total, indices 0–4 get "是", 5–11 get "否" and 12 gets a blank.
                    bodyData.add(new TableCell( i<5 ? "是" : "否"));
                }

                // Play time of 32 shows as "32'".
                bodyData.add(new TableCell(playTime + "'"));
                bodyData.add(new TableCell(point + ""));
                bodyData.add(new TableCell(rebound + ""));
                bodyData.add(new TableCell(assist + ""));
                // Shooting cells read made/attempted, so 5 of 11 field goals shows as "5/11"; the
                // same pattern is used for threes and free throws.
                bodyData.add(new TableCell(fieldGoalMade + "/" + fieldGoalAttempted));
                bodyData.add(new TableCell(threePointMade + "/" + threePointAttempted));
                bodyData.add(new TableCell(freeThrowMade + "/" + freeThrowAttempted));
                bodyData.add(new TableCell(steal + ""));
                bodyData.add(new TableCell(block + ""));
                bodyData.add(new TableCell(foul + ""));
                bodyData.add(new TableCell(turnover + ""));

                list.add(bodyData);
            }
        }


        // The table is built only on the first call; later refreshes reuse it through
        // setTableDatas so the view is not rebuilt.
        if (guestTabView == null) {
            // The space left beside the locked first column is split five ways; a 1080 px screen
            // with a 360 px first column gives (1080 − 360) / 5 = 144 px per column, and any
            // further columns scroll sideways.
            int fitMinColumnWidth = (int) ((screenWidth - AppUtils.getDimension(R.dimen.dp_120)) / 5);

            // The table draws into the llGuestStat container passed in, with the header row and
            // the name column locked while the rest scrolls.
            guestTabView = new LockTableView(getActivity(), llGuestStat, list);
            guestTabView.setLockFristColumn(true) //是否锁定第一列
                    .setLockFristRow(true) //是否锁定第一行
                    .setMaxColumnWidth((int) AppUtils.getDimension(R.dimen.dp_120)) //列最大宽度
                    .setMinColumnWidth(fitMinColumnWidth) //列最小宽度
                    .setMinRowHeight((int) AppUtils.getDimension(R.dimen.dp_40))//行最小高度
                    .setMaxRowHeight((int) AppUtils.getDimension(R.dimen.dp_40))//行最大高度
                    .setColumnWidth(0, (int) AppUtils.getDimension(R.dimen.dp_120))//第0列宽度
                    .setTextViewSize(11) //单元格字体大小
                    .setTableHeadTextColor(R.color.color_959db0) //头部字体颜色
                    .setTableContentTextColor(R.color.color_4a4a4a) //单元格字体颜色
                    .setFristRowBackGroudColor(R.color.color_f6f7f9) //头部背景色
                    .setCellPadding(0) //单元格边距
                    .setNullableString("") //空值替换
                    .setOnItemSeletor(R.color.transparent)//点击高亮色
                    .show(); //显示表格,此方法必须调用


        } else {
            // Only the rows change; the width and style settings from the first build are kept.
            guestTabView.setTableDatas(list);
        }

    }

    /**
     * Same row building and table setup as the guest version, but it writes into llHostStat and
     * the hostTabView field.
     */
    private void showHostStatTableView(LinearLayout llHostStat, List<BasketballStatDetail.PlayerStatsBean> datas) {
        ArrayList<ArrayList<TableCell>> list = new ArrayList<>();
        list.add(firstData);

        if (datas != null && !datas.isEmpty()) {
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                BasketballStatDetail.PlayerStatsBean playerStatsBean = datas.get(i);
                if (playerStatsBean == null) {
                    continue;
                }
                ArrayList<TableCell> bodyData = new ArrayList<>();

                String title = playerStatsBean.getShirtNumber(); //球衣号
                String playName = playerStatsBean.getName();

                int playTime = playerStatsBean.getPlayTime();
                int point = playerStatsBean.getPoint();
                int rebound = playerStatsBean.getRebound();
                int assist = playerStatsBean.getAssist();
                int steal = playerStatsBean.getSteal();
                int block = playerStatsBean.getBlock();
                int turnover = playerStatsBean.getTurnover();
                int foul = playerStatsBean.getFoul();

                int fieldGoalMade = playerStatsBean.getFieldGoalMade();
                int fieldGoalAttempted = playerStatsBean.getFieldGoalAttempted();

                int threePointMade = playerStatsBean.getThreePointMade();
                int threePointAttempted = playerStatsBean.getThreePointAttempted();

                int freeThrowMade = playerStatsBean.getFreeThrowMade();
                int freeThrowAttempted = playerStatsBean.getFreeThrowAttempted();

                bodyData.add(new TableCell(title, playName));
                if (i == size - 1) {
                    bodyData.add(new TableCell(""));
                } else {
                    bodyData.add(new TableCell( i<5 ? "是" : "否"));
                }

                bodyData.add(new TableCell(playTime + "'"));
                bodyData.add(new TableCell(point + ""));
                bodyData.add(new TableCell(rebound + ""));
                bodyData.add(new TableCell(assist + ""));
                bodyData.add(new TableCell(fieldGoalMade + "/" + fieldGoalAttempted));
                bodyData.add(new TableCell(threePointMade + "/" + threePointAttempted));
                bodyData.add(new TableCell(freeThrowMade + "/" + freeThrowAttempted));
                bodyData.add(new TableCell(steal + ""));
                bodyData.add(new TableCell(block + ""));
                bodyData.add(new TableCell(foul + ""));
                bodyData.add(new TableCell(turnover + ""));

                list.add(bodyData);
            }
        }


        // As with the guest table, the table is created on the first call and refilled on later
        // calls.
        if (hostTabView == null) {
            int fitMinColumnWidth = (int) ((screenWidth - AppUtils.getDimension(R.dimen.dp_120)) / 5);

            hostTabView = new LockTableView(getActivity(), llHostStat, list);
            hostTabView.setLockFristColumn(true) //是否锁定第一列
                    .setLockFristRow(true) //是否锁定第一行
                    .setMaxColumnWidth((int) AppUtils.getDimension(R.dimen.dp_120)) //列最大宽度
                    .setMinColumnWidth(fitMinColumnWidth) //列最小宽度
                    .setMinRowHeight((int) AppUtils.getDimension(R.dimen.dp_40))//行最小高度
                    .setMaxRowHeight((int) AppUtils.getDimension(R.dimen.dp_40))//行最大高度
                    .setColumnWidth(0, (int) AppUtils.getDimension(R.dimen.dp_120))//第0列宽度
                    .setTextViewSize(11) //单元格字体大小
                    .setTableHeadTextColor(R.color.color_959db0) //头部字体颜色
                    .setTableContentTextColor(R.color.color_4a4a4a) //单元格字体颜色
                    .setFristRowBackGroudColor(R.color.color_f6f7f9) //头部背景色
                    .setCellPadding(0) //单元格边距
                    .setNullableString("") //空值替换
                    .setOnItemSeletor(R.color.transparent)//点击高亮色
                    .show(); //显示表格,此方法必须调用


        } else {
            // Refills the existing host table with the new rows.
            hostTabView.setTableDatas(list);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return mPlaceholder;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    /**
     * Pull-to-refresh sends the same two requests as the first load.
     */
    @Override
    protected void onRefreshData() {
        loadData();
    }

    @Override
    protected void bindEvent() {
        // Retry on the error page sends both requests again.
        mPlaceholder.setPageErrorRetryListener(view -> loadData());
        // Handles the leaders result; a null payload hides the leaders block and shows the empty
        // page.
        matchBattleArrayVM.getPlayerStat().observe(this, new LiveDataObserver<BasketballPlayerStatBean>() {
            @Override
            public void onSuccess(BasketballPlayerStatBean data) {
                hideLoading();
                if (data != null) {
                    // updateThreeMost can still hide the block if every leader value in a non-null
                    // payload is null.
                    updateThreeMost(data);
                } else {
                    llThreeMost.setVisibility(View.GONE);
                    showPageEmpty(AppUtils.getString(R.string.no_data));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Either request failing swaps the page to the error view with the returned
                // message.
                hideLoading();
                showPageError(message);
            }
        });

        // Handles the per-team detail map; each team's table is drawn only if its entry has at
        // least one player.
        matchBattleArrayVM.getStatDetail().observe(this, new LiveDataObserver<Map<String, BasketballStatDetail>>() {
            @Override
            public void onSuccess(Map<String, BasketballStatDetail> data) {
                hideLoading();
                if (data != null) {
                    boolean noGuestData = true;
                    boolean noHostData = true;
                    // Entries are looked up by team id, so a map keyed any other way leaves both
                    // tables untouched.
                    BasketballStatDetail hostDetail = data.get(hostTeamId);

                    BasketballStatDetail guestDetail = data.get(guestTeamId);

                    if (guestDetail != null) {
                        List<BasketballStatDetail.PlayerStatsBean> playerStats = guestDetail.getPlayerStats();
                        if (playerStats != null && playerStats.size() > 0) {
                            noGuestData = false;
                            // The total row is appended before rendering, which is what makes the
                            // last row the total in the table builders.
                            List<BasketballStatDetail.PlayerStatsBean> newList = addStatTotalBean(guestDetail);
                            showGuestStatTableView(llGuestStat, newList);
                        }
                    }

                    if (hostDetail != null) {
                        List<BasketballStatDetail.PlayerStatsBean> playerStats = hostDetail.getPlayerStats();
                        if (playerStats != null && playerStats.size() > 0) {
                            noHostData = false;
                            List<BasketballStatDetail.PlayerStatsBean> newList = addStatTotalBean(hostDetail);
                            showHostStatTableView(llHostStat, newList);
                        }
                    }
                    // The empty page is shown only when neither team has player rows; one team
                    // with data is enough to keep the page.
                    if (noGuestData && noHostData) {
                        showPageEmpty(AppUtils.getString(R.string.no_data));
                    }
                } else {
                    showPageEmpty(AppUtils.getString(R.string.no_data));
                }


            }

            @Override
            public void onFailed(int code, String message) {
                hideLoading();
                showPageError(message);
            }
        });

        // The tab selector and the radio group both toggle the same two containers, keeping
        // exactly one table visible after each selection.
        htTabSeleV.setCallBack(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer selePos) {
                // Index 0 maps to the host table and any other index to the guest table, matching
                // the order of the labels set in initView.
                if (selePos == 0) {
                    //主队
                    llGuestStat.setVisibility(View.GONE);
                    llHostStat.setVisibility(View.VISIBLE);

                } else {
                    //客队
                    llGuestStat.setVisibility(View.VISIBLE);
                    llHostStat.setVisibility(View.GONE);

                }
                // Returns null where Kotlin expects Unit, which is accepted from Java for a
                // Function1 callback.
                return null;
            }
        });

        rgStatSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The id is stored before the branches, so an id that matches neither button is
                // still recorded while both containers stay as they were.
                mCurrentCheckedId = checkedId;
                if (R.id.rbGuestStat == checkedId) {
                    //客队
                    llGuestStat.setVisibility(View.VISIBLE);
                    llHostStat.setVisibility(View.GONE);

                } else if (R.id.rbHostStat == checkedId) {
                    //主队
                    llGuestStat.setVisibility(View.GONE);
                    llHostStat.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Builds a team-total entry and appends it to the list returned by getPlayerStats, returning
     * that same list; callers only pass details whose player list is non-null and non-empty.
     */
    private List<BasketballStatDetail.PlayerStatsBean> addStatTotalBean(BasketballStatDetail basketballStatDetail) {
        List<BasketballStatDetail.PlayerStatsBean> playerStats = basketballStatDetail.getPlayerStats();
        int playTime = 0;
        // Play time is the only total summed from the players, for example 48 + 40 + 35 gives 123;
        // every other total is copied from the team-level fields.
        for (BasketballStatDetail.PlayerStatsBean playerStat : playerStats) {
            playTime += playerStat.getPlayTime();
        }
        BasketballStatDetail.PlayerStatsBean bean = new BasketballStatDetail.PlayerStatsBean();
        // The blank shirt number and the localized team-total label fill the locked first column
        // for this row.
        bean.setName(AppUtils.getString(R.string.score_all_team));
        bean.setShirtNumber("");
        bean.setPlayTime(playTime);

        bean.setPoint(basketballStatDetail.getPoint());
        bean.setRebound(basketballStatDetail.getRebound());
        bean.setAssist(basketballStatDetail.getAssist());

        bean.setFieldGoalMade(basketballStatDetail.getFieldGoalMade());
        bean.setFieldGoalAttempted(basketballStatDetail.getFieldGoalAttempted());

        bean.setThreePointMade(basketballStatDetail.getThreePointMade());
        bean.setThreePointAttempted(basketballStatDetail.getThreePointAttempted());

        bean.setFreeThrowMade(basketballStatDetail.getFreeThrowMade());
        bean.setFreeThrowAttempted(basketballStatDetail.getFreeThrowAttempted());

        bean.setSteal(basketballStatDetail.getSteal());
        bean.setBlock(basketballStatDetail.getBlock());
        bean.setFoul(basketballStatDetail.getFoul());
        bean.setTurnover(basketballStatDetail.getTurnover());
        playerStats.add(bean);
        return playerStats;
    }

    /**
     * Fills the three leader views and decides whether the leaders block is shown at all.
     */
    private void updateThreeMost(BasketballPlayerStatBean data) {
        // The views named for the host receive the guest team's name and logo, and the guest views
        // get the host's, which lines each header up with the side each leader model puts first.
        tvHostTeamName.setText(mGuestTeamName);
        tvGuestTeamName.setText(mHostTeamName);
        ImgLoadUtil.loadWrapTeamLogo(mContext, mGuestTeamLogo, ivHostTeamLogo);
        ImgLoadUtil.loadWrapTeamLogo(mContext, mHostTeamLogo, ivGuestTeamLogo);

        String hostScrPic = data.getHostScrPic();
        String hostScrName = data.getHostScrName();
        Integer hostScr = data.getHostScr();

        String guestScrPic = data.getGuestScrPic();
        String guestScrName = data.getGuestScrName();
        Integer guestScr = data.getGuestScr();

        // Each model takes a label, then the guest leader's picture, name and value, then the
        // host's; a null value is shown as 0.
        BestPlayerView.Model scoreModel = new BestPlayerView.Model(AppUtils.getString(R.string.score_get_score), guestScrPic, guestScrName
                , (guestScr == null ? 0 : guestScr)
                , hostScrPic, hostScrName, (hostScr == null ? 0 : hostScr));
        bpvScore.setData(scoreModel);

        String hostRbndPic = data.getHostRbndPic();
        String hostRbndName = data.getHostRbndName();
        Integer hostRbnd = data.getHostRbnd();

        String guestRbndPic = data.getGuestRbndPic();
        String guestRbndName = data.getGuestRbndName();
        Integer guestRbnd = data.getGuestRbnd();

        BestPlayerView.Model reBoundModel = new BestPlayerView.Model(AppUtils.getString(R.string.score_lan_ban), guestRbndPic, guestRbndName
                , (guestRbnd == null ? 0 : guestRbnd)
                , hostRbndPic, hostRbndName, (hostRbnd == null ? 0 : hostRbnd));
        bpvRebound.setData(reBoundModel);

        String hostAssistPic = data.getHostAssistPic();
        String hostAssistName = data.getHostAssistName();
        Integer hostAssist = data.getHostAssist();

        String guestAssistPic = data.getGuestAssistPic();
        String guestAssistName = data.getGuestAssistName();
        Integer guestAssist = data.getGuestAssist();

        BestPlayerView.Model assistModel = new BestPlayerView.Model(AppUtils.getString(R.string.score_help_fit), guestAssistPic, guestAssistName
                , (guestAssist == null ? 0 : guestAssist)
                , hostAssistPic, hostAssistName, (hostAssist == null ? 0 : hostAssist));
        bpvAssist.setData(assistModel);

        // The block is hidden and the empty page shown only when all six leader values are null; a
        // single non-null value keeps it visible.
        if (hostScr == null
                && guestScr == null
                && hostRbnd == null
                && guestRbnd == null
                && hostAssist == null
                && guestAssist == null
        ) {
            llThreeMost.setVisibility(View.GONE);
            showPageEmpty("");
        }else{
            llThreeMost.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Both observers call this, so the first-load spinner and the pull-to-refresh animation end on
     * success and on failure alike.
     */
    private void hideLoading() {
        hidePageLoading();
        stopRefresh();
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Runs once from the arguments; with no bundle nothing loads and no push observer is
     * registered.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            MatchItemBean matchItemBean = bundle.getParcelable("matchItem");
            // If the match item is missing, matchId and mMatchStatusCode keep 0, so the page falls
            // into the not-started branch.
            if (matchItemBean != null) {
                matchId = matchItemBean.getMatchId();
                mMatchStatusCode = matchItemBean.getMatchStatusCode();
                hostTeamId = matchItemBean.getHostTeamId();
                guestTeamId = matchItemBean.getGuestTeamId();
                mHostTeamLogo = matchItemBean.getHostTeamLogo();
                mGuestTeamLogo = matchItemBean.getGuestTeamLogo();
                mHostTeamName = matchItemBean.getHostTeamName();
                mGuestTeamName = matchItemBean.getGuestTeamName();
            }

            if (mMatchStatusCode == 0) {
                showPageEmpty(AppUtils.getString(R.string.score_un_start_match));
            } else {
                // gameStarted is set before intervalLoad so the push-status observer cannot
                // register the refresh event a second time.
                gameStarted = true;
                showPageLoading();
                loadData();
                intervalLoad();
            }
            // The push subscription is set up for every match, so a match that was not started at
            // open can begin loading when a status push arrives.
            addLiveEventBusObserve();

        }
    }

    /**
     * Sends both requests; their results come back through the two LiveData observers registered
     * in bindEvent.
     */
    private void loadData() {
        matchBattleArrayVM.loadBasketballPlayerStat(matchId);
        matchBattleArrayVM.loadBasketballTeamStatDetail(matchId, null, true);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Guards the start of loading so loadData plus intervalLoad run at most once through the
     * push-status path.
     */
    private boolean gameStarted = false;

    /**
     * Each refresh event reloads both data sets; the observer is bound to this fragment's
     * lifecycle, so it stops when the fragment is destroyed.
     */
    private void intervalLoad() {
        LiveEventBus
                .get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, timeToRefreshScoreDataEvent -> {
                    loadData();
                });
    }

    /**
     * Subscribes this match to single-match pushes, then listens for the status events those
     * pushes produce.
     */
    private void addLiveEventBusObserve() {
        // 2: basketball
        ImPushParser.registerSingleMatch(2, matchId);
        LiveEventBus.get("status_basketball_single", PushStatus.class).observe(this, statusObserver);
    }

    /**
     * Reacts to pushed match statuses by either showing the not-started page or starting the first
     * load.
     */
    private Observer<PushStatus> statusObserver = pushStatus -> {
        if (pushStatus == null) {
            return;
        }
        // A push for this match with status 1 shows the not-started page and stops here, leaving
        // the loading state as it was.
        if (matchId == pushStatus.getMatchId()) {
            if (pushStatus.getStatus() == 1) {
                showPageEmpty(AppUtils.getString(R.string.score_un_start_match));
                return;
            }

        }
        // Any other push, including one whose match id differs, starts loading and the refresh
        // event the first time only.
        if (!gameStarted) {
            gameStarted = true;
            loadData();
            intervalLoad();
        }

    };
}
