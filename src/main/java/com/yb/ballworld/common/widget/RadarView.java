/*
 * setRegionData replaces the value array and invalidates. onDraw then draws four concentric
 * polygon rings, the spokes from the centre, and the value polygon filled and outlined. pointX and
 * pointY turn an axis index and a radius into screen coordinates through angle. Because angle
 * depends on the current array length, the number of axes follows the data.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar chart: a web with one axis per value (the first points up, then clockwise) and the values
 * as a filled polygon, on a 0..100 scale (or the largest value if that is bigger).
 */
public class RadarView extends View {

    private static final int LAYERS = 4;
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint regionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Five zero values until data is set, so the view draws an empty five-axis web.
     */
    private Double[] data = {0d, 0d, 0d, 0d, 0d};

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.parseColor("#DDDDDD"));
        webPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        regionPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setRegionData(Double[] data) {
        // Null or fewer than three values are ignored and the previous data is kept; the given
        // array is stored as is, not copied.
        if (data != null && data.length >= 3) {
            this.data = data;
            invalidate();
        }
    }

    private float pointX(float cx, float r, int i) {
        return (float) (cx + r * Math.cos(angle(i)));
    }

    private float pointY(float cy, float r, int i) {
        return (float) (cy + r * Math.sin(angle(i)));
    }

    private double angle(int i) {
        // The step is 2π/n, and the −π/2 shift puts axis 0 straight up because screen y grows
        // downward; with 5 axes, axis 1 sits at −18°, to the right of the top.
        return 2 * Math.PI / data.length * i - Math.PI / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = data.length;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // 90% of half the smaller padded side, drawn about the view's centre.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        for (int layer = 1; layer <= LAYERS; layer++) {
            // Rings at 1/4, 2/4, 3/4 and all of the radius.
            float r = radius * layer / LAYERS;
            path.reset();
            for (int i = 0; i < n; i++) {
                if (i == 0) {
                    path.moveTo(pointX(cx, r, i), pointY(cy, r, i));
                } else {
                    path.lineTo(pointX(cx, r, i), pointY(cy, r, i));
                }
            }
            path.close();
            canvas.drawPath(path, webPaint);
        }
        // The scale is 100 unless a value exceeds it; values 50 and 120 give radii of 50/120 and
        // 120/120 of the full radius.
        double max = 100;
        for (Double d : data) {
            if (d != null && d > max) {
                max = d;
            }
        }
        path.reset();
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, pointX(cx, radius, i), pointY(cy, radius, i), webPaint);
            // Null and negative values sit at the centre.
            double v = data[i] == null ? 0 : Math.max(0, data[i]);
            float r = (float) (radius * v / max);
            if (i == 0) {
                path.moveTo(pointX(cx, r, i), pointY(cy, r, i));
            } else {
                path.lineTo(pointX(cx, r, i), pointY(cy, r, i));
            }
        }
        path.close();
        regionPaint.setStyle(Paint.Style.FILL);
        regionPaint.setColor(Color.parseColor("#664E8DF5"));
        canvas.drawPath(path, regionPaint);
        regionPaint.setStyle(Paint.Style.STROKE);
        regionPaint.setColor(Color.parseColor("#4E8DF5"));
        canvas.drawPath(path, regionPaint);
    }
}
