/*
 * Wraps a list of notifications, returned as received and possibly null.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import java.util.List;

public class NotificationEntity {
    private List<Notification> list;

    public List<Notification> getList() {
        return list;
    }
}
