package com.yb.ballworld.user.data;

import java.util.List;

public class PageBean <T> {
    private List<T> list;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
