/*
 * Binds home page match cards, two to a screen width, in a horizontal list. Each card shows
 * league, team logos and names, and scores, and greys the lower score, keeping both dark on a tie.
 * The status text and live icon are set from matchStatus. Tapping the card opens the live detail
 * page for its match and sport id through NavigateToDetailUtil.
 */
package com.yb.ballworld.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.ui.home.bean.MatchData;
import com.yb.ballworld.information.ui.home.utils.NavigateToDetailUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 首页专题item 精彩推荐，热门赛事
 */

public class IndexSpecialAdapter extends BaseQuickAdapter<MatchData, BaseViewHolder> {
    SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Screen width is read once when the adapter is created and used for every card width.
     */
    int screenWidth = ScreenUtils.getScreenWidth(AppContext.getAppContext());

    public IndexSpecialAdapter(List<MatchData> matchDatas) {
        super(R.layout.item_home_index_special, matchDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchData item, int pos) {
        View viewById = helper.getView(R.id.ll_root_view_sp);
        RecyclerView.LayoutParams mLayoutParams = (RecyclerView.LayoutParams) viewById.getLayoutParams();
        // Two cards fill the screen minus 32 dp of margins: on a 1080 px screen where 32 dp is 96
        // px, each card is (1080 - 96) / 2 = 492 px wide.
        mLayoutParams.width = (screenWidth - DensityUtil.dp2px(32)) / 2;
        // The first card gets a 12 dp leading margin, and every later card an 8 dp gap.
        if (pos == 0) {
            mLayoutParams.leftMargin = DensityUtil.dp2px(12);
        } else {
            mLayoutParams.leftMargin = DensityUtil.dp2px(8);
        }
        viewById.setLayoutParams(mLayoutParams);
        TextView tvMatchNameSpecial = helper.getView(R.id.tv_match_name_special);
        TextView tvTimeIndexSpecial = helper.getView(R.id.tv_time_index_special);
        ImageView ivHostNameIndexSpecial = helper.getView(R.id.iv_host_name_index_hot);
        TextView tvTitle01IndexSpecial = helper.getView(R.id.tv_title01_index_special);
        TextView tvHostScoreSpecial = helper.getView(R.id.tv_host_score_special);
        ImageView ivGestNameIndexSpecial = helper.getView(R.id.iv_gest_name_index_hot);
        TextView tvGestNameSpecial = helper.getView(R.id.tv_gest_name_special);
        TextView tvGestScoreSpecial = helper.getView(R.id.tv_gest_score_special);
        ImageView ivIndexSpecial = helper.getView(R.id.iv_icon_index_special);

        //赛事状态（1 未开赛 2 进行中 3全场完场）
        int matchStatus = item.getMatchStatus();
        //时间tips（进行中时表示当前比赛时间（例如：上半场 01:56）全场完场、未开赛时表示状态描述、全场完场比分需要截取比赛状态描述的前一段）
        String matchStatusDesc = item.getMatchStatusDesc();//status
        //开赛时间
        item.getMatchTime();
        //联盟名称
        String leagueName = item.getLeagueName();
       
        //主队logo
        String hostTeamLogo = item.getHostTeamLogo();
        //主队名称
        String hostTeamName = item.getHostTeamName();
        int hostTeamScore = item.getHostTeamScore();
        //客队logo
        String guestTeamLogo = item.getGuestTeamLogo();
        //客队名称
        String guestTeamName = item.getGuestTeamName();
        int guestTeamScore = item.getGuestTeamScore();
        tvMatchNameSpecial.setText(nullToEmpty(leagueName));
        ImgLoadUtil.loadWrapTeamLogo(mContext, hostTeamLogo, ivHostNameIndexSpecial);
        tvTitle01IndexSpecial.setText(nullToEmpty(hostTeamName));
        ImgLoadUtil.loadWrapTeamLogo(mContext, guestTeamLogo, ivGestNameIndexSpecial);
        tvGestNameSpecial.setText(nullToEmpty(guestTeamName));

        // The higher score stays dark and the lower one turns grey, so 2-1 greys the guest score
        // and 0-1 greys the host; a tie keeps both dark.
        if (hostTeamScore > guestTeamScore) {
            tvHostScoreSpecial.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tvGestScoreSpecial.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else if (hostTeamScore == guestTeamScore) {
            tvHostScoreSpecial.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tvGestScoreSpecial.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        } else {
            tvHostScoreSpecial.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tvGestScoreSpecial.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        }
        // Scores are ints, so the text is always a number; a score of 0 shows "0".
        tvHostScoreSpecial.setText(nullToEmpty(hostTeamScore + "") );
        tvGestScoreSpecial.setText(nullToEmpty(guestTeamScore + ""));

        // Not started hides the live icon and shows a fixed label.
        if (matchStatus == 1) {//未开始
            ivIndexSpecial.setVisibility(View.GONE);
            tvTimeIndexSpecial.setText("未开始");
        } else if (matchStatus == 2) {//进行中
            ivIndexSpecial.setVisibility(View.VISIBLE);
            // Icon choice while in play: hasLive 1 gives the video icon, hasLive 0 with a nonzero
            // lmtMode gives the animation icon, and anything else, such as hasLive 0 with lmtMode
            // 0 or hasLive 2, hides it.
            if (1 == item.getHasLive()){
                ivIndexSpecial.setImageResource(R.drawable.ic_match_live_shipin);
            }else if (item.getHasLive() == 0 && item.getLmtMode() != 0){
                ivIndexSpecial.setImageResource(R.drawable.ic_match_live_donghua);
            }else {
                ivIndexSpecial.setVisibility(View.GONE);
            }
            // The description is shown as given, or cleared when null or empty.
            tvTimeIndexSpecial.setText(!TextUtils.isEmpty(matchStatusDesc) ? (matchStatusDesc) : "");
        } else if (matchStatus == 3) {//全场完场
            ivIndexSpecial.setVisibility(View.GONE);
            tvTimeIndexSpecial.setText(AppUtils.getString(R.string.info_match_complete));
        } else {
            ivIndexSpecial.setVisibility(View.GONE);
            tvTimeIndexSpecial.setText("");
        }
        // Ids are read at bind time and the listener is replaced on each bind, so a click opens
        // the match the card currently shows.
        int matchId = item.getMatchId();
        int sportId = item.getSportId();
        helper.getView(R.id.ll_root_view_sp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateToDetailUtil.navigateToLiveDetail(mContext, matchId, sportId);

            }
        });
    }

    /**
     * Returns "" for null or empty input and the string unchanged otherwise.
     */
    private String nullToEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        return str;
    }
}
