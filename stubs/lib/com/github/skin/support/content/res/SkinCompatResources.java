// Stand-in for skin-support's SkinCompatResources (library not served): default skin only, resources from the app itself.
package com.github.skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.skin.support.utils.SkinPreference;

public class SkinCompatResources {
    private static final SkinCompatResources INSTANCE = new SkinCompatResources();

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    public boolean isDefaultSkin() {
        return SkinPreference.getInstance().isDefaultSkin();
    }

    /**
     * App's own color only; skin-support first looks the name up in a loaded non-default skin.
     */
    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
