/*
 * Covers the activity's window with a blurred, darkened snapshot of itself. showPopBlur draws the
 * decor view into a bitmap one eighth its size, softens it with boxBlur and adds it on top as a
 * full-size ImageView. remove detaches it again. While the overlay field is set, showPopBlur does
 * nothing, so each show needs a remove before the next one.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lays a blurred, dimmed picture of the activity's screen over it while a dialog is shown.
 */
public class BlurScreenUtils {
    /**
     * The downscale factor. A 1080x1920 window gives a 135x240 bitmap, which FIT_XY stretches back
     * over the screen.
     */
    private static final int SCALE = 8;
    private final Activity activity;
    private ImageView overlay;

    public BlurScreenUtils(Activity activity) {
        this.activity = activity;
    }

    public void showPopBlur() {
        if (activity == null || activity.isFinishing() || overlay != null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int w = decor.getWidth() / SCALE;
        int h = decor.getHeight() / SCALE;
        overlay = new ImageView(activity);
        overlay.setScaleType(ImageView.ScaleType.FIT_XY);
        // Width or height is 0 before the decor view is laid out; the overlay is then added with
        // no picture.
        if (w > 0 && h > 0) {
            // Drawing at 1/8 size and stretching back gives the soft look; the box blur evens it.
            Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(small);
            canvas.scale(1f / SCALE, 1f / SCALE);
            decor.draw(canvas);
            boxBlur(small, 2);
            overlay.setImageBitmap(small);
        }
        // Tints the picture with black at alpha 0x66, which is about 40%.
        overlay.setColorFilter(Color.argb(0x66, 0, 0, 0));
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        // Cleared even when the overlay was never attached, so showPopBlur can run again.
        overlay = null;
    }

    /**
     * Averages each channel over a (2r+1)x(2r+1) square. With radius 2, n is always 25, because
     * coordinates past an edge are clamped: at x = 0 the edge column is counted three times.
     * Results go to dst so that every average uses unblurred input.
     */
    private static void boxBlur(Bitmap bmp, int radius) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        bmp.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -radius; dx <= radius; dx++) {
                        int c = src[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                dst[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        bmp.setPixels(dst, 0, w, 0, 0, w, h);
    }
}
