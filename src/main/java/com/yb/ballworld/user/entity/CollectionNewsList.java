/*
 * One collected news row for a multi-type list adapter: id, title, two picture URLs, created and
 * footprint dates, a comment count, and the item type the adapter reads through getItemType to
 * pick a layout. Nothing here sets a field, so the values come only from whoever fills the object.
 */
package com.yb.ballworld.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CollectionNewsList implements MultiItemEntity {
    private String id;
    private String title;
    private String imgUrl;
    private String coverPicture;
    private String createdDate;
    private String footprintDate;
    private int commentCount;
    private int itemType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFootprintDate() {
        return footprintDate;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getItemType() {
        return itemType;
    }
}
