/*
 * Holds a label's name and url as read-only values; there are no setters.
 */
package com.yb.ballworld.common.api.bean;

public class NewLableBean {
    private String lableName;
    private String url;

    public String getLableName() {
        return lableName;
    }

    public String getUrl() {
        return url;
    }
}
