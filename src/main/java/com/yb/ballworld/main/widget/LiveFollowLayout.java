/*
 * Follow button that shows the follow label with a fan count adjusted locally. The count moves
 * with the difference between the current follow state and the state the room opened with, so it
 * changes at once without a fresh server count.
 */
package com.yb.ballworld.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** The room's follow button: "+关注" or "已关注" with the fan count; hidden for the anchor themself. */
public class LiveFollowLayout extends AppCompatTextView {
    private boolean follow;
    /**
     * The follow state when the room opened, which the base fan count already includes.
     */
    private boolean lastFollowState;
    private long fans;

    public LiveFollowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setWhiteStyle() {
        setTextColor(Color.WHITE);
    }

    /**
     * This does not redraw; setFansCount or setFollow must follow for the text to change.
     */
    public void setLastFollowState(boolean follow) {
        this.lastFollowState = follow;
        this.follow = follow;
    }

    public void setFansCount(long fans) {
        this.fans = fans;
        render();
    }

    /** The fan count moves with the change from the state the room opened with. */
    public void setFollow(boolean follow, boolean isSelf) {
        this.follow = follow;
        setSelected(follow);
        setVisibility(isSelf ? GONE : VISIBLE);
        render();
    }

    private void render() {
        // For example, with fans 10 and the room opened unfollowed, following shows 11. Opened
        // followed, unfollowing shows 9. max keeps the count from going negative.
        long shown = fans + (follow ? 1 : 0) - (lastFollowState ? 1 : 0);
        setText((follow ? "已关注" : "+关注") + " " + Math.max(0, shown));
    }
}
