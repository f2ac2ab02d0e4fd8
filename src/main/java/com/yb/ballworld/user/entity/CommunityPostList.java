/*
 * One community post row for a multi-type list: the author's nickname and avatar, the text and
 * date, a single image URL and a list of post images, a like count and sonNum, and the item type
 * that picks its layout. videoUrl is the only public field and has no getter. The image list is
 * returned as held, so a caller's changes to it show here.
 */
package com.yb.ballworld.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class CommunityPostList implements MultiItemEntity {
    public String videoUrl;
    private String id;
    private String content;
    private String createdDate;
    private String headImgUrl;
    private String nickname;
    private String imgUrl;
    private int likeCount;
    private int sonNum;
    private List<String> postImgLists;
    private int itemType;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getSonNum() {
        return sonNum;
    }

    public List<String> getPostImgLists() {
        return postImgLists;
    }

    public int getItemType() {
        return itemType;
    }
}
