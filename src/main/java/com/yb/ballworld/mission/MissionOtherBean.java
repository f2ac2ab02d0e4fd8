package com.yb.ballworld.mission;

public class MissionOtherBean {
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
