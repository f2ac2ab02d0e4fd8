package com.yb.ballworld.user.entity;

public class CollectionResponseData {
    private int pageNum;
    private int pageSize;
    private int totalPage;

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
