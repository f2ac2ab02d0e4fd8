/*
 * Text row of a multi-type list; getItemType always returns 0, so every instance uses the type 0
 * layout.
 */
package com.yb.ballworld.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MatchScoreRootBean implements MultiItemEntity {
    /** Header row (item type 0) text, such as how many matches start soon. */
    public String value;

    public MatchScoreRootBean(String value) {
        this.value = value;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
