// Stand-in for the DKPlayer fork's BaseVideoController (library not served): hosts the control components, passes
// them the player's states, shows and hides them (hiding again after a timeout), reports the play progress and,
// when enabled, turns the player full screen as the device is rotated.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.util.PlayerUtils;
import com.tencent.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {

    private static final int DEFAULT_TIMEOUT = 4000;

    protected SuperPlayerView mPlayer;
    protected ControlWrapper mControlWrapper;
    private final List<IControlComponent> mComponents = new ArrayList<>();
    private final Animation mShowAnim = new AlphaAnimation(0f, 1f);
    private final Animation mHideAnim = new AlphaAnimation(1f, 0f);
    private final OrientationEventListener mOrientationListener;
    private boolean mShowing;
    private boolean mLocked;
    private boolean mEnableOrientation;
    private boolean mAdaptCutout;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null || !mPlayer.isPlaying()) {
                return;
            }
            for (IControlComponent c : mComponents) {
                c.setProgress((int) mPlayer.getDuration(), (int) mPlayer.getCurrentPosition());
            }
            postDelayed(this, 1000);
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShowAnim.setDuration(300);
        mHideAnim.setDuration(300);
        mOrientationListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                onDeviceOrientation(orientation);
            }
        };
    }

    public void setMediaPlayer(SuperPlayerView player) {
        mPlayer = player;
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent c : mComponents) {
            c.attach(mControlWrapper);
        }
        updateOrientationListener();
    }

    /** Earlier components lie above later ones. */
    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent c : components) {
            if (c == null || mComponents.contains(c)) {
                continue;
            }
            mComponents.add(c);
            if (mControlWrapper != null) {
                c.attach(mControlWrapper);
            }
            if (c.getView().getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) c.getView().getParent()).removeView(c.getView());
            }
            addView(c.getView(), 0);
        }
    }

    public List<IControlComponent> getControlComponents() {
        return mComponents;
    }

    /** Back to a bare controller: components removed, hidden, unlocked, rotation off. */
    public void reset() {
        removeCallbacks(mFadeOut);
        removeCallbacks(mShowProgress);
        for (IControlComponent c : mComponents) {
            removeView(c.getView());
        }
        mComponents.clear();
        mShowing = false;
        mLocked = false;
        setEnableOrientation(false);
    }

    public void setPlayState(int playState) {
        for (IControlComponent c : mComponents) {
            c.onPlayStateChanged(playState);
        }
        switch (playState) {
            case SuperPlayerView.STATE_IDLE:
                mLocked = false;
                mShowing = false;
                removeCallbacks(mShowProgress);
                break;
            case SuperPlayerView.STATE_PLAYING:
                removeCallbacks(mShowProgress);
                post(mShowProgress);
                break;
            case SuperPlayerView.STATE_ERROR:
            case SuperPlayerView.STATE_PLAYBACK_COMPLETED:
                mShowing = false;
                removeCallbacks(mFadeOut);
                break;
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent c : mComponents) {
            c.onPlayerStateChanged(playerState);
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        int orientation = activity != null ? activity.getRequestedOrientation() : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (playerState == SuperPlayerView.PLAYER_FULL_SCREEN
                && orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (playerState != SuperPlayerView.PLAYER_FULL_SCREEN) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        adjustComponents(orientation);
    }

    private void adjustComponents(int orientation) {
        int inset = mAdaptCutout ? PlayerUtils.getStatusBarHeight(getContext()) : 0;
        for (IControlComponent c : mComponents) {
            c.adjustView(orientation, inset);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        if (mShowing) {
            return;
        }
        mShowing = true;
        onVisibilityChanged(true, mShowAnim);
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, DEFAULT_TIMEOUT);
    }

    public void hide() {
        removeCallbacks(mFadeOut);
        if (!mShowing) {
            return;
        }
        mShowing = false;
        onVisibilityChanged(false, mHideAnim);
    }

    public void toggleShowState() {
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }

    /** Shows or hides the components; a locked controller keeps them hidden. */
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (mLocked) {
            return;
        }
        for (IControlComponent c : mComponents) {
            if (isVisible) {
                c.show(anim);
            } else {
                c.hide(anim);
            }
        }
    }

    public boolean isLocked() {
        return mLocked;
    }

    protected void setLocked(boolean locked) {
        mLocked = locked;
        for (IControlComponent c : mComponents) {
            c.onLockStateChanged(locked);
        }
    }

    public void toggleFullScreen(Activity activity) {
        if (mControlWrapper != null) {
            mControlWrapper.toggleFullScreen(activity);
        }
    }

    /** Full screen follows the device's rotation while playing. */
    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
        updateOrientationListener();
    }

    /** Keeps the status bar's height clear in landscape (for a display cutout). */
    public void setAdaptCutout(boolean adaptCutout) {
        mAdaptCutout = adaptCutout;
    }

    private void updateOrientationListener() {
        if (mEnableOrientation && mPlayer != null && isAttachedToWindow()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    private void onDeviceOrientation(int angle) {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null || mLocked || mControlWrapper == null || angle == OrientationEventListener.ORIENTATION_UNKNOWN
                || !mPlayer.isPlaying()) {
            return;
        }
        int requested;
        if (angle >= 340 || angle <= 20) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (angle >= 260 && angle <= 280) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (angle >= 70 && angle <= 90) {
            requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            return;
        }
        if (requested == activity.getRequestedOrientation()) {
            return;
        }
        activity.setRequestedOrientation(requested);
        if (requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mPlayer.stopFullScreen();
        } else if (mPlayer.isFullScreen()) {
            adjustComponents(requested);
        } else {
            mPlayer.startFullScreen();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateOrientationListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mOrientationListener.disable();
    }
}
