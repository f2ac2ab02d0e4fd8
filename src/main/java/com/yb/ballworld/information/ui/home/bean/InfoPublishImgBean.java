/*
 * Wraps one image Uri, with a getter but no setter.
 */
package com.yb.ballworld.information.ui.home.bean;

import android.net.Uri;

public class InfoPublishImgBean {
    private Uri uri;

    public Uri getUri() {
        return uri;
    }
}
