/*
 * Colour arithmetic for the status bar.
 */
package com.yb.ballworld.common.statusbar;

import android.graphics.Color;

public class ColorUtil {
    /** The two colours half and half (alpha included). */
    public static int mixColor(int a, int b) {
        // Each channel is averaged with integer division, so alpha 255 and 128 give 191.
        return Color.argb((Color.alpha(a) + Color.alpha(b)) / 2, (Color.red(a) + Color.red(b)) / 2,
                (Color.green(a) + Color.green(b)) / 2, (Color.blue(a) + Color.blue(b)) / 2);
    }
}
