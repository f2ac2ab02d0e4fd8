/*
 * Draws a laid-out view into an ARGB_8888 bitmap of its current size, saves it under target, and
 * reports the path, the size and a rough colour count.
 */
package com.pelrorex.douqiu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/** Draws a view into a bitmap and writes it as PNG. */
final class Screens {
    private Screens() {}

    static Bitmap capture(View view, String fileName) throws IOException {
        // The view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // When the basedir property is set, the file goes under that folder's target directory;
        // otherwise the working directory is used.
        File out = new File(System.getProperty("basedir", "."), "target/" + fileName);
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight()
                + ", distinct colours: " + distinctColours(bitmap));
        return bitmap;
    }

    static int distinctColours(Bitmap bitmap) {
        Set<Integer> colours = new HashSet<>();
        // Every second pixel in each direction is sampled, a quarter of the image; a 1080x1920
        // view reads 540x960 pixels. A count of 1 means every sampled pixel had the same colour.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        return colours.size();
    }
}
