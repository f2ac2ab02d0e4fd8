/*
 * Gathers what opens a live or recorded video: the anchor and user ids, the play and thumbnail
 * URLs, the title, the record id and the league id. It has only setters and is Serializable, so it
 * can be filled in and passed on as one value.
 */
package com.yb.ballworld.information.data;

import java.io.Serializable;

public class LiveVideoParams implements Serializable {
    private String anchorId;
    private String userId;
    private String playUrl;
    private String title;
    private String thumbUrl;
    private String recordId;
    private String leagueId;

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }
}
