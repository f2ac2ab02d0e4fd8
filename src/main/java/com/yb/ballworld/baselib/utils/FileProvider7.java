/*
 * Builds a Uri that another app can open for a local file, using the app's FileProvider on Android
 * 7 and later and a plain file URI before that.
 */
package com.yb.ballworld.baselib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URIs for files handed to other apps (camera, crop) through the app's FileProvider
 * ("<package>.fileProvider").
 */
public class FileProvider7 {
    public static final FileProvider7 INSTANCE = new FileProvider7();

    private FileProvider7() {
    }

    public Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The authority must match the provider declared under the package name with the
                // ".fileProvider" suffix.
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            } catch (IllegalArgumentException e) {
                // No provider entry covers the file; a file URI still works inside the app.
                e.printStackTrace();
            }
        }
        // Reached before Android 7, or when the provider rejects the file.
        return Uri.fromFile(file);
    }
}
