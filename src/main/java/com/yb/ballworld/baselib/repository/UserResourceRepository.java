/*
 * Holds the last loaded user resources in one volatile static field and answers league block
 * checks from it.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.data.live.data.entity.UserResources;

/**
 * The signed-in user's resources as LiveHttpApi.getUserResources last loaded them (null before).
 */
public class UserResourceRepository {
    public static volatile UserResources instance;

    /** Whether the league is on the user's blocked list. */
    public static boolean isBlock(String leagueId) {
        // Reads the field once into a local, so the whole check works on one object even if
        // another thread replaces it.
        UserResources res = instance;
        if (res == null || res.getBlockingLeagueIds() == null || leagueId == null) {
            return false;
        }
        // Ids are compared as decimal text against the trimmed argument. Example: blocked ids {12,
        // 30} with leagueId " 30 " give true, while "030" gives false.
        for (int id : res.getBlockingLeagueIds()) {
            if (String.valueOf(id).equals(leagueId.trim())) {
                return true;
            }
        }
        return false;
    }
}
