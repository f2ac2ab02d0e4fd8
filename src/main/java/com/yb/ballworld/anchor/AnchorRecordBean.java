/*
 * Holds one recording's id, league id, title, image and a nested address holding a playable URL.
 * It has only getters, so its values can be set only by reflection, such as a JSON parser.
 */
package com.yb.ballworld.anchor;

public class AnchorRecordBean {
    private int id;
    private String leagueId;
    private String title;
    private String recordImg;
    private RecordAddr recordAddr;

    public int getId() {
        return id;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getTitle() {
        return title;
    }

    public String getRecordImg() {
        return recordImg;
    }

    /**
     * May be null, so check it before calling getCanPlayUrl.
     */
    public RecordAddr getRecordAddr() {
        return recordAddr;
    }

    public static class RecordAddr {
        private String canPlayUrl;

        public String getCanPlayUrl() {
            return canPlayUrl;
        }
    }
}
