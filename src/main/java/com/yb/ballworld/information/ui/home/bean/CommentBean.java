/*
 * One page of comments from a response: the rows, the total count and the total pages. ListBean
 * declares no fields, so its rows carry no data.
 */
package com.yb.ballworld.information.ui.home.bean;

import java.util.List;

public class CommentBean {
    private List<ListBean> list;
    private int totalCount;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ListBean {
    }
}
