/*
 * Holds six public, mutable fields and no methods, so callers read and write them directly.
 */
package com.yb.ballworld.baselib.data;

public class MatchDataItem {
    public String id;
    public String cnName;
    public String cnAlias;
    public String logoUrl;
    public int sportId;
    public int type;
}
