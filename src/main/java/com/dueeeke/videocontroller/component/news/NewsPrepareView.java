/*
 * Cover for a list video that follows the play state: idle shows the thumbnail and play button,
 * preparing swaps the button for a spinner, and every later state hides the whole cover. The
 * thumbnail URL and the loader callback must be set before the idle state arrives, because the
 * image is loaded only then.
 */
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.BaseControlView;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.baselib.R;

/**
 * Cover of a news video: the thumbnail with a play button, a spinner while the video opens. When a
 * player goes back to idle the cover is shown again and its thumbnail reloaded through the
 * callback. Taps on the cover reach the list item underneath until a player is attached; then the
 * play button starts it.
 */
public class NewsPrepareView extends BaseControlView {

    private final ImageView thumb;
    private final View ivStartPlay;
    private final View pbLoading;
    /**
     * Passed to the callback unchanged; null if never set.
     */
    private String thumbURL;
    private OnLoadThumbCallback onLoadThumbCallback;

    public NewsPrepareView(Context context) {
        this(context, null);
    }

    public NewsPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.news_prepare_view_layout, this, true);
        thumb = findViewById(R.id.thumb);
        ivStartPlay = findViewById(R.id.iv_start_play);
        pbLoading = findViewById(R.id.pb_loading);
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }

    public void setOnLoadThumbCallback(OnLoadThumbCallback callback) {
        this.onLoadThumbCallback = callback;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        super.attach(controlWrapper);
        // mControlWrapper is set just above, so it is non-null inside this handler; attaching
        // again replaces the listener.
        ivStartPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.start();
            }
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case SuperPlayerView.STATE_IDLE:
                setVisibility(VISIBLE);
                ivStartPlay.setVisibility(VISIBLE);
                pbLoading.setVisibility(GONE);
                // The callback does the loading, so this view holds no image library; with no
                // callback the thumbnail keeps whatever image it last had.
                if (onLoadThumbCallback != null) {
                    onLoadThumbCallback.onLoadThumb(thumb, thumbURL);
                }
                break;
            case SuperPlayerView.STATE_PREPARING:
                setVisibility(VISIBLE);
                ivStartPlay.setVisibility(GONE);
                pbLoading.setVisibility(VISIBLE);
                break;
            // Prepared, playing and every later state hide the whole cover.
            default:
                setVisibility(GONE);
                break;
        }
    }

    public interface OnLoadThumbCallback {
        void onLoadThumb(ImageView imageView, String thumbURL);
    }
}
