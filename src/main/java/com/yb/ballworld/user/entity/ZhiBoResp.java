/*
 * A public list of ZhiBoItem, each carrying only a liveType number.
 */
package com.yb.ballworld.user.entity;

import java.util.List;

public class ZhiBoResp {
    public List<ZhiBoItem> list;

    public static class ZhiBoItem {
        public int liveType;
    }
}
