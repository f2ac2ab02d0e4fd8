/*
 * Feedback overlay for slide gestures: the controller calls onStartSlide, then onVolumeChange or
 * onBrightnessChange as the finger moves, then onStopSlide. The outer view follows the play state
 * while the centre box follows the slide, so the box can show only while playback is under way.
 * The icon is swapped on each change, so one slide may switch between volume and brightness.
 */
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseControlView;
import com.dueeeke.videoplayer.controller.IGestureComponent;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.baselib.R;

/**
 * Shows the volume or brightness in the middle of the player while a slide changes it. It takes no
 * touches itself: the controller reads the gestures.
 */
public class MatchGestureView extends BaseControlView implements IGestureComponent {

    private final View centerContainer;
    private final ImageView ivIcon;
    private final TextView tvPercent;
    private final ProgressBar pbPercent;

    public MatchGestureView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.match_gesture_view_layout, this, true);
        centerContainer = findViewById(R.id.center_container);
        ivIcon = findViewById(R.id.iv_gesture_icon);
        tvPercent = findViewById(R.id.tv_gesture_percent);
        pbPercent = findViewById(R.id.pb_gesture);
    }

    @Override
    public void onStartSlide() {
        // Cancels a fade still running from the last slide, since its end action would otherwise
        // hide the box during the new one; alpha is reset because the fade may have left it near
        // 0.
        centerContainer.animate().cancel();
        centerContainer.setVisibility(VISIBLE);
        centerContainer.setAlpha(1f);
    }

    @Override
    public void onStopSlide() {
        // Fades out over 300 ms and only then hides the box; a new slide before the end cancels
        // this through onStartSlide.
        centerContainer.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                centerContainer.setVisibility(GONE);
            }
        }).start();
    }

    @Override
    public void onVolumeChange(int percent) {
        ivIcon.setImageResource(R.drawable.video_ic_volume);
        setPercent(percent);
    }

    @Override
    public void onBrightnessChange(int percent) {
        ivIcon.setImageResource(R.drawable.video_ic_brightness);
        setPercent(percent);
    }

    /**
     * The same value goes to the text and the bar: 35 shows "35%" and sets the bar's progress to
     * 35; the text shows any value as given, while the bar keeps its progress within its range.
     */
    private void setPercent(int percent) {
        tvPercent.setText(percent + "%");
        pbPercent.setProgress(percent);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Visible only while playback is under way, so a slide before the stream starts or after
        // an error shows nothing.
        switch (playState) {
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
}
