package com.yb.ballworld.base.event;

/**
 * The timer tick that asks the score screens to refresh their data.
 */
public class TimeToRefreshScoreDataEvent {
}
