/*
 * Binds date items into item_match_date rows. Today's date shows the "today" string in the week
 * label at 14sp and hides the date label. Any other date shows month-day and weekday at 11sp with
 * the date label visible. The selected item colours both labels color_b36716, and others use
 * color_b1b2b7.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchDateBean;

import java.util.Date;

/**
 * 赛事列表日期适配器
 */
public class MatchDateAdapter extends BaseQuickAdapter<MatchDateBean, BaseViewHolder> {
    public MatchDateAdapter() {
        super(R.layout.item_match_date);
    }

    @Override
    public void convert(BaseViewHolder helper, MatchDateBean item, int pos) {
        if (helper == null || item == null) {
            return;
        }
        // Compares the formatted date strings of now and of the item, so any time on the same
        // calendar day counts as today.
        if (TimeUtils.getDate(new Date()).equals(TimeUtils.getDate(item.getDate()))) {
            helper.setText(R.id.imdWeekTv, mContext.getString(R.string.date_today));
            helper.setTextSize(R.id.imdWeekTv, 14);
            // In BaseViewHolder, setGone with false hides the view and true shows it. So the date
            // label is hidden only on today's row.
            helper.setGone(R.id.imdDateTv, false);
        } else {
            helper.setText(R.id.imdDateTv, TimeUtils.getMonthDay_(item.getDate().getTime()));
            helper.setText(R.id.imdWeekTv, TimeUtils.getDayOfWeek(item.getDate().getTime()));
            helper.setTextSize(R.id.imdWeekTv, 11);
            helper.setGone(R.id.imdDateTv, true);
        }
        // The colour is chosen from the selected flag alone, after the today check, so a selected
        // today row is coloured as well.
        if (item.getSelected()) {
            helper.setTextColor(R.id.imdDateTv, AppUtils.getContext().getResources().getColor(R.color.color_b36716));
            helper.setTextColor(R.id.imdWeekTv, AppUtils.getContext().getResources().getColor(R.color.color_b36716));
        } else {
            helper.setTextColor(R.id.imdDateTv, AppUtils.getContext().getResources().getColor(R.color.color_b1b2b7));
            helper.setTextColor(R.id.imdWeekTv, AppUtils.getContext().getResources().getColor(R.color.color_b1b2b7));
        }
    }
}
