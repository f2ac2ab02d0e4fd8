/*
 * Holds one news item: title, image, author nickname, media type, content and created date, all as
 * plain strings. Only the comment count, the like count, the like flag and the gray flag have
 * setters, so those four are the only state a holder can change after loading.
 */
package com.yb.ballworld.information.data;

public class InfoNews {
    private String id;
    private int commentCount;
    private int likeCount;
    /**
     * like and gray are plain booleans, false until they are set.
     */
    private boolean like;
    private boolean gray;
    private String title;
    private String imgUrl;
    private String nickName;
    private String mediaType;
    private String content;
    /**
     * Kept as the raw string; it is not parsed into a date.
     */
    private String createdDate;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getMediaType() {
        return mediaType;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isGray() {
        return gray;
    }

    public String getId() {
        return id;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }
}
