package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.data.live.data.entity.UserResources;

/** The last user-resources snapshot loaded (booked matches, blocked leagues, ...). */
public class UserResourceRepository {
    public static volatile UserResources instance;

    public static boolean isBlock(int leagueId) {
        UserResources r = instance;
        if (r == null || r.getBlockingLeagueIds() == null) {
            return false;
        }
        for (int id : r.getBlockingLeagueIds()) {
            if (id == leagueId) {
                return true;
            }
        }
        return false;
    }
}
