/*
 * Has no fields or methods, so an instance carries only its type.
 */
package com.yb.ballworld.base.event;

public class TimeToRefreshScoreDataEvent {
}
