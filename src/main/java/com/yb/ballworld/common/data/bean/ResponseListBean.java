/*
 * Plain public fields for the page's items and its paging numbers, with no logic.
 */
package com.yb.ballworld.common.data.bean;

import java.util.List;

/**
 * One page of a paged list as the server sends it.
 */
public class ResponseListBean<M> {
    public List<M> list;
    public int pageNum;
    public int pageSize;
    public int totalCount;
    public int totalPage;
}
