/*
 * Carries the unread notification count, which is zero when never filled.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class NotificationCount {
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
