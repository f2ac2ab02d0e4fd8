/*
 * Holds three read-only strings (type, reason and remark) with no setters.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

public class AnchorApplyResult {
    private String type;
    private String reason;
    private String remark;

    public String getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }
}
