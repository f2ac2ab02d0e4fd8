/*
 * The three fields have getters only. An instance whose fields were never filled returns null ids
 * and zero fans.
 */
package com.yb.ballworld.user.data;

/** A follower: who, and how many fans they have. */
public class Follow {
    private String userId;
    private String nickname;
    private int fansCount;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getFansCount() {
        return fansCount;
    }
}
