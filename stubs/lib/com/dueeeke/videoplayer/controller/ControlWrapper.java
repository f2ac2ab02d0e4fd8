// Stand-in for the DKPlayer fork's ControlWrapper (library not served): what a component may ask of the player and
// of the controller that hosts it.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.tencent.superplayer.SuperPlayerView;

public class ControlWrapper {

    private final SuperPlayerView mPlayer;
    private final BaseVideoController mController;

    public ControlWrapper(SuperPlayerView player, BaseVideoController controller) {
        mPlayer = player;
        mController = controller;
    }

    public void start() {
        mPlayer.start();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void togglePlay() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }

    public void replay() {
        mPlayer.replay();
    }

    public int getCurrentPlayState() {
        return mPlayer.getCurrentPlayState();
    }

    public boolean isFullScreen() {
        return mPlayer.isFullScreen();
    }

    /** Landscape and full screen, or back to portrait. */
    public void toggleFullScreen(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mPlayer.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mPlayer.stopFullScreen();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mPlayer.startFullScreen();
        }
    }

    public boolean isShowing() {
        return mController.isShowing();
    }

    public void hide() {
        mController.hide();
    }

    public void showDanmu() {
        if (mPlayer instanceof DanmukuVideoView) {
            ((DanmukuVideoView) mPlayer).showDanmu();
        }
    }

    public void hideDanmu() {
        if (mPlayer instanceof DanmukuVideoView) {
            ((DanmukuVideoView) mPlayer).hideDanmu();
        }
    }

    public void setDanmuMaxLines(int maxLines) {
        if (mPlayer instanceof DanmukuVideoView) {
            ((DanmukuVideoView) mPlayer).setDanmuMaxLines(maxLines);
        }
    }

    public void setDanmuTextSize(float textSizePx) {
        if (mPlayer instanceof DanmukuVideoView) {
            ((DanmukuVideoView) mPlayer).setDanmuTextSize(textSizePx);
        }
    }

    public void setDanmuAlpha(float alpha) {
        if (mPlayer instanceof DanmukuVideoView) {
            ((DanmukuVideoView) mPlayer).setDanmuAlpha(alpha);
        }
    }

    /** Tells every danmu settings component the new danmu state (0, 1 or 2, see IDanmuSettingComponent). */
    public void onDanmuStateChange(int state) {
        for (IControlComponent c : mController.getControlComponents()) {
            if (c instanceof IDanmuSettingComponent) {
                ((IDanmuSettingComponent) c).onDanmuStateChange(state);
            }
        }
    }

    public void showDanmuSetting(boolean show) {
        if (show) {
            mController.hide();
        }
        for (IControlComponent c : mController.getControlComponents()) {
            if (c instanceof IDanmuSettingComponent) {
                ((IDanmuSettingComponent) c).showSetting(show);
            }
        }
    }
}
