/*
 * Base for every overlay the video controller hosts: the controller calls attach once, then pushes
 * play state, player state, orientation, progress and lock changes. Every callback here does
 * nothing, so a subclass overrides only the events it reacts to, and getView hands the controller
 * this view itself.
 */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * A view the video controller hosts: keeps the controller it is attached to; a subclass overrides
 * only the events it reacts to.
 */
public abstract class BaseControlView extends FrameLayout implements IControlComponent {

    /**
     * Null until attach runs; subclasses must check it in click handlers, which can fire before
     * attach.
     */
    protected ControlWrapper mControlWrapper;

    protected BaseControlView(Context context) {
        super(context);
    }

    protected BaseControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Empty by default: a component that does not override show and hide keeps its visibility when
     * the controller toggles its bars.
     */
    @Override
    public void show(Animation anim) {
    }

    @Override
    public void hide(Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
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
