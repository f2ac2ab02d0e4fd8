package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.baselib.R;

/**
 * The app's name over the picture while a stream is on screen, kept clear of the status bar in
 * landscape.
 */
public class WatermarkView extends FrameLayout implements IControlComponent {

    private final TextView tvWatermark;
    private final int marginEnd;

    public WatermarkView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.watermark_view_layout, this, true);
        tvWatermark = findViewById(R.id.tv_watermark);
        tvWatermark.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        marginEnd = ((LayoutParams) tvWatermark.getLayoutParams()).getMarginEnd();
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
            case SuperPlayerView.STATE_PREPARED:
            case SuperPlayerView.STATE_PLAYING:
            case SuperPlayerView.STATE_PAUSED:
            case SuperPlayerView.STATE_BUFFERING:
            case SuperPlayerView.STATE_BUFFERED:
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
        LayoutParams lp = (LayoutParams) tvWatermark.getLayoutParams();
        lp.setMarginEnd(requestOrien == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                ? marginEnd + statuBarHeight : marginEnd);
        tvWatermark.setLayoutParams(lp);
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
