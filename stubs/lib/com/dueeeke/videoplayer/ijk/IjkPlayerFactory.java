// Stand-in for DKPlayer's IjkPlayerFactory (fork library not served; no native ijkplayer on the JVM).
package com.dueeeke.videoplayer.ijk;

import android.net.Uri;
import android.text.TextUtils;

import com.dueeeke.videoplayer.player.PlayerFactory;

import java.io.File;

public class IjkPlayerFactory extends PlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    /** ijkplayer opens network streams (http, https, rtmp, rtsp) and local files. */
    @Override
    public boolean canOpen(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath() != null && new File(uri.getPath()).isFile();
        }
        return scheme.matches("(?i)https?|rtmp|rtsp") && !TextUtils.isEmpty(uri.getHost());
    }
}
