/*
 * Holds one box in a lucky box row. Its open status is read here, while its index and its last and
 * next flags are set by the caller.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class LuckyBox {
    private String openStatus;
    private int index;
    private boolean last;
    private boolean next;

    public String getOpenStatus() {
        return openStatus;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setNext(boolean next) {
        this.next = next;
    }
}
