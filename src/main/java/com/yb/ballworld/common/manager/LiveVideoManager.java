/*
 * Maps each definition name to a minimum download speed, and stores a real anchor's single url
 * under 原画质. The default play url falls back to any stored url when that key yields nothing.
 */
package com.yb.ballworld.common.manager;

import com.yb.ballworld.common.data.bean.RangeL;

/** A real anchor's streams; a bare url is the original picture. */
public class LiveVideoManager extends BaseLiveVideoManager {

    /** The lowest download speed (bytes a second) that each definition plays smoothly at. */
    public static RangeL getRange(String definition) {
        // Only x is filled: 超清 gives 320 × 1024 = 327,680. An unknown name gives null, so callers
        // must check for it.
        long min;
        if ("原画质".equals(definition)) min = 512 * 1024;
        else if ("超清".equals(definition)) min = 320 * 1024;
        else if ("高清".equals(definition)) min = 160 * 1024;
        else if ("标清".equals(definition)) min = 0;
        else return null;
        RangeL r = new RangeL();
        r.x = min;
        return r;
    }

    @Override
    protected String singleName() {
        return "原画质";
    }

    @Override
    public String getDefaultPlayUrl() {
        String url = getPlayUrl("原画质");
        // When 原画质 yields an empty url, the first value the map iterates is used instead. With no
        // urls at all the empty string is returned.
        return url.isEmpty() && !urls.isEmpty() ? urls.values().iterator().next() : url;
    }

    @Override
    public void addUrl(String url) {
        urls.put("原画质", url);
    }
}
