/*
 * Sends every load through one helper that gets a Glide request manager from the context or the
 * view and skips the load when the owning Activity is finishing or destroyed. Each call then
 * applies its own options for scaling, cropping and placeholders. The public methods differ only
 * in those options.
 */
package com.yb.ballworld.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads into ImageViews. "Origin" keeps the picture whole (fitCenter), "Wrap" fills the view
 * (centerCrop); avatars are circles. Without a placeholder resource a neutral grey shape stands in
 * while loading and on error.
 */
public class ImgLoadUtil {
    /**
     * Opaque ARGB colour shared by both placeholder shapes.
     */
    private static final int PLACEHOLDER_COLOR = 0xFFE8E8E8;

    /**
     * A fresh drawable per call, since one Drawable instance keeps a single callback and is not
     * shared between views.
     */
    private static Drawable rect() {
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }

    /**
     * Glide does not apply transformations to placeholders, so avatars get a placeholder that is
     * already round.
     */
    private static Drawable oval() {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(PLACEHOLDER_COLOR);
        return d;
    }

    /**
     * The same image serves while loading and on failure, so an error looks like a pending load.
     */
    private static RequestOptions holder(int resId) {
        return new RequestOptions().placeholder(resId).error(resId);
    }

    private static RequestOptions holder(Drawable d) {
        return new RequestOptions().placeholder(d).error(d);
    }

    private static RequestManager with(Context context, ImageView view) {
        // A null context falls back to the view's; load has already rejected a null view.
        Context c = context != null ? context : view.getContext();
        // Unwraps wrappers such as a theme wrapper until an Activity appears, so the request
        // follows that screen's lifecycle; without one, Glide ties it to the application.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            // Stops on a missing base or a wrapper that returns itself, which would otherwise loop
            // forever.
            if (base == null || base == c) break;
            c = base;
        }
        // Glide refuses to start a load for a destroyed Activity, so such loads are skipped.
        if (c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed())) {
            return null;
        }
        return Glide.with(c);
    }

    private static void load(Context context, Object model, ImageView view, RequestOptions options) {
        if (view == null) return;
        RequestManager rm = with(context, view);
        if (rm == null) return;
        rm.load(model).apply(options).into(view);
    }

    public static void loadOrigin(Context context, Object model, ImageView view) {
        // fitCenter shows the whole picture, leaving empty bands when the aspect ratios differ.
        load(context, model, view, holder(rect()).fitCenter());
    }

    public static void loadOrigin(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, holder(placeholder).fitCenter());
    }

    /** An image picked to be added to a post: the local picture cropped to its square slot. */
    public static void loadOriginAdd(Context context, String url, ImageView view) {
        load(context, url, view, holder(rect()).centerCrop());
    }

    public static void loadOriginAvatar(Context context, String url, ImageView view) {
        // circleCrop crops to the view first and cuts a circle from the result.
        load(context, url, view, holder(oval()).circleCrop());
    }

    /** For views that draw their own round shape: the avatar is only cropped to fill. */
    public static void loadOriginAvatar2(Context context, String url, ImageView view) {
        // dontAnimate shows animated formats as a still image.
        load(context, url, view, holder(oval()).centerCrop().dontAnimate());
    }

    public static void loadOriginLeague(Context context, String url, ImageView view) {
        load(context, url, view, holder(oval()).fitCenter());
    }

    public static void loadWrap(Context context, String url, ImageView view) {
        load(context, url, view, holder(rect()).centerCrop());
    }

    public static void loadWrap(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, holder(placeholder).centerCrop());
    }

    public static void loadWrap(Context context, String url, ImageView view, int placeholder, int width, int height) {
        RequestOptions options = holder(placeholder).centerCrop();
        // Without both sizes, Glide sizes the image to the view.
        if (width > 0 && height > 0) options = options.override(width, height);
        load(context, url, view, options);
    }

    /** The given options decide the shape; the placeholder is used where they set none. */
    public static void loadWrap(Context context, String url, ImageView view, int placeholder, RequestOptions options) {
        load(context, url, view, holder(placeholder).apply(options));
    }

    public static void loadWrapAvatar(Context context, String url, ImageView view) {
        load(context, url, view, holder(oval()).circleCrop());
    }

    public static void loadWrapAvatar(Context context, String url, ImageView view, int width, int height) {
        RequestOptions options = holder(oval()).circleCrop();
        if (width > 0 && height > 0) options = options.override(width, height);
        load(context, url, view, options);
    }

    /** Live room covers: cropped to fill with slightly rounded corners. */
    public static void loadWrapLiveLogo(Context context, String url, ImageView view) {
        int radius = DisplayUtil.dp2px(4);
        // The image is cropped first and its corners rounded afterwards, so the rounding is cut
        // from the filled area; 4dp is 11px at density 2.75.
        load(context, url, view, holder(rect()).transform(new CenterCrop(), new RoundedCorners(radius)));
    }

    public static void loadWrapRectangle(Context context, String url, ImageView view) {
        load(context, url, view, holder(rect()).centerCrop());
    }

    public static void loadWrapTeamLogo(Context context, String url, ImageView view) {
        load(context, url, view, holder(oval()).fitCenter());
    }
}
