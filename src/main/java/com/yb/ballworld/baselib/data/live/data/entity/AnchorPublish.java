/*
 * Holds seven public, mutable fields. circleId and replyId are longs, while userId is a string.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class AnchorPublish {
    public long circleId;
    public String content;
    public String imgUrl;
    public String postImgLists;
    public long replyId;
    public String userId;
    public String videoUrl;
}
