/*
 * Holds the short share link returned for a piece of content.
 */
package com.yb.ballworld.information.data;

public class ShareUrlData {
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
