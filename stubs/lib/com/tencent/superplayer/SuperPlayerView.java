// Stand-in for Tencent's SuperPlayerView as the DKPlayer fork uses it (base of its video views): no decoder runs;
// it keeps the url, headers, play and player states, and reports state changes to its controller and listener.
package com.tencent.superplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.io.File;
import java.util.Map;

public class SuperPlayerView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * This stub never enters STATE_BUFFERING or STATE_BUFFERED, which a decoding player reports
     * while it waits for data.
     */
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    protected final FrameLayout mPlayerContainer;
    protected BaseVideoController mVideoController;
    private OnStateChangeListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUrl;
    private Map<String, String> mHeaders;
    private int mCurrentPlayState = STATE_IDLE;
    private int mCurrentPlayerState = PLAYER_NORMAL;
    private boolean mIsFullScreen;
    /** Played time before the current run, and the clock at which the current run started. */
    private long mPlayedMs;
    private long mPlayStartedAt;

    /**
     * Posted to the main looper, so once canOpen has passed, preparing always succeeds on the next
     * loop turn, where a decoder takes time and can still fail.
     */
    private final Runnable mPrepared = new Runnable() {
        @Override
        public void run() {
            setPlayState(STATE_PREPARED);
            startInPlaybackState();
        }
    };

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public String getmUrl() {
        return mUrl;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    /** From idle the source is opened; a prepared or paused player resumes. */
    public void start() {
        if (mCurrentPlayState == STATE_IDLE) {
            startPrepare();
        } else if (mCurrentPlayState == STATE_PREPARED || mCurrentPlayState == STATE_PAUSED) {
            startInPlaybackState();
        }
    }

    /** Opens the same source again, e.g. after an error or the end of a stream. */
    public void replay() {
        mHandler.removeCallbacks(mPrepared);
        mPlayedMs = 0;
        startPrepare();
    }

    private void startPrepare() {
        mPlayerContainer.setKeepScreenOn(true);
        setPlayState(STATE_PREPARING);
        if (!canOpen(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        // Opening the source is asynchronous, as with a real decoder.
        mHandler.post(mPrepared);
    }

    /** Whether the source can be opened: a network stream or an existing local file. */
    private boolean canOpen(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("/")) {
            return new File(url).isFile();
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if ("file".equals(scheme)) {
            return uri.getPath() != null && new File(uri.getPath()).isFile();
        }
        return ("http".equals(scheme) || "https".equals(scheme) || "rtmp".equals(scheme) || "rtsp".equals(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    private void startInPlaybackState() {
        mPlayStartedAt = SystemClock.elapsedRealtime();
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (isPlaying()) {
            mPlayedMs = getCurrentPosition();
            setPlayState(STATE_PAUSED);
            mPlayerContainer.setKeepScreenOn(false);
        }
    }

    public void release() {
        mHandler.removeCallbacks(mPrepared);
        mPlayerContainer.setKeepScreenOn(false);
        mPlayedMs = 0;
        if (mCurrentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING || mCurrentPlayState == STATE_BUFFERING
                || mCurrentPlayState == STATE_BUFFERED;
    }

    /** Milliseconds played so far. */
    public long getCurrentPosition() {
        // Counted on the elapsed-real-time clock rather than from decoded frames, so it rises at
        // real speed although no picture is drawn.
        return isPlaying() ? mPlayedMs + SystemClock.elapsedRealtime() - mPlayStartedAt : mPlayedMs;
    }

    /** Streams report no length. */
    public long getDuration() {
        // Fixed at 0 for every source, local files included, where a decoding player reports the
        // media length.
        return 0;
    }

    /** No sound is decoded here, so there is nothing to mute. */
    public void setMute(boolean isMute) {
    }

    /** The controller sits above the picture and any mask in the player container. */
    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Views that cover the picture, under the controller. */
    protected void addOverlay(View view) {
        int index = mVideoController != null ? mPlayerContainer.indexOfChild(mVideoController) : -1;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mPlayerContainer.addView(view, index < 0 ? mPlayerContainer.getChildCount() : index,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        if (mListener != null) {
            mListener.onPlayStateChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        if (mListener != null) {
            mListener.onPlayerStateChanged(playerState);
        }
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /** Moves the player container onto the activity's decor view and hides the system bars. */
    public void startFullScreen() {
        Activity activity = findActivity();
        if (mIsFullScreen || activity == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        removeView(mPlayerContainer);
        decorView.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIsFullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        Activity activity = findActivity();
        if (!mIsFullScreen || activity == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        decorView.removeView(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIsFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    /** The view may be built on the application context; the controller then knows the activity. */
    private Activity findActivity() {
        Activity activity = mVideoController != null ? PlayerUtils.scanForActivity(mVideoController.getContext()) : null;
        return activity != null ? activity : PlayerUtils.scanForActivity(getContext());
    }

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
