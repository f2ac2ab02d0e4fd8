/*
 * Reads and clears the system clipboard, turning every failure into an empty result so callers
 * need no checks of their own.
 */
package com.yb.ballworld.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardUtil {

    /**
     * Text of the primary clip, or "" when there is none.
     */
    public static String getText(Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null || !cm.hasPrimaryClip()) return "";
            ClipData clip = cm.getPrimaryClip();
            // An empty clip has no item 0 to read.
            if (clip == null || clip.getItemCount() == 0) return "";
            // coerceToText also turns a URI or intent item into text, so clips that are not plain
            // text still give a string.
            CharSequence text = clip.getItemAt(0).coerceToText(context);
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void clear(Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) return;
            // clearPrimaryClip exists only from API 28; older systems get an empty plain-text clip
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cm.clearPrimaryClip();
            } else {
                cm.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
