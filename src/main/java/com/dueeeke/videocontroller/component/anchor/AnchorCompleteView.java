/*
 * Reuses the retry cover with its own layout and button, shown only in the playback-completed
 * state.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;

import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.baselib.R;

/**
 * Covers the player when the stream ends, with a button that loads it again.
 */
public class AnchorCompleteView extends MatchErrorView {

    public AnchorCompleteView(Context context) {
        // The tv_replay button here acts as MatchErrorView's retry button: it hides the cover and
        // calls replay on the wrapper.
        super(context, R.layout.anchor_complete_view_layout, R.id.tv_replay, SuperPlayerView.STATE_PLAYBACK_COMPLETED);
    }
}
