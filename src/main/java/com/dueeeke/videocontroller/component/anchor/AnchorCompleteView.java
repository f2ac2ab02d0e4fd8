package com.dueeeke.videocontroller.component.anchor;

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
 * Covers the player when the stream ends, with a button that loads it again.
 */
public class AnchorCompleteView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;

    public AnchorCompleteView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.anchor_complete_view_layout, this, true);
        findViewById(R.id.tv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.replay();
                }
            }
        });
        // Swallows taps so the controller underneath does not toggle while this is up.
        setClickable(true);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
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
        if (playState == SuperPlayerView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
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
