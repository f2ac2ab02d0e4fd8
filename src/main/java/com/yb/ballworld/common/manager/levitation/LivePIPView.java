/*
 * Control layer over the floating player. A cross in the top-end corner closes the picture in
 * picture and releases its player. A tap anywhere else opens the anchor's live room, tagged as
 * coming from the small window.
 */
package com.yb.ballworld.common.manager.levitation;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseControlView;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;

/** The small window's controls: a tap returns to the room, the cross closes the window. */
public class LivePIPView extends BaseControlView {
    /**
     * Set as the launch source so the room can tell it was reopened from the small window.
     */
    static final int FROM_PIP = 100;
    private String anchorId;

    public LivePIPView(Context context) {
        super(context);
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(v -> PIPManager.getInstance().dismiss());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setOnClickListener(v -> {
            // anchorId must be set through setAnchorId before a tap; otherwise the room is opened
            // with null.
            LiveParams params = new LiveParams(anchorId);
            params.setFrom(FROM_PIP);
            LiveLauncher.toLiveActivity(getContext(), params);
        });
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
