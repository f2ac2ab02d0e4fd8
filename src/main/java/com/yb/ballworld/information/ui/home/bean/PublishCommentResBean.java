/*
 * Result of publishing a comment: the new comment's id and text and a comment count, read through
 * getters only.
 */
package com.yb.ballworld.information.ui.home.bean;

public class PublishCommentResBean {
    private int id;
    private String content;
    private int commentCount;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
