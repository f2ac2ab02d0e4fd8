package com.yb.ballworld.baselib.data.live.data.entity;

import java.util.List;

public class LiveSearch {
    private List<?> newsList;

    public List<?> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<?> newsList) {
        this.newsList = newsList;
    }
}
