/*
 * One-line notice naming the new definition, hidden after a fixed delay or as soon as the player
 * goes idle or fails.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseControlView;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.baselib.R;

/**
 * Short notice that the stream has switched to another definition; it goes away by itself.
 */
public class ResolutionPromptView extends BaseControlView {

    /**
     * How long, in milliseconds, the notice stays up after the latest show call.
     */
    private static final long SHOW_TIME_MS = 3000;

    private final TextView tvPrompt;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public ResolutionPromptView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.resolution_prompt_view_layout, this, true);
        tvPrompt = findViewById(R.id.tv_resolution_prompt);
    }

    public void show(String definition) {
        tvPrompt.setText(getResources().getString(R.string.video_resolution_prompt, definition));
        setVisibility(VISIBLE);
        // Removing the pending hide first restarts the timer: two shows one second apart keep the
        // notice up until three seconds after the second, not the first.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_TIME_MS);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == SuperPlayerView.STATE_IDLE || playState == SuperPlayerView.STATE_ERROR) {
            // The pending hide is dropped too, so no hide runs later from an earlier show.
            removeCallbacks(hideRunnable);
            setVisibility(GONE);
        }
    }
}
