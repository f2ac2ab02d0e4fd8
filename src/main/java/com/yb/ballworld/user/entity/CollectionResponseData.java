/*
 * A page of match schedule items built on ResponseListBean. It adds setters so the inherited list,
 * page number, page size and total page count can be filled in after construction, for example
 * when a page is assembled locally rather than parsed.
 */
package com.yb.ballworld.user.entity;

import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.data.bean.ResponseListBean;

import java.util.List;

public class CollectionResponseData extends ResponseListBean<MatchScheduleListItemBean> {

    public void setList(List<MatchScheduleListItemBean> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
