package com.yb.ballworld.common.data.bean;

public class FollowState {
    private String userId;
    private boolean follow;

    public String getUserId() {
        return userId;
    }

    public boolean isFollow() {
        return follow;
    }
}
