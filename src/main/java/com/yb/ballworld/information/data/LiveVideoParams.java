package com.yb.ballworld.information.data;

import java.io.Serializable;

public class LiveVideoParams implements Serializable {
    private String playUrl;

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
