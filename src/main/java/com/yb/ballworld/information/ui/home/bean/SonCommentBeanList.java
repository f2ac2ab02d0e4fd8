/*
 * Wraps the nested page of child comments as a CommentBean.
 */
package com.yb.ballworld.information.ui.home.bean;

public class SonCommentBeanList {
    private CommentBean sonComments;

    public CommentBean getSonComments() {
        return sonComments;
    }
}
