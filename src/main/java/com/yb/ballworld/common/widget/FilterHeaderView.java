/*
 * Builds its two children in code: a weighted horizontal RecyclerView filling the remaining width,
 * and a square button at the end, both hidden until showDateListView. showDateList copies the
 * given beans, marks the one whose date string equals currentDate and scrolls to it. A tap goes
 * through the adapter to onDateClick, which moves the selection and notifies the listener. The
 * beans carry the selected flag that the adapter reads, so the list and the view share that state.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Header of the schedule/result lists: a sideways list of dates (one selected) and a date
 * picker button. Dates match the current date as "yyyy-MM-dd" strings.
 */
public class FilterHeaderView extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#B36716");
    private static final int NORMAL_COLOR = Color.parseColor("#B1B2B7");
    /**
     * The view's own copy of the beans; the adapter reads this list, so it must change only
     * together with a notify call.
     */
    private final List<MatchDateBean> dates = new ArrayList<>();
    private final RecyclerView dateList;
    private final TextView selectDate;
    private final DateAdapter adapter = new DateAdapter();
    private OnDateItemClickListener dateItemClickListener;

    public FilterHeaderView(Context context) {
        this(context, null);
    }

    public FilterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 50dp in pixels, used as the list height and as both sides of the square button.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        dateList = new RecyclerView(context);
        dateList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        dateList.setAdapter(adapter);
        dateList.setVisibility(GONE);
        addView(dateList, new LayoutParams(0, height, 1));
        selectDate = new TextView(context);
        selectDate.setText(R.string.widget_select_date);
        selectDate.setGravity(Gravity.CENTER);
        selectDate.setTextColor(SELECTED_COLOR);
        selectDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        selectDate.setVisibility(GONE);
        addView(selectDate, new LayoutParams(height, height));
    }

    public void showDateListView() {
        dateList.setVisibility(VISIBLE);
        selectDate.setVisibility(VISIBLE);
    }

    public void showDateList(List<MatchDateBean> list, String currentDate) {
        // The caller's list is copied, so later changes to it don't reach the adapter; null simply
        // empties the view.
        dates.clear();
        if (list != null) {
            dates.addAll(list);
        }
        int selected = -1;
        for (int i = 0; i < dates.size(); i++) {
            MatchDateBean bean = dates.get(i);
            // Comparison is by "yyyy-MM-dd" text, so two Dates on the same day at different times
            // both match; a null currentDate selects nothing.
            bean.setSelected(currentDate != null && currentDate.equals(format(bean.getDate())));
            if (bean.getSelected()) {
                // If several beans match, the last one is the scroll target; no listener is called
                // for this selection.
                selected = i;
            }
        }
        adapter.notifyDataSetChanged();
        if (selected >= 0) {
            dateList.scrollToPosition(selected);
        }
    }

    /**
     * Redraws the dates (after a skin change).
     */
    public void notifyView() {
        adapter.notifyDataSetChanged();
    }

    public void setOnDateItemClickListener(OnDateItemClickListener listener) {
        dateItemClickListener = listener;
    }

    public void setSelectDateListener(OnClickListener listener) {
        selectDate.setOnClickListener(listener);
    }

    private static String format(Date date) {
        // A null date gives an empty string, which never equals today's formatted date or a
        // non-null currentDate.
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    private void onDateClick(int position) {
        // Exactly one bean stays selected; position comes from a live adapter position, so it is
        // within range.
        for (int i = 0; i < dates.size(); i++) {
            dates.get(i).setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
        if (dateItemClickListener != null) {
            dateItemClickListener.onItemClick(dates.get(position), position);
        }
    }

    private class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int width = (int) (58 * parent.getResources().getDisplayMetrics().density);
            tv.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MatchDateBean bean = dates.get(position);
            TextView tv = (TextView) holder.itemView;
            // Today's date gets the localized label. A null date cannot match, because format(new
            // Date()) is never empty, so it falls through to the empty text.
            if (format(new Date()).equals(format(bean.getDate()))) {
                tv.setText(R.string.widget_today);
            } else if (bean.getDate() != null) {
                // Two lines: month-day, then the weekday name in Chinese form, whatever the device
                // locale.
                tv.setText(new SimpleDateFormat("MM-dd\nEEE", Locale.CHINA).format(bean.getDate()));
            } else {
                tv.setText("");
            }
            tv.setTextColor(bean.getSelected() ? SELECTED_COLOR : NORMAL_COLOR);
            tv.setOnClickListener(v -> {
                // The position is read at click time instead of being captured at bind, so clicks
                // stay correct after the list changes; NO_POSITION means the item is being
                // removed.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onDateClick(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }

    public static class MatchDateBean {

        private final Date date;
        private boolean selected;

        public MatchDateBean(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public interface OnDateItemClickListener {
        void onItemClick(MatchDateBean bean, int position);
    }
}
