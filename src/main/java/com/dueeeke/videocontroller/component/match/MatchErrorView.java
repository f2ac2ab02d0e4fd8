/*
 * Full cover that appears in one play state and hides in all others; its button hides it and asks
 * the wrapper to replay. Subclasses choose the layout, the button and that state through the
 * protected constructor.
 */
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dueeeke.videocontroller.component.BaseControlView;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.baselib.R;

/**
 * Covers the player when the stream fails to load, with a button that tries again.
 */
public class MatchErrorView extends BaseControlView {

    /**
     * The single play state in which the cover is visible; the error state by default.
     */
    private final int shownState;

    public MatchErrorView(Context context) {
        this(context, R.layout.match_error_view_layout, R.id.tv_retry, SuperPlayerView.STATE_ERROR);
    }

    /** A cover shown in play state shownState whose button (buttonId in layout) loads the stream again. */
    protected MatchErrorView(Context context, int layout, int buttonId, int shownState) {
        super(context);
        this.shownState = shownState;
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(layout, this, true);
        findViewById(buttonId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                replay();
            }
        });
        // Swallows taps so the controller underneath does not toggle while this is up.
        setClickable(true);
    }

    /** Loads the stream again; does nothing before the view is attached to a player. */
    public void replay() {
        // Before attach the tap is ignored and the cover stays up.
        if (mControlWrapper != null) {
            setVisibility(GONE);
            mControlWrapper.replay();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Visible exactly when the new state equals shownState, so any following state hides it.
        setVisibility(playState == shownState ? VISIBLE : GONE);
    }
}
