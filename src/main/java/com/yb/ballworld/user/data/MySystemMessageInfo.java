/*
 * A serializable system message with getters only. Building one through the constructor sets title
 * and content and leaves type 0, createdDate null and read false.
 */
package com.yb.ballworld.user.data;

import java.io.Serializable;

public class MySystemMessageInfo implements Serializable {
    private int type;
    private String title;
    private String content;
    private String createdDate;
    private boolean read;

    public MySystemMessageInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public boolean isRead() {
        return read;
    }
}
