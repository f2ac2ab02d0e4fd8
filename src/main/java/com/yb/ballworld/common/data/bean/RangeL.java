/*
 * Has a single public mutable long field, x, and no other members.
 */
package com.yb.ballworld.common.data.bean;

public class RangeL {
    public long x;
}
