// Stand-in for the DKPlayer fork's StandardVideoController (library not served): a tap shows or hides the
// components, a double tap pauses or resumes, a vertical slide sets the brightness (left half) or the volume
// (right half), and in full screen a lock button keeps the components hidden.
package com.dueeeke.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.controller.IGestureComponent;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.tencent.superplayer.SuperPlayerView;

public class StandardVideoController extends BaseVideoController {

    private final GestureDetector mGestureDetector;
    private final AudioManager mAudioManager;
    private final ImageView mLockButton;
    private boolean mCanChangePosition = true;
    private boolean mFirstTouch;
    private boolean mChangeVolume;
    private boolean mChangeBrightness;
    private int mStartVolume;
    private float mStartBrightness;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mLockButton = new ImageView(context);
        mLockButton.setImageResource(android.R.drawable.ic_lock_idle_lock);
        mLockButton.setVisibility(GONE);
        int margin = PlayerUtils.dp2px(context, 24);
        LayoutParams lp = new LayoutParams(PlayerUtils.dp2px(context, 40), PlayerUtils.dp2px(context, 40),
                Gravity.CENTER_VERTICAL | Gravity.START);
        lp.setMargins(margin, 0, margin, 0);
        addView(mLockButton, lp);
        mLockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocked(!isLocked());
                mLockButton.setImageResource(isLocked() ? android.R.drawable.ic_lock_lock
                        : android.R.drawable.ic_lock_idle_lock);
            }
        });
    }

    /** Live streams have no position to slide to; a horizontal slide is then left alone. */
    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        super.onVisibilityChanged(isVisible, anim);
        boolean showLock = isVisible && mPlayer != null && mPlayer.isFullScreen();
        mLockButton.setVisibility(showLock ? VISIBLE : GONE);
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        if (playerState != SuperPlayerView.PLAYER_FULL_SCREEN) {
            mLockButton.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (mChangeVolume || mChangeBrightness)) {
            mChangeVolume = false;
            mChangeBrightness = false;
            for (IControlComponent c : getControlComponents()) {
                if (c instanceof IGestureComponent) {
                    ((IGestureComponent) c).onStopSlide();
                }
            }
        }
        return handled || super.onTouchEvent(event);
    }

    private boolean canSlide() {
        return mPlayer != null && !isLocked() && mPlayer.isPlaying();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            mFirstTouch = true;
            mStartVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Activity activity = PlayerUtils.scanForActivity(getContext());
            float brightness = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
            mStartBrightness = brightness < 0 ? 0.5f : brightness;
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (isLocked()) {
                mLockButton.setVisibility(mLockButton.getVisibility() == VISIBLE ? GONE : VISIBLE);
            } else {
                toggleShowState();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isLocked() && mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || !canSlide() || getHeight() == 0) {
                return false;
            }
            float deltaX = e1.getX() - e2.getX();
            float deltaY = e1.getY() - e2.getY();
            if (mFirstTouch) {
                mFirstTouch = false;
                if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                    return mCanChangePosition;
                }
                mChangeVolume = e2.getX() > getWidth() / 2f;
                mChangeBrightness = !mChangeVolume;
                hide();
                for (IControlComponent c : getControlComponents()) {
                    if (c instanceof IGestureComponent) {
                        ((IGestureComponent) c).onStartSlide();
                    }
                }
            }
            float change = deltaY * 2 / getHeight();
            if (mChangeVolume) {
                int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int volume = Math.max(0, Math.min(max, Math.round(mStartVolume + change * max)));
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                for (IControlComponent c : getControlComponents()) {
                    if (c instanceof IGestureComponent) {
                        ((IGestureComponent) c).onVolumeChange(max == 0 ? 0 : volume * 100 / max);
                    }
                }
            } else if (mChangeBrightness) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                float brightness = Math.max(0.01f, Math.min(1f, mStartBrightness + change));
                if (activity != null) {
                    WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                    attrs.screenBrightness = brightness;
                    activity.getWindow().setAttributes(attrs);
                }
                for (IControlComponent c : getControlComponents()) {
                    if (c instanceof IGestureComponent) {
                        ((IGestureComponent) c).onBrightnessChange((int) (brightness * 100));
                    }
                }
            }
            return true;
        }
    }
}
