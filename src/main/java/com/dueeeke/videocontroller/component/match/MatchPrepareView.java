/*
 * Loading cover visible from idle through prepared and hidden once the stream plays, pauses,
 * buffers, fails or ends.
 */
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.view.LayoutInflater;

import com.dueeeke.videocontroller.component.BaseControlView;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.baselib.R;

/**
 * Covers the player with a loading spinner until the stream plays.
 */
public class MatchPrepareView extends BaseControlView {

    public MatchPrepareView(Context context) {
        super(context);
        // Unlike the other covers it is not hidden at construction, so it shows before the first
        // state arrives.
        LayoutInflater.from(context).inflate(R.layout.match_prepare_view_layout, this, true);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Idle is included so the cover is back as soon as the player resets.
            case SuperPlayerView.STATE_IDLE:
            case SuperPlayerView.STATE_PREPARING:
            case SuperPlayerView.STATE_PREPARED:
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }
}
