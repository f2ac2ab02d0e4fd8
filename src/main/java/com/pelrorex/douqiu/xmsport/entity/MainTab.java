/*
 * Fixed bottom-bar tab definitions, each pairing a label with a platform drawable for its normal
 * and selected states. The constructors only store values, so every instance is immutable once
 * built.
 */
package com.pelrorex.douqiu.xmsport.entity;

/**
 * A bottom-bar tab. Tabs are found by name, so the mission aliases share their tab's name.
 */
public class MainTab {
    public static final MainTab news = new MainTab("资讯", android.R.drawable.ic_menu_info_details);
    public static final MainTab match = new MainTab("比分", android.R.drawable.ic_menu_today);
    public static final MainTab anchor = new MainTab("直播", android.R.drawable.ic_media_play);
    public static final MainTab material = new MainTab("资料库", android.R.drawable.ic_menu_agenda);
    public static final MainTab user = new MainTab("我的", android.R.drawable.ic_menu_myplaces);
    /**
     * INFO, MATCH and LIVE hold the same objects as news, match and anchor, so both == and
     * getName() comparisons treat an alias and its original as one tab. COMMU is a separate
     * instance.
     */
    public static final MainTab INFO = news;
    public static final MainTab MATCH = match;
    public static final MainTab LIVE = anchor;
    public static final MainTab COMMU = new MainTab("社区", android.R.drawable.ic_menu_share);

    private final String name;
    private final int normalImageRes;
    private final int selectImageRes;

    public MainTab(String name, int imageRes) {
        // With one image the normal and selected icons are the same resource, so selection shows
        // no icon change.
        this(name, imageRes, imageRes);
    }

    public MainTab(String name, int normalImageRes, int selectImageRes) {
        this.name = name;
        this.normalImageRes = normalImageRes;
        this.selectImageRes = selectImageRes;
    }

    public String getName() {
        return name;
    }

    public int getNormalImageRes() {
        return normalImageRes;
    }

    public int getSelectImageRes() {
        return selectImageRes;
    }
}
