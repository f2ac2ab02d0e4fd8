/*
 * Names the reason a list load starts; for example, LOADING is passed to refreshData after a date
 * is picked.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

/** Why a list loads: first load (page loading shown), pull to refresh, or the refresh timer. */
public enum RefreshType {
    LOADING, REFRESH, TIMER_LOADING
}
