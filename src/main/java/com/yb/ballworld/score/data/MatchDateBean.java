/*
 * Adds nothing: its one constructor passes the date straight to FilterHeaderView.MatchDateBean.
 */
package com.yb.ballworld.score.data;

import com.yb.ballworld.common.widget.FilterHeaderView;

import java.util.Date;

/** The date row's day, under the name the date adapter uses. */
public class MatchDateBean extends FilterHeaderView.MatchDateBean {
    public MatchDateBean(Date date) {
        super(date);
    }
}
