/*
 * Carries the filters of one news list request (tab, category, sport type, target and media type)
 * from the list fragment to its view model. Values are set only through the constructor and read
 * through getters; the no-argument constructor leaves every field null.
 */
package com.yb.ballworld.information.ui.home.bean;

public class InfoListParam {
    private String tabId;
    private String categoryId;
    private String sportType;
    private String targetId;
    private String mediaType;

    public InfoListParam() {
    }

    public InfoListParam(String tabId, String categoryId, String sportType, String targetId, String mediaType) {
        this.tabId = tabId;
        this.categoryId = categoryId;
        this.sportType = sportType;
        this.targetId = targetId;
        this.mediaType = mediaType;
    }

    public String getTabId() {
        return tabId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSportType() {
        return sportType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getMediaType() {
        return mediaType;
    }
}
