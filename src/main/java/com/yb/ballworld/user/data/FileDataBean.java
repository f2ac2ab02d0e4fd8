/*
 * Holds one image URL, readable through its getter and never assigned by the class itself.
 */
package com.yb.ballworld.user.data;

public class FileDataBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
