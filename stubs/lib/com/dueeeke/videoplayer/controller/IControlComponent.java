// Stand-in for the DKPlayer fork's IControlComponent (library not served): a view hosted by a video controller.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    View getView();

    /** Controller shown: anim is the fade-in. */
    void show(Animation anim);

    /** Controller hidden: anim is the fade-out. */
    void hide(Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    /** requestOrien: an ActivityInfo.SCREEN_ORIENTATION_* value; statuBarHeight: the inset to keep clear. */
    void adjustView(int requestOrien, int statuBarHeight);

    /** Milliseconds; duration is 0 for a stream. */
    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
