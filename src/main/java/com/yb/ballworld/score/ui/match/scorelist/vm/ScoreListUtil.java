/*
 * Builds the day row for the date lists, opens a date picker and applies the picked date. The
 * picker hands back a yyyy-MM-dd string, and postSelectedDateData parses it, rebuilds the row
 * around it and reloads. compareMatchFilterConfig decides whether two filters mean the same
 * leagues.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import android.app.Activity;
import android.app.DatePickerDialog;

import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/** Date and filter rules of the schedule (list type 2) and result (type 3) lists. */
public class ScoreListUtil {
    /** count days: the schedule from the given day on, the results up to it. */
    public static List<FilterHeaderView.MatchDateBean> buildDateList(int listType, int count, Calendar day) {
        List<FilterHeaderView.MatchDateBean> dates = new ArrayList<>();
        Calendar c = (Calendar) day.clone();
        // Results end on the given day; other types start on it. With count 7 from the 10th, type
        // 3 gives the 4th to the 10th and other types the 10th to the 16th. Count 0 gives an empty
        // list.
        c.add(Calendar.DAY_OF_MONTH, listType == 3 ? 1 - count : 0);
        for (int i = 0; i < count; i++) {
            dates.add(new FilterHeaderView.MatchDateBean(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    public static List<FilterHeaderView.MatchDateBean> buildDateList(int listType, int count) {
        return buildDateList(listType, count, Calendar.getInstance());
    }

    /** A date picker; results (canEarlierThanToday false) cannot go past today. */
    public static void showDateSet(Activity activity, boolean canEarlierThanToday, Utils.Callback<String> callback) {
        Calendar now = Calendar.getInstance();
        // The picker's month is zero-based, so m + 1 turns month index 0 into "01". The dialog
        // opens on today.
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, y, m, d) ->
                callback.onCall(String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (!canEarlierThanToday) {
            // Only a max date is set, so results cannot pick a future day, while the schedule has
            // no limit.
            dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        }
        dialog.show();
    }

    /** A picked date: the date row moves to show it selected, and the list loads that day. */
    public static void postSelectedDateData(int listType, BaseScoreListFragment fragment, String date, String originDate) {
        String[] ymd = date.split("-");
        Calendar day = Calendar.getInstance();
        // Expects the picker's yyyy-MM-dd form; any other form throws while parsing. The time of
        // day stays the current one.
        day.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        fragment.getFilterHeaderView().showDateList(buildDateList(listType, BaseScoreListFragment.DATE_COUNT, day), date);
        MatchHomeDataManager.getInstance().setMatchDate(date);
        // Reloads only for a new date or an empty list. Clearing first keeps the old day's rows
        // from showing while the LOADING refresh runs.
        if (!date.equals(originDate) || fragment.getAdapter().getData().isEmpty()) {
            fragment.getAdapter().getData().clear();
            fragment.getAdapter().notifyDataSetChanged();
            fragment.refreshData(RefreshType.LOADING);
        }
    }

    /** Same filter: both show all leagues, or both the same leagues. */
    public static boolean compareMatchFilterConfig(MatchFilterConfig a, MatchFilterConfig b) {
        boolean allA = a == null || a.isAll, allB = b == null || b.isAll;
        // A null config counts as all leagues. League ids are compared only when neither side is
        // all, so a and b are both non-null there.
        return allA && allB || !allA && !allB && Objects.equals(a.leagueIds, b.leagueIds);
    }
}
