/*
 * Back button overlay whose tap goes to a listener set later; its padding follows orientation and
 * its visibility follows the lock alone.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dueeeke.videocontroller.component.BaseControlView;
import com.yb.ballworld.baselib.R;

/**
 * Back button at the top left of the player. It is the only control left on a hidden stream, so it
 * stays up whatever the play state; only the lock hides it.
 */
public class AnchorBackView extends BaseControlView {

    private final ViewGroup container;
    private View.OnClickListener listener;

    public AnchorBackView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.anchor_back_view_layout, this, true);
        container = findViewById(R.id.back_container);
        // The inner listener reads the field at tap time, so setOnBackClickListener may be called
        // before or after construction; with no listener set, a tap does nothing.
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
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
    public void adjustView(int requestOrien, int statuBarHeight) {
        // In landscape the status bar height becomes the left padding, so a 24px bar gives 24px;
        // reverse landscape and portrait both reset the padding to zero.
        if (requestOrien == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            container.setPadding(statuBarHeight, 0, 0, 0);
        } else {
            container.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Play state never changes this view, so unlocking always brings the button back.
        setVisibility(isLocked ? GONE : VISIBLE);
    }
}
