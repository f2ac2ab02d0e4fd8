/*
 * Keeps blocked entries in two lists, anchors and users, each returned as held and null if never
 * filled.
 */
package com.yb.ballworld.user.data;

import java.util.List;

public class UserBlockRespone {
    private List<UserBlockItem> blockAnchorList;
    private List<UserBlockItem> blockUserList;

    public List<UserBlockItem> getBlockAnchorList() {
        return blockAnchorList;
    }

    public List<UserBlockItem> getBlockUserList() {
        return blockUserList;
    }
}
