/*
 * Binds one hot-match card in a horizontal list: team names cut by SubStringUtil to 7 characters,
 * scores, logos and league. A status of "2" or "3" shows the scores. Any other status shows a
 * start time labelled today, tomorrow or by month and day, plus a reservation button whose text
 * depends on whether the user has booked and on the minutes left before the start. Match times are
 * millisecond timestamp strings formatted through millisToDate.
 */
package com.yb.ballworld.information.ui.home.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AnchorHotMatchAppointAdapter extends BaseQuickAdapter<AnchorHotMatch, BaseViewHolder> {
    public AnchorHotMatchAppointAdapter() {
        super(R.layout.item_hot_match_layout_new);
    }

    @Override

    protected void convert(BaseViewHolder helper, AnchorHotMatch item, int position) {
        // Registers the reservation button for child clicks, which AnchorHeadAdapter forwards to
        // its hot-match listener.
        helper.addOnClickListener(R.id.tvReservation);

        TextView tv_host_score = helper.getView(R.id.tv_host_score);
        TextView tv_guest_score = helper.getView(R.id.tv_guest_score);

        //主队
        helper.setText(R.id.tv_host_name2, SubStringUtil.subString(item.getHostTeamName(), 7));
        tv_host_score.setText(item.getHostTeamScore());
        //客队
        helper.setText(R.id.tv_guest_name, SubStringUtil.subString(item.getGuestTeamName(), 7));
        tv_guest_score.setText(item.getGuestTeamScore());

        // Both logos load with the context of the host score view.
        ImgLoadUtil.loadWrapTeamLogo(tv_host_score.getContext(),item.getHostTeamLogo(), helper.getView(R.id.iv_host_logo));
        ImgLoadUtil.loadWrapTeamLogo(tv_host_score.getContext(), item.getGuestTeamLogo(), helper.getView(R.id.iv_guest_logo));

        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tvReservation = helper.getView(R.id.tvReservation);

        ImageView igHostScore = helper.getView(R.id.igHostScore);

        helper.setText(R.id.tv_league, item.getLeagueName());

        String status = item.getStatus();
        // Status is compared as a string with the literal first, so a null status takes the
        // schedule branch like any value other than "2" or "3".
        if ("3".equals(status) || "2".equals(status)) {
            tv_host_score.setVisibility(View.VISIBLE);
            tv_guest_score.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            tvReservation.setVisibility(View.GONE);
            igHostScore.setVisibility(View.GONE);
            // layout_anchor1 is shown only when the item's list has entries.
            helper.setGone(R.id.layout_anchor1, item.getList().isEmpty());
        } else {
            tv_host_score.setVisibility(View.GONE);
            tv_guest_score.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
            tvReservation.setVisibility(View.VISIBLE);
            igHostScore.setVisibility(View.VISIBLE);
            // On the schedule branch layout_anchor1 is always hidden.
            helper.setGone(R.id.layout_anchor1, true);

            String matchTime = item.getMatchTime();
            try {
                // Days are compared as yyyyMMdd numbers in the default time zone, so equal numbers
                // mean the same calendar day whatever the time of day.
                int mDay = StringParser.toInt(millisToDate(matchTime, "yyyyMMdd"));//比赛时间
                int toDay = StringParser.toInt(millisToDate(System.currentTimeMillis() + "", "yyyyMMdd"));//当前时间
                // Tomorrow's key is formatted from now plus 86,400,000 ms, which is 24 hours.
                int tomorrow = StringParser.toInt(millisToDate((System.currentTimeMillis() + 1000 * 24 * 60 * 60) + "", "yyyyMMdd"));//明天时间
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                if (mDay == toDay) {
                    stringBuilder.append(TextTinter.tint("今天", 0xff999999)).append(" ").append(TextTinter.tint(millisToDate(matchTime, "HH:mm"), 0xff333333));
                } else if(mDay == tomorrow){
                    stringBuilder.append(TextTinter.tint("明天", 0xff999999)).append(" ").append(TextTinter.tint(millisToDate(matchTime, "HH:mm"), 0xff333333));

                }else{
                    stringBuilder.append(TextTinter.tint(millisToDate(matchTime, "MM-dd"), 0xff999999)).append(" ").append(TextTinter.tint(millisToDate(matchTime, "HH:mm"), 0xff333333));
                }
                tv_time.setText(stringBuilder);

            } catch (Exception e) {
                // On failure the error is logged and tv_time is not set on this bind.
                e.printStackTrace();
            }

            boolean userIsAppointment = item.isUserIsAppointment();
            try {
                // A booked match shows the booked label whatever its start time.
                if (userIsAppointment) {
                    tvReservation.setText("已预约");
                    tvReservation.setTextColor(Color.parseColor("#ffffff"));
                    tvReservation.setBackgroundResource(R.drawable.drawable_gradient_830114_c12a40_cor4);
                } else {
                    // Minutes left are truncated by integer division: a match 600,000 ms away
                    // gives 10 and the 预约 label, while 299,999 ms gives 4 and the 未开赛 label, as
                    // does a start time already passed.
                    long diffMin = (StringParser.toLong(matchTime) - System.currentTimeMillis()) / 60000;
                    if (diffMin <= 5) {
                        tvReservation.setText("未开赛");
                        tvReservation.setTextColor(Color.parseColor("#b6bccb"));
                        tvReservation.setBackgroundResource(R.drawable.drawable_gradient_830114_c12a40_cor4);
                    } else {
                        tvReservation.setText("预约");
                        tvReservation.setTextColor(Color.WHITE);
                        tvReservation.setBackgroundResource(R.drawable.drawable_gradient_830114_c12a40_cor4);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reads time as a millisecond timestamp and formats it with pattern in the default locale and
     * time zone; a null or non-numeric string throws inside the try, is logged, and yields an
     * empty string.
     */
    private String millisToDate(String time, String pattern) {
        try {

            Date date = new Date(Long.valueOf(time));
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
