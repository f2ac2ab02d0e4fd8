/*
 * Rewrites its own text through the listener, using the stored time. It does this at once and then
 * every 60 seconds through a Runnable that reposts itself, until the view is detached.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view showing a time (say "3分钟前") that its listener re-words once a minute while shown. */
public class TimerTextView extends AppCompatTextView {
    private long time;
    private OnTimeRefreshListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (listener != null) setText(listener.onTimeRefresh(time));
            postDelayed(this, 60_000);
        }
    };

    public interface OnTimeRefreshListener {
        String onTimeRefresh(long time);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long time, OnTimeRefreshListener listener) {
        this.time = time;
        this.listener = listener;
        // Removing the pending tick first keeps a single repost chain when setTime is called
        // again.
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so a detached view gets no more posts; the chain restarts only on
        // another setTime call.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
