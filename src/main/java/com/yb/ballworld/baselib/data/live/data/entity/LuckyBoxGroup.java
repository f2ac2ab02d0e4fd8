/*
 * Groups a row of lucky boxes with the current box, the next box and two counts. Every field is
 * set by callers and none is read here, so each holds whatever the caller computed.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import java.util.List;

public class LuckyBoxGroup {
    private List<LuckyBox> boxes;
    private LuckyBox current;
    private LuckyBox next;
    private int enableCount;
    private int opentCount;

    public void setBoxes(List<LuckyBox> boxes) {
        this.boxes = boxes;
    }

    public void setCurrent(LuckyBox current) {
        this.current = current;
    }

    public void setNext(LuckyBox next) {
        this.next = next;
    }

    public void setEnableCount(int enableCount) {
        this.enableCount = enableCount;
    }

    public void setOpentCount(int opentCount) {
        this.opentCount = opentCount;
    }
}
