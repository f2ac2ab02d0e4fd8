/*
 * Adds nothing to LiveChatNewLayout. Both constructors pass straight through, so the match chat
 * bar looks and behaves the same.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.content.Context;
import android.util.AttributeSet;

/** The chat input bar of a match's chat room. */
public class MatchChatNewLayout extends LiveChatNewLayout {
    public MatchChatNewLayout(Context context) {
        super(context);
    }

    public MatchChatNewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
