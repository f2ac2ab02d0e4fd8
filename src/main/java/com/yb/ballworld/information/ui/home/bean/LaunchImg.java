/*
 * Describes one launch image: its file type, jump type and jump URL, a local file path, and a
 * Bitmap attached at run time.
 */
package com.yb.ballworld.information.ui.home.bean;

import android.graphics.Bitmap;

public class LaunchImg {
    private int fileType;
    private int jumpType;
    private String jumpUrl;
    private String localPath;
    /**
     * Transient, so serializers that honour the keyword, Gson among them by default, leave it out.
     */
    private transient Bitmap bitmap;

    public int getFileType() {
        return fileType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
