/*
 * Shows a football player's general tab: a header with club and country logos, birth date, height,
 * salary, a career-stats list, a five-axis ability radar and text on strengths, weaknesses and
 * positions, all placed above a list of transfer records. initData asks the view model for career
 * stats, ability and transfers, and bindEvent observes those three results to fill the header
 * views and both adapters. The header views exist only after initView has inflated them, so
 * setPlayerInfo and the observers depend on that. initData also depends on initVM having created
 * detailVM. playerId and teamId come from the arguments built by newInstance.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerInfo;
import com.yb.ballworld.baselib.api.data.FootballPlayerAbility;
import com.yb.ballworld.baselib.api.data.FootballPlayerTransferRecord;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.RadarView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.detail.adapter.BasketBallPlayerCareerStatAadapter;
import com.yb.ballworld.score.ui.detail.adapter.FootballPlayerTransferRecordAdapter;
import com.yb.ballworld.score.ui.match.score.presenter.BasketBallPlayerDetailVM;

import java.util.List;

public class FootballPlayerGernalFragment extends BaseRefreshFragment {

    /**
     * Read from the arguments in getIntentData and passed to all three view model requests.
     */
    private String playerId;
    /**
     * Used only as the navigation target and parsed with Integer.parseInt, so it must be a decimal
     * integer string or a click throws NumberFormatException.
     */
    private String teamId;
    private BasketBallPlayerDetailVM detailVM;


    private ImageView iv_team_logo;
    private ImageView iv_country_logo;
    private TextView tv_birdday;
    private TextView tv_body_height;
    private TextView tv_salary;

    private RecyclerView rv_match_list;

    private BasketBallPlayerCareerStatAadapter adapter;

    private RecyclerView rv_list;


    private RadarView radar_view;
    private TextView tv_top;
    private TextView tv_right;
    private TextView tv_right_bottom;
    private TextView tv_left_bottom;
    private TextView tv_left;

    private TextView tv_more;
    private TextView tv_advance;
    private TextView tv_weakness;
    private TextView tv_postions;
    private TextView tv_all_transerFee;

    /**
     * Sent as the third argument of the career stat request; it stays at 1 here.
     */
    private int stageType = 1;

    /**
     * Becomes true once the career list, header row included, has more than six rows; only then
     * does tv_more toggle the list.
     */
    private boolean hasMoreData;


    /**
     * The bundle keys must match the ones getIntentData reads back.
     */
    public static FootballPlayerGernalFragment newInstance(String playerId, String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("playerId",playerId);
        bundle.putString("teamId",teamId);
        FootballPlayerGernalFragment fragment = new FootballPlayerGernalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Holds the full career list, including the inserted header row; the adapter may be showing
     * only a subList view of it.
     */
    private List<BasketBallPlayerCareerStat> dataList;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_player_gernal_layout;
    }

    @Override
    protected void initView() {
        rv_list =  findViewById(R.id.rv_list);
        initRecycleView();

    }

    @Override
    protected void initData() {
        // The three requests are independent, and each result arrives through its own LiveData
        // observer in bindEvent.
        detailVM.getBasketBallPlayerCareerStat(playerId,false,stageType);
        detailVM.getFootballPlayerability(playerId);
        detailVM.getFootballPlayerTransfer(playerId);
    }

    private FootballPlayerTransferRecordAdapter transferRecordAdapter;
    /**
     * The header is inflated with no parent and attached as the transfer adapter's header, so the
     * page is one scrolling rv_list whose first item holds the player info, the radar and the
     * nested career list.
     */
    private void initRecycleView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_football_player_gernal_head, null);
        iv_team_logo = headerView.findViewById(R.id.iv_team_logo);
        iv_country_logo = headerView.findViewById(R.id.iv_country_logo);
        tv_birdday = headerView.findViewById(R.id.tv_birdday);
        tv_body_height = headerView.findViewById(R.id.tv_body_height);
        tv_salary = headerView.findViewById(R.id.tv_salary);

        rv_match_list = headerView.findViewById(R.id.rv_match_list);

        radar_view = headerView.findViewById(R.id.radar_view);
        tv_top = headerView.findViewById(R.id.tv_top);
        tv_right = headerView.findViewById(R.id.tv_right);
        tv_right_bottom = headerView.findViewById(R.id.tv_right_bottom);
        tv_left_bottom = headerView.findViewById(R.id.tv_left_bottom);
        tv_left = headerView.findViewById(R.id.tv_left);

        tv_more = headerView.findViewById(R.id.tv_more);
        tv_advance = headerView.findViewById(R.id.tv_advance);
        tv_weakness = headerView.findViewById(R.id.tv_weakness);
        tv_postions = headerView.findViewById(R.id.tv_postions);
        tv_all_transerFee = headerView.findViewById(R.id.tv_all_transerFee);
        //头部效果
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_match_list.setLayoutManager(new LinearLayoutManager(getContext()));

        transferRecordAdapter = new FootballPlayerTransferRecordAdapter();
        transferRecordAdapter.addHeaderView(headerView);
        rv_list.setAdapter(transferRecordAdapter);

        adapter = new BasketBallPlayerCareerStatAadapter(false);
        rv_match_list.setAdapter(adapter);


        // Toggles between collapsed and expanded. With 11 rows and 6 shown, a click sees size 6,
        // which is not above 6, and shows all 11; the next click sees 11 and goes back to the
        // first 6. With six rows or fewer, hasMoreData is false and a click does nothing.
        tv_more.setOnClickListener(v->{
            if(hasMoreData){
                if(adapter.getData().size()>6){
                    adapter.setNewData(dataList.subList(0,6));
                }else{
                    adapter.setNewData(dataList);
                }
            }
        });


        // The club row and the country row both open the same team detail screen, with sportId 1
        // and this teamId.
        headerView.findViewById(R.id.ll_club).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到球队详情
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 1)
                        .withSerializable("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });
        headerView.findViewById(R.id.ll_belong_contry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到球队详情
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 1)
                        .withSerializable("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });

    }

    @Override
    protected void initVM() {
        super.initVM();

        // Both initData and bindEvent dereference detailVM, so this must run before either of
        // them.
        detailVM = getViewModel(BasketBallPlayerDetailVM.class);
    }


    /**
     * Called from outside the fragment, and the view fields are null until initView has run. A
     * null info leaves the views as they are, and an empty birthdate shows "-".
     */
    public void setPlayerInfo(BasketBallPlayerInfo basketBallPlayerInfo){

        if (basketBallPlayerInfo != null) {
            ImgLoadUtil.loadWrapTeamLogo(getContext(),basketBallPlayerInfo.teamLogo,iv_team_logo);
            ImgLoadUtil.loadWrap(getContext(),basketBallPlayerInfo.countryLogo,iv_country_logo);
            tv_birdday.setText(TextUtils.isEmpty(basketBallPlayerInfo.birthdate)?"-":basketBallPlayerInfo.birthdate);
            tv_body_height.setText(basketBallPlayerInfo.getBodyHeightOrBodyWeight());
            tv_salary.setText(basketBallPlayerInfo.getSalary());

        }
    }



    @Override
    protected void getIntentData() {
        super.getIntentData();
        // With no arguments, both ids stay null.
        if(getArguments()!=null){
            playerId = getArguments().getString("playerId");
            teamId = getArguments().getString("teamId");

        }

    }

    @Override
    protected void bindEvent() {

        detailVM.playerCareerStat.observe(this, new LiveDataObserver<List<BasketBallPlayerCareerStat>>() {
            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> basketBallPlayerCareerStats) {
                hideDialogLoading();

                // For a non-empty result, an empty stat with itemType 1 is inserted at position 0
                // of the received list itself, so the adapter's first row is the header. A null or
                // empty result clears the list.
                if(basketBallPlayerCareerStats!=null &&basketBallPlayerCareerStats.size()>0){

                    BasketBallPlayerCareerStat headerStat = new BasketBallPlayerCareerStat();
                    headerStat.itemType = 1;
                    basketBallPlayerCareerStats.add(0,headerStat);

                    dataList = basketBallPlayerCareerStats;
                    if(basketBallPlayerCareerStats.size() == 1){
                        adapter.setNewData(basketBallPlayerCareerStats);
                    }else if(basketBallPlayerCareerStats.size()>6){
                        hasMoreData = true;
                        adapter.setNewData(dataList.subList(0,6));
                    }else{
                        adapter.setNewData(basketBallPlayerCareerStats);
                    }

                }else{
                    adapter.setNewData(null);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();
                // On failure the career list is cleared, just as it is for an empty result.
                adapter.setNewData(null);
            }
        });

        detailVM.playerAbility.observe(this, new LiveDataObserver<FootballPlayerAbility>() {
            @Override
            public void onSuccess(FootballPlayerAbility footballPlayerAbility) {

                // The radar array follows the order att, tec, tac, def, cre. The labels go to
                // tv_top, tv_right, tv_right_bottom, tv_left_bottom and tv_left in that same
                // order, so reordering one side means reordering the other.
                if(footballPlayerAbility!=null){
                    // 雷达图顺序：进攻、技术、战术、防守、创造力
                    Double[] param = {footballPlayerAbility.getDoubleData(footballPlayerAbility.att),footballPlayerAbility.getDoubleData(footballPlayerAbility.tec),
                            footballPlayerAbility.getDoubleData(footballPlayerAbility.tac),footballPlayerAbility.getDoubleData(footballPlayerAbility.def),footballPlayerAbility.getDoubleData(footballPlayerAbility.cre)};

                    radar_view.setRegionData(param);

                    Log.i("LDF", " ablility = "+footballPlayerAbility.toString());

                    // Each line is a coloured label followed by the value, or "-" when the value
                    // is empty, and is rendered through Html.fromHtml.
                    String advance = "<font color=#ff3939> 优点: </font>"+(TextUtils.isEmpty(footballPlayerAbility.advantages)?"-":footballPlayerAbility.advantages);
                    tv_advance.setText(Html.fromHtml(advance));
                    String weakness = "<font color=#4fce4f> 弱点: </font>"+(TextUtils.isEmpty(footballPlayerAbility.weaknesses)?"-":footballPlayerAbility.weaknesses);
                    tv_weakness.setText(Html.fromHtml(weakness));
                    String position = "<font color=#52a2ff> 位置: </font>"+(!TextUtils.isEmpty(footballPlayerAbility.positions)?footballPlayerAbility.positions:"-");
                    tv_postions.setText(Html.fromHtml(position));


                    // The bracketed numbers come from getDefaultData, while the radar uses
                    // getDoubleData on the same fields.
                    String att = "进攻<font color=#c12a40>["+footballPlayerAbility.getDefaultData(footballPlayerAbility.att)+"]</font>";
                    tv_top.setText(Html.fromHtml(att));
                    String tech = "技术<font color=#c12a40>["+footballPlayerAbility.getDefaultData(footballPlayerAbility.tec)+"]</font>";
                    tv_right.setText(Html.fromHtml(tech));
                    String tactics= "战术<font color=#c12a40>["+footballPlayerAbility.getDefaultData(footballPlayerAbility.tac)+"]</font>";
                    tv_right_bottom.setText(Html.fromHtml(tactics));
                    String defense = "防守<font color=#c12a40>["+footballPlayerAbility.getDefaultData(footballPlayerAbility.def)+"]</font>";
                    tv_left_bottom.setText(Html.fromHtml(defense));
                    String create = "创造力<font color=#c12a40>["+footballPlayerAbility.getDefaultData(footballPlayerAbility.cre)+"]</font>";
                    tv_left.setText(Html.fromHtml(create));
                }
            }
        });

        detailVM.playerTransfer.observe(this, new LiveDataObserver<FootballPlayerTransferRecord>() {
            @Override
            public void onSuccess(FootballPlayerTransferRecord footballPlayerTransferRecord) {

                hideDialogLoading();
                // A non-empty list fills the adapter and the total fee text, which joins
                // transferFee and transferFeeUnit. Otherwise the list is cleared but
                // tv_all_transerFee keeps its earlier text.
                if(footballPlayerTransferRecord!=null && footballPlayerTransferRecord.list!=null && footballPlayerTransferRecord.list.size()>0){
                    transferRecordAdapter.setNewData(footballPlayerTransferRecord.list);

                    String allTransferFee = "累计<font color=#f26161>"+footballPlayerTransferRecord.transferFee+"</font>"+footballPlayerTransferRecord.transferFeeUnit;
                    tv_all_transerFee.setText(Html.fromHtml(allTransferFee));
                }else{
                    transferRecordAdapter.setNewData(null);
                }
            }

            // Failure only hides the dialog, and any transfer list already shown stays on screen.
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideDialogLoading();

            }
        });

    }


    @Override
    protected void processClick(View v) {

    }

    /**
     * Returning true opts into the base class's lazy data loading.
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }
}
