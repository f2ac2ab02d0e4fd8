package com.yb.ballworld.baselib.data.live.data.itemdata;

public class HotMatchDataItem {
    private int type;
    private int spanSize;
    private Object data;

    public int getSpanSize() {
        return spanSize;
    }

    public Object getData() {
        return data;
    }
}
