package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.yb.ballworld.baselib.R;

/**
 * Back button at the top left of the player. It is the only control left on a hidden stream, so it
 * stays up whatever the play state; only the lock hides it.
 */
public class AnchorBackView extends FrameLayout implements IControlComponent {

    private final ViewGroup container;
    private final ImageView ivBack;
    private View.OnClickListener listener;

    public AnchorBackView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.anchor_back_view_layout, this, true);
        container = findViewById(R.id.back_container);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        this.listener = listener;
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
        if (requestOrien == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            container.setPadding(statuBarHeight, 0, 0, 0);
        } else {
            container.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        setVisibility(isLocked ? GONE : VISIBLE);
    }
}
