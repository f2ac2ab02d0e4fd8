/*
 * Keeps followed matches as text keys in one in-memory set shared by all threads. Single lookups
 * test whether a key is present. Batch lookups scan every key and split it back into owner, sport
 * and match id. Nothing is written to storage, so the set starts empty in each process.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.entity.FollowedEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Local followed-match store: entries "owner:sportId:matchId", owner a user id or a device id. */
public class FollowedRepository {
    /**
     * Each single call locks the set, but iteration must hold the set's own lock, which findAll
     * takes.
     */
    private static final Set<String> FOLLOWED = Collections.synchronizedSet(new HashSet<>());

    public static void save(int matchId, int sportId, String owner, boolean followed) {
        // A null owner becomes the text "null" inside the key. Example: owner "u7", sport 1 and
        // match 100 give "u7:1:100". Saving the same follow twice keeps one key.
        String key = owner + ":" + sportId + ":" + matchId;
        if (followed) {
            FOLLOWED.add(key);
        } else {
            FOLLOWED.remove(key);
        }
    }

    /** Followed by the user, or else by this device. */
    public static boolean findFollowed(int matchId, int sportId, String userId, String deviceId) {
        // The user key is checked before the device key, and either match gives true.
        return FOLLOWED.contains(userId + ":" + sportId + ":" + matchId)
                || FOLLOWED.contains(deviceId + ":" + sportId + ":" + matchId);
    }

    public static FollowedEntity findFollowed4User(int matchId, int sportId, String uid) {
        return find(matchId, sportId, uid);
    }

    public static FollowedEntity findFollowed4Device(int matchId, int sportId, String deviceId) {
        return find(matchId, sportId, deviceId);
    }

    public static HashMap<Integer, FollowedEntity> findFollowed4User(List<Integer> matchIds, String uid) {
        return findAll(matchIds, uid);
    }

    public static HashMap<Integer, FollowedEntity> findFollowed4Device(List<Integer> matchIds, String deviceId) {
        return findAll(matchIds, deviceId);
    }

    public static void clearFollowed4UserAll(String uid) {
        // The colon in the prefix stops uid "7" from clearing "77:1:100", while it still clears
        // "7:1:100".
        FOLLOWED.removeIf(key -> key.startsWith(uid + ":"));
    }

    private static FollowedEntity find(int matchId, int sportId, String owner) {
        if (!FOLLOWED.contains(owner + ":" + sportId + ":" + matchId)) {
            return null;
        }
        // Only matchId and sportId are filled; uid and deviceId stay null.
        FollowedEntity e = new FollowedEntity();
        e.matchId = matchId;
        e.sportId = sportId;
        return e;
    }

    private static HashMap<Integer, FollowedEntity> findAll(List<Integer> matchIds, String owner) {
        HashMap<Integer, FollowedEntity> found = new HashMap<>();
        // Holding the set's lock keeps other threads from changing it while the loop iterates.
        synchronized (FOLLOWED) {
            for (String key : FOLLOWED) {
                // k[0], k[1] and k[2] are the owner, sport id and match id. If one match id is
                // stored under two sport ids, the key seen last replaces the earlier map entry.
                String[] k = key.split(":");
                int id = Integer.parseInt(k[2]);
                if (k[0].equals(owner) && matchIds.contains(id)) {
                    found.put(id, find(id, Integer.parseInt(k[1]), owner));
                }
            }
        }
        return found;
    }
}
