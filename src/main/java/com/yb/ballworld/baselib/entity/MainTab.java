package com.yb.ballworld.baselib.entity;

/**
 * Main-screen tabs that other modules ask to switch to (see TaskIntegralEvent). The names are the
 * ones the main screen's own tab list carries, so MainNewActivity.getIndexByName finds them.
 */
public enum MainTab {
    INFO("news"),
    MATCH("match"),
    LIVE("anchor"),
    COMMU("community");

    private final String name;

    MainTab(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
