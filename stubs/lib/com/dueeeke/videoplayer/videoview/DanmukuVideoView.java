// Stand-in for the DKPlayer fork's DanmukuVideoView (library not served): a DKVideoView with a danmu layer of plain
// text rows over the picture, a definition name and masks.
package com.dueeeke.videoplayer.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.DKVideoView;

public class DanmukuVideoView extends DKVideoView {

    /** How long a danmu stays on screen. */
    private static final long DANMU_DURATION_MS = 8000;

    private final LinearLayout mDanmuLayer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mDefinitionName;
    private int mMaxLines;
    private float mTextSizePx;

    public DanmukuVideoView(Context context) {
        this(context, null);
    }

    public DanmukuVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mDanmuLayer = new LinearLayout(context);
        mDanmuLayer.setOrientation(LinearLayout.VERTICAL);
        addOverlay(mDanmuLayer);
    }

    public void setDefinitionName(String definitionName) {
        mDefinitionName = definitionName;
    }

    public String getDefinitionName() {
        return mDefinitionName;
    }

    /** Covers the picture (and the danmu) with a view, e.g. the page shown for a hidden stream. */
    public void addMask(View mask) {
        addOverlay(mask);
    }

    public void addDanmu(String text, int color) {
        TextView tv = newDanmuText(text);
        tv.setTextColor(color);
        show(tv);
    }

    /** A danmu drawn on a bubble made of a left cap, a stretched centre and a right cap. */
    public void addBubbleDanma(String text, Bitmap left, Bitmap center, Bitmap right) {
        LinearLayout bubble = new LinearLayout(getContext());
        bubble.setGravity(Gravity.CENTER_VERTICAL);
        ImageView leftView = new ImageView(getContext());
        leftView.setImageBitmap(left);
        TextView tv = newDanmuText(text);
        tv.setBackground(new BitmapDrawable(getResources(), center));
        ImageView rightView = new ImageView(getContext());
        rightView.setImageBitmap(right);
        bubble.addView(leftView);
        bubble.addView(tv);
        bubble.addView(rightView);
        show(bubble);
    }

    private TextView newDanmuText(String text) {
        TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizePx);
        tv.setShadowLayer(2, 1, 1, 0xFF000000);
        return tv;
    }

    /** Danmu show only while playing and switched on; past the line limit the oldest row leaves. */
    private void show(final View row) {
        if (!isPlaying() || mDanmuLayer.getVisibility() != VISIBLE) {
            return;
        }
        int limit = mMaxLines;
        if (limit <= 0 && mDanmuLayer.getHeight() > 0) {
            limit = Math.max(1, (int) (mDanmuLayer.getHeight() / (mTextSizePx * 1.5f)));
        }
        while (limit > 0 && mDanmuLayer.getChildCount() >= limit) {
            mDanmuLayer.removeViewAt(0);
        }
        mDanmuLayer.addView(row);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDanmuLayer.removeView(row);
            }
        }, DANMU_DURATION_MS);
    }

    public void showDanmu() {
        mDanmuLayer.setVisibility(VISIBLE);
    }

    public void hideDanmu() {
        mDanmuLayer.setVisibility(GONE);
        clearDanmuOnScreen();
    }

    public boolean isDanmuShown() {
        return mDanmuLayer.getVisibility() == VISIBLE;
    }

    /** 0 lets danmu use every row that fits. */
    public void setDanmuMaxLines(int maxLines) {
        mMaxLines = maxLines;
    }

    public void setDanmuTextSize(float textSizePx) {
        mTextSizePx = textSizePx;
    }

    public void setDanmuAlpha(float alpha) {
        mDanmuLayer.setAlpha(alpha);
    }

    public void clearDanmuOnScreen() {
        mHandler.removeCallbacksAndMessages(null);
        mDanmuLayer.removeAllViews();
    }

    @Override
    protected void setPlayState(int playState) {
        if (playState == STATE_IDLE || playState == STATE_ERROR) {
            clearDanmuOnScreen();
        }
        super.setPlayState(playState);
    }
}
