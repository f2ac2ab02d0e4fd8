/*
 * Holds a post's id, content and like count; nothing here sets them.
 */
package com.yb.ballworld.information.data;

public class CommunityPost {
    private String id;
    private String content;
    private int likeCount;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
