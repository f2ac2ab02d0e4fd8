/*
 * Pairs a fixed section title with the click handler for that section's more link. The five
 * factories differ only in the title they pass, and the caller supplies the listener.
 */
package com.yb.ballworld.baselib.data.live.data.itemdata;

import android.view.View;

/**
 * Section header of the hot list: a title and what a tap on "more" does.
 */
public class JumpLinkItem {
    private final String title;
    private final View.OnClickListener onClickListener;

    /**
     * Both values are final, so changing the title or handler needs a new item. The listener is
     * stored as given, even when it is null.
     */
    public JumpLinkItem(String title, View.OnClickListener onClickListener) {
        this.title = title;
        this.onClickListener = onClickListener;
    }

    /**
     * Each factory below fixes one section title and passes the caller's listener through
     * unchanged.
     */
    public static JumpLinkItem createMatchLiveJump(View.OnClickListener l) {
        return new JumpLinkItem("热门直播", l);
    }

    public static JumpLinkItem createFootballMatchJump(View.OnClickListener l) {
        return new JumpLinkItem("热门足球", l);
    }

    public static JumpLinkItem createBasketballMatchJump(View.OnClickListener l) {
        return new JumpLinkItem("热门篮球", l);
    }

    public static JumpLinkItem createTennisMatchJump(View.OnClickListener l) {
        return new JumpLinkItem("热门网球", l);
    }

    public static JumpLinkItem createBaseballMatchJump(View.OnClickListener l) {
        return new JumpLinkItem("热门棒球", l);
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
