/*
 * Gson reads each list under its field name as spelled, uncoming included. Any of the lists may be
 * null.
 */
package com.yb.ballworld.baselib.data.response;

import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;

import java.util.List;

/** One day's matches of a sport by state: live, upcoming, unknown state, finished. */
public class MatchScheduleTodayResponse {
    public List<MatchScheduleListItemBean> going;
    public List<MatchScheduleListItemBean> uncoming;
    public List<MatchScheduleListItemBean> unknown;
    public List<MatchScheduleListItemBean> finished;
}
