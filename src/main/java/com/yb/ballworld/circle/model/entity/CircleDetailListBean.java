/*
 * Holder for list entry types. CircleItemBeam's itemType picks the row layout in a multi-type
 * adapter.
 */
package com.yb.ballworld.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CircleDetailListBean {
    public static class CircleItemBeam implements MultiItemEntity {
        private int itemType;

        public int getItemType() {
            return itemType;
        }
    }
}
