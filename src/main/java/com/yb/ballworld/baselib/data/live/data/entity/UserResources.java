/*
 * Holds what is known about the signed-in user: an IP, whether the user is blocked by IP or by
 * device id, and id lists for blocked leagues, booked matches, followed anchors, interested
 * matches, managed rooms and roles. UserResourceRepository.isBlock reads blockingLeagueIds.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class UserResources {
    /**
     * Only the blocked league ids and booked match ids have getters, so the other fields can be
     * set but not read here.
     */
    private String ip;
    private boolean blockingByIp;
    private boolean blockingByDeviceId;
    /**
     * Arrays are stored and returned as the same reference without copying, so changing a returned
     * array changes this object.
     */
    private int[] blockingLeagueIds;
    private int[] bookMatchIds;
    private int[] followingAnchors;
    private int[] interestedMatchIds;
    private int[] managerOfRooms;
    private String[] userRoles;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setBlockingByIp(boolean blockingByIp) {
        this.blockingByIp = blockingByIp;
    }

    public void setBlockingByDeviceId(boolean blockingByDeviceId) {
        this.blockingByDeviceId = blockingByDeviceId;
    }

    public int[] getBlockingLeagueIds() {
        return blockingLeagueIds;
    }

    public void setBlockingLeagueIds(int[] blockingLeagueIds) {
        this.blockingLeagueIds = blockingLeagueIds;
    }

    public void setBookMatchIds(int[] bookMatchIds) {
        this.bookMatchIds = bookMatchIds;
    }

    public void setFollowingAnchors(int[] followingAnchors) {
        this.followingAnchors = followingAnchors;
    }

    public void setInterestedMatchIds(int[] interestedMatchIds) {
        this.interestedMatchIds = interestedMatchIds;
    }

    public void setManagerOfRooms(int[] managerOfRooms) {
        this.managerOfRooms = managerOfRooms;
    }

    public void setUserRoles(String[] userRoles) {
        this.userRoles = userRoles;
    }

    public int[] getBookMatchIds() {
        return bookMatchIds;
    }
}
