/*
 * Holds an activity's id and type, both strings, with getters only.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class LiveActivities {
    private String id;
    private String activityType;

    public String getId() {
        return id;
    }

    public String getActivityType() {
        return activityType;
    }
}
