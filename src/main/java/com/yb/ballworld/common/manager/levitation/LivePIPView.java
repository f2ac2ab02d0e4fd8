package com.yb.ballworld.common.manager.levitation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;

/** The small window's controls: a tap returns to the room, the cross closes the window. */
public class LivePIPView extends FrameLayout implements IControlComponent {
    static final int FROM_PIP = 100;
    private String anchorId;

    public LivePIPView(Context context) {
        super(context);
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(v -> PIPManager.getInstance().dismiss());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setOnClickListener(v -> {
            LiveParams params = new LiveParams(anchorId);
            params.setFrom(FROM_PIP);
            LiveLauncher.toLiveActivity(getContext(), params);
        });
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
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
