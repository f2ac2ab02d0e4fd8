package com.yb.ballworld.common.data.bean;

public class RangeL {
    private public long;
}
