/*
 * Serializable carrier of share data, so it can travel in intents and bundles. getShareContent and
 * getShareUrl return the same fields as getContent and getUrl; ShareProvider and
 * SystemShareManager read them through those.
 */
package com.yb.ballworld.common.sharesdk;

import java.io.Serializable;

/** What a share carries: title, text, link and picture, and the content's type and id. */
public class ShareSdkParamBean implements Serializable {
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private String urlType;
    private String id;
    /**
     * These three flags have only getters and nothing in this class sets them, so a new bean
     * reports false for each.
     */
    private boolean selfStatus;
    private boolean copyStatus;
    private boolean adminStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShareContent() {
        return content;
    }

    public String getShareUrl() {
        return url;
    }

    public boolean isSelfStatus() {
        return selfStatus;
    }

    public boolean isCopyStatus() {
        return copyStatus;
    }

    public boolean isAdminStatus() {
        return adminStatus;
    }
}
