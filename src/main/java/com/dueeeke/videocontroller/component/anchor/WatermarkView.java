/*
 * Shows the app label over the stream in the prepared, playing, paused and buffering states, hides
 * it otherwise, and widens its end margin in reverse landscape.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseControlView;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.baselib.R;

/**
 * The app's name over the picture while a stream is on screen, kept clear of the status bar in
 * landscape.
 */
public class WatermarkView extends BaseControlView {

    private final TextView tvWatermark;
    /**
     * End margin as inflated, kept so adjustView adds to the original and not to a margin it
     * already widened.
     */
    private final int marginEnd;

    public WatermarkView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.watermark_view_layout, this, true);
        tvWatermark = findViewById(R.id.tv_watermark);
        // The text is the app's label from the package manager, not a fixed string.
        tvWatermark.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        marginEnd = ((LayoutParams) tvWatermark.getLayoutParams()).getMarginEnd();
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
    public void adjustView(int requestOrien, int statuBarHeight) {
        LayoutParams lp = (LayoutParams) tvWatermark.getLayoutParams();
        // Reverse landscape only: for example a 16px layout margin and a 60px status bar give
        // 76px; any other orientation restores 16px.
        lp.setMarginEnd(requestOrien == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                ? marginEnd + statuBarHeight : marginEnd);
        tvWatermark.setLayoutParams(lp);
    }
}
