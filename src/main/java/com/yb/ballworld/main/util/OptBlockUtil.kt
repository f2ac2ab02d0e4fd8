/*
 * Drops items whose anchorId the block list contains, from four kinds of live, search, match and
 * follow lists. Each function returns its input unchanged when the user is not logged in.
 * Otherwise it builds a new list in the original order, keeping only the items that
 * BlockUserManager does not report as blocked.
 */
package com.yb.ballworld.main.util

import com.yb.ballworld.baselib.data.live.data.anchor.data.FollowItemData
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchAnchor
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchLive
import com.yb.ballworld.common.manager.BlockUserManager
import com.yb.ballworld.common.manager.LoginManager

object OptBlockUtil {
    fun optData(list: List<LiveSearchAnchor>): List<LiveSearchAnchor> {
        // Without a login the same list object is returned rather than a new one.
        if (!LoginManager.isLogin()) return list
        val newList = mutableListOf<LiveSearchAnchor>()
        for (user in list) {
            // The block list is queried once per item, so the cost grows with the list length.
            if (!BlockUserManager.getInstance().isContainUser(user.anchorId)) {
                newList.add(user)
            }
        }
        return newList
    }

    fun optDataLive(list: List<LiveSearchLive>): List<LiveSearchLive> {
        if (!LoginManager.isLogin()) return list
        val newList = mutableListOf<LiveSearchLive>()
        for (user in list) {
            if (!BlockUserManager.getInstance().isContainUser(user.anchorId)) {
                newList.add(user)
            }
        }
        return newList
    }

    /**
     * Match items are filtered by the anchor's id, the same way as the other lists.
     */
    fun optDataMatch(list: List<MatchInfo>): List<MatchInfo> {
        if (!LoginManager.isLogin()) return list
        val newList = mutableListOf<MatchInfo>()
        for (user in list) {
            if (!BlockUserManager.getInstance().isContainUser(user.anchorId)) {
                newList.add(user)
            }
        }
        return newList
    }

    fun optDataFollow(list: List<FollowItemData>): List<FollowItemData> {
        if (!LoginManager.isLogin()) return list
        val newList = mutableListOf<FollowItemData>()
        for (user in list) {
            // An empty input, or one where every anchor is blocked, yields an empty list.
            if (!BlockUserManager.getInstance().isContainUser(user.anchorId)) {
                newList.add(user)
            }
        }
        return newList
    }
}
