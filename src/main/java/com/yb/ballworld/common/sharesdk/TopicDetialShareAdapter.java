/*
 * Reuses InfoShareAdapter unchanged for the topic and micro video share sheets, passing the cells
 * straight through.
 */
package com.yb.ballworld.common.sharesdk;

import java.util.List;

/** The topic and micro video share sheets' grid: the same cells as the info share sheet. */
public class TopicDetialShareAdapter extends InfoShareAdapter {
    public TopicDetialShareAdapter(List<InfoShareBean> data) {
        super(data);
    }
}
