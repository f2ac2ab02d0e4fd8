/*
 * Holds one page's followers and the total page count, both readable through getters only.
 */
package com.yb.ballworld.user.data;

import java.util.List;

/** One page of followers as FollowVM reads it. */
public class PageBean {
    private List<Follow> list;
    private int totalPage;

    public List<Follow> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
