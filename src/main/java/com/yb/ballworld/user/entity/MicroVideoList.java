/*
 * One short video row for a multi-type list: owner id, title, cover picture, and width and high as
 * ints. likeCount and pageViews are strings, shown as received rather than counted. getItemType
 * returns the stored itemType, which picks the layout.
 */
package com.yb.ballworld.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MicroVideoList implements MultiItemEntity {
    private String userId;
    private String title;
    private String coverPicture;
    private String likeCount;
    private String pageViews;
    private int width;
    private int high;
    private int itemType;

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getPageViews() {
        return pageViews;
    }

    public int getWidth() {
        return width;
    }

    public int getHigh() {
        return high;
    }

    public int getItemType() {
        return itemType;
    }
}
