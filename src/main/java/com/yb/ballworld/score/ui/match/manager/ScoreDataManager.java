/*
 * Wraps every match of one server section in a MatchScheduleScoreBean row with item type 1 and the
 * section's data type; the public builders differ only in the data type they pass to rows.
 */
package com.yb.ballworld.score.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;

import java.util.ArrayList;
import java.util.List;

/** Turns the server's match sections into list rows (item type 1; data type 1 live, 2 upcoming, 3 finished). */
public class ScoreDataManager {
    public static List<MultiItemEntity> buildGoingDataList(List<MatchScheduleListItemBean> list) {
        return rows(list, 1);
    }

    public static List<MultiItemEntity> buildUncomingDataList(List<MatchScheduleListItemBean> list) {
        return rows(list, 2);
    }

    /**
     * Matches of unknown state get data type 2, the same as upcoming ones, so later code treats
     * them alike.
     */
    public static List<MultiItemEntity> buildUnknownDataList(List<MatchScheduleListItemBean> list) {
        return rows(list, 2);
    }

    public static List<MultiItemEntity> buildFinishedDataList(List<MatchScheduleListItemBean> list) {
        return rows(list, 3);
    }

    /**
     * A null section gives an empty list, never null, so callers can addAll the result without a
     * check; rows keep the input order.
     */
    private static List<MultiItemEntity> rows(List<MatchScheduleListItemBean> list, int dataType) {
        List<MultiItemEntity> rows = new ArrayList<>();
        if (list != null) {
            for (MatchScheduleListItemBean m : list) {
                rows.add(new MatchScheduleScoreBean(m, 1, dataType));
            }
        }
        return rows;
    }
}
