/*
 * The list of custom labels, each with id, name, label type, category, media type, sport type and
 * jump URL, read through getters only. lableType is an int while the rest are strings, so an
 * absent type reads as 0 and an absent text as null.
 */
package com.yb.ballworld.information.ui.home.bean;

import java.util.List;

public class TabEntity {
    private List<CustomLablesBean> customLables;

    public List<CustomLablesBean> getCustomLables() {
        return customLables;
    }

    public static class CustomLablesBean {
        private String id;
        private String name;
        private int lableType;
        private String categoryId;
        private String mediaType;
        private String sportType;
        private String jumpUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLableType() {
            return lableType;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getSportType() {
            return sportType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
