/*
 * Bundles a mode code, a Uri and a path string. All three fields are public and can be changed
 * after construction.
 */
package com.yb.ballworld.baselib.data.event;

import android.net.Uri;

public class PhotoCameraUserAuthenticationBean {
    /** 1: picked from the album (uri, pathStr set), 2: camera shot, 3: crop done. */
    public int photo_or_camera;
    public Uri uri;
    public String pathStr;

    public PhotoCameraUserAuthenticationBean(int photo_or_camera, Uri uri, String pathStr) {
        this.photo_or_camera = photo_or_camera;
        this.uri = uri;
        this.pathStr = pathStr;
    }
}
