package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.baselib.R;

/**
 * Covers the player with a loading spinner until the stream plays.
 */
public class MatchPrepareView extends FrameLayout implements IControlComponent {

    public MatchPrepareView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.match_prepare_view_layout, this, true);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show(Animation anim) {
    }

    @Override
    public void hide(Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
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

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void adjustView(int requestOrien, int statuBarHeight) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
