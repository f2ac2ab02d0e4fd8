/*
 * Carries one follow change through LiveEventBus under a single fixed key. postFollowChangeEvent
 * builds and posts the event, and registerFollowChangeEvent observes it for as long as the given
 * lifecycle owner allows. The two-argument post uses 0 as the sender hash.
 */
package com.yb.ballworld.common.data.bean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * A follow / unfollow of a user, sent app-wide. hashCode() is the sender's hash code, so a sender
 * can skip its own event.
 */
public class FollowState {
    private static final String KEY = "KEY_FOLLOW_STATE_CHANGED";

    private final boolean follow;
    private final String userId;
    private final int senderHash;

    public FollowState(boolean follow, String userId, int senderHash) {
        this.follow = follow;
        this.userId = userId;
        this.senderHash = senderHash;
    }

    public static void postFollowChangeEvent(boolean follow, String userId) {
        postFollowChangeEvent(follow, userId, 0);
    }

    public static void postFollowChangeEvent(boolean follow, String userId, int senderHash) {
        LiveEventBus.get(KEY, FollowState.class).post(new FollowState(follow, userId, senderHash));
    }

    public static void registerFollowChangeEvent(LifecycleOwner owner, Observer<FollowState> observer) {
        LiveEventBus.get(KEY, FollowState.class).observe(owner, observer);
    }

    public boolean isFollow() {
        return follow;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the sender hash rather than a value built from the fields, so all events from one
     * sender share a hash.
     */
    @Override
    public int hashCode() {
        return senderHash;
    }

    @Override
    public boolean equals(Object o) {
        // Compares by identity only, so two events with equal fields are still different.
        return this == o;
    }
}
