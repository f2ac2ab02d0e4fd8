/*
 * Holds a robot anchor's urls: the anchor's own url under 高清, and a fetched one under 原画质 placed
 * ahead of the rest. The default play url prefers the 原画质 one.
 */
package com.yb.ballworld.common.manager;

import java.util.LinkedHashMap;

/** A robot anchor's video: its url plays as 高清, a fetched high-quality url as 原画质 in front. */
public class VirtualLiveVideoManager extends BaseLiveVideoManager {

    @Override
    protected String singleName() {
        return "高清";
    }

    @Override
    public String getDefaultPlayUrl() {
        String url = getPlayUrl("原画质");
        return url.isEmpty() ? getPlayUrl("高清") : url;
    }

    @Override
    public void addUrl(String url) {
        // Rebuilding the map puts 原画质 at the front of the entries. Removing the old one from the
        // copy keeps putAll from writing it back over the new url.
        LinkedHashMap<String, String> rest = new LinkedHashMap<>(urls);
        rest.remove("原画质");
        urls.clear();
        urls.put("原画质", url);
        urls.putAll(rest);
    }
}
