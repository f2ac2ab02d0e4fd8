// Stand-in for the DKPlayer fork's DKVideoView (library not served): a SuperPlayerView whose decoder comes from a factory.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.superplayer.SuperPlayerView;

public class DKVideoView extends SuperPlayerView {

    private PlayerFactory mPlayerFactory;

    public DKVideoView(Context context) {
        super(context);
    }

    public DKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        mPlayerFactory = playerFactory;
    }

    @Override
    protected boolean canOpen(String url) {
        return mPlayerFactory != null ? mPlayerFactory.canOpen(url) : super.canOpen(url);
    }
}
