// Stand-in for the DKPlayer fork's DKVideoView (library not served): a SuperPlayerView that takes a decoder factory.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.superplayer.SuperPlayerView;

public class DKVideoView extends SuperPlayerView {

    public DKVideoView(Context context) {
        super(context);
    }

    public DKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No decoder runs here: every factory opens the sources SuperPlayerView.canOpen accepts. */
    public void setPlayerFactory(PlayerFactory playerFactory) {
    }
}
