package com.yb.ballworld.user.data;

import java.io.Serializable;

public class MySystemMessageInfo implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
