/*
 * A single static call into Glide that returns a directory for a context.
 */
package com.yb.ballworld.common.glide.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageUtils {
    /** Glide's disk cache folder. */
    public static File getImageCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }
}
