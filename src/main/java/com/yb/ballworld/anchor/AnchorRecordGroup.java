/*
 * Wraps a list of AnchorRecordBean, and getList may return null.
 */
package com.yb.ballworld.anchor;

import java.util.List;

public class AnchorRecordGroup {
    private List<AnchorRecordBean> list;

    public List<AnchorRecordBean> getList() {
        return list;
    }
}
