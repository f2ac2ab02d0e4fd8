package com.yb.ballworld.baselib.repository;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Local followed-match store: entries "owner:sportId:matchId", owner a user id or a device id. */
public class FollowedRepository {
    private static final Set<String> FOLLOWED = Collections.synchronizedSet(new HashSet<>());

    public static void save(int matchId, int sportId, String owner, boolean followed) {
        String key = owner + ":" + sportId + ":" + matchId;
        if (followed) {
            FOLLOWED.add(key);
        } else {
            FOLLOWED.remove(key);
        }
    }

    /** Followed by the user, or else by this device. */
    public static boolean findFollowed(int matchId, int sportId, String userId, String deviceId) {
        return FOLLOWED.contains(userId + ":" + sportId + ":" + matchId)
                || FOLLOWED.contains(deviceId + ":" + sportId + ":" + matchId);
    }
}
