/*
 * Live-stream control bar whose buttons drive the attached ControlWrapper. The controller calls
 * show and hide to toggle it, but show takes effect only while the stream is playing, paused or
 * buffering. onPlayStateChanged keeps the play icon's selected state in step and hides the bar on
 * any other state. onPlayerStateChanged puts the send bar and danmu button in place of the spacer
 * in full screen, and adjustView pads the bottom row away from the status bar.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseControlView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.baselib.R;

/**
 * 直播控制栏: play/pause, reload, the hot count, the definition button and full screen. In full
 * screen it also holds the send bar (keyboard and emoji) and the danmu settings button.
 */
public class AnchorLiveControlView extends BaseControlView {

    private final ViewGroup bottomContainer;
    private final ImageView ivPlay;
    private final ImageView ivFullScreen;
    private final TextView tvFollowCount;
    private final View layoutSend;
    private final View space;
    private final View ivDanmuSetting;
    private final View flResolution;
    /**
     * Optional; told the full-screen state only after a toggle made through this bar's button, not
     * after changes made elsewhere.
     */
    private OnScreenOrientationListener orientationListener;

    public AnchorLiveControlView(Context context) {
        super(context);
        // Starts hidden; only show makes it visible, and only while playback is under way.
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.anchor_live_control_view_layout, this, true);
        bottomContainer = findViewById(R.id.bottom_container);
        ivPlay = findViewById(R.id.iv_play);
        ivFullScreen = findViewById(R.id.iv_fullscreen);
        tvFollowCount = findViewById(R.id.tv_follow_count);
        layoutSend = findViewById(R.id.layout_send);
        space = findViewById(R.id.space);
        ivDanmuSetting = findViewById(R.id.iv_danmu_setting);
        flResolution = findViewById(R.id.fl_resolution);
        // Every handler checks mControlWrapper because the buttons can be tapped as soon as they
        // are inflated, before attach.
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.togglePlay();
                }
            }
        });
        // The reload button restarts the stream through the wrapper's replay.
        findViewById(R.id.iv_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.replay();
                }
            }
        });
        ivFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper == null) {
                    return;
                }
                // The toggle is given the Activity found from this view's context; the listener
                // then gets isFullScreen read after the toggle, so it receives the new state.
                mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
                if (orientationListener != null) {
                    orientationListener.onScreenOrientation(mControlWrapper.isFullScreen());
                }
            }
        });
        // Asks the wrapper to open the danmu settings; this button is visible only in full screen.
        ivDanmuSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.showDanmuSetting(true);
                }
            }
        });
    }

    /**
     * Exposes the hot-count text so the owner can set the number; this view never writes it.
     */
    public TextView getFollowCountView() {
        return tvFollowCount;
    }

    /**
     * Exposes the definition button's container so the owner can attach behaviour; no listener is
     * set on it here.
     */
    public View getResolutionFl() {
        return flResolution;
    }

    /** The emoji button of the send bar. */
    public void setOnEmojiBtListener(View.OnClickListener listener) {
        // Looked up on each call; the button sits in the send bar, which is visible only in full
        // screen.
        findViewById(R.id.iv_emoji).setOnClickListener(listener);
    }

    /** The text hint of the send bar, which opens the keyboard. */
    public void setOnKeyboardListner(View.OnClickListener listener) {
        findViewById(R.id.tv_send_hint).setOnClickListener(listener);
    }

    /** Told after the full screen button has switched the player. */
    public void setOnScreenOrientationListener(OnScreenOrientationListener listener) {
        this.orientationListener = listener;
    }

    @Override
    public void show(Animation anim) {
        // A hidden bar becomes visible only while playback is under way, so a tap during
        // preparing, error or completion shows nothing; the animation runs only when the
        // visibility actually changes.
        if (getVisibility() == GONE && isPlayingState()) {
            setVisibility(VISIBLE);
            if (anim != null) {
                startAnimation(anim);
            }
        }
    }

    @Override
    public void hide(Animation anim) {
        // Calling hide on a bar that is already hidden does nothing and starts no animation.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            if (anim != null) {
                startAnimation(anim);
            }
        }
    }

    /**
     * Returns false before attach. Only these four states count as under way; idle, preparing,
     * prepared, error and completed do not.
     */
    private boolean isPlayingState() {
        if (mControlWrapper == null) {
            return false;
        }
        int state = mControlWrapper.getCurrentPlayState();
        return state == SuperPlayerView.STATE_PLAYING || state == SuperPlayerView.STATE_PAUSED
                || state == SuperPlayerView.STATE_BUFFERING || state == SuperPlayerView.STATE_BUFFERED;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // The icon's selected state mirrors playing: true while playing, false once paused.
            case SuperPlayerView.STATE_PLAYING:
                ivPlay.setSelected(true);
                break;
            case SuperPlayerView.STATE_PAUSED:
                ivPlay.setSelected(false);
                break;
            // A buffering state does not tell play from pause, so the wrapper's isPlaying decides;
            // before attach it reads as not playing.
            case SuperPlayerView.STATE_BUFFERING:
            case SuperPlayerView.STATE_BUFFERED:
                ivPlay.setSelected(mControlWrapper != null && mControlWrapper.isPlaying());
                break;
            // Any other state hides the bar at once, and show will not bring it back until
            // playback is under way again.
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Only PLAYER_FULL_SCREEN counts as full; every other player state gets the normal layout.
        // In full screen the send bar and danmu button replace the spacer, otherwise the spacer
        // returns.
        boolean full = playerState == SuperPlayerView.PLAYER_FULL_SCREEN;
        ivFullScreen.setSelected(full);
        layoutSend.setVisibility(full ? VISIBLE : GONE);
        space.setVisibility(full ? GONE : VISIBLE);
        ivDanmuSetting.setVisibility(full ? VISIBLE : GONE);
    }

    @Override
    public void adjustView(int requestOrien, int statuBarHeight) {
        // Pads the bottom row on the status bar's side: left in landscape, right in reverse
        // landscape; for example statuBarHeight 60 in reverse landscape gives a right padding of
        // 60. Portrait clears it.
        if (requestOrien == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            bottomContainer.setPadding(statuBarHeight, 0, 0, 0);
        } else if (requestOrien == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            bottomContainer.setPadding(0, 0, statuBarHeight, 0);
        } else {
            bottomContainer.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar, but unlocking does not show it; it reappears on the next show
        // call.
        if (isLocked) {
            setVisibility(GONE);
        }
    }

    /**
     * Implemented by the owner to react after the full-screen button has toggled the player.
     */
    public interface OnScreenOrientationListener {
        void onScreenOrientation(boolean isFullScreen);
    }
}
