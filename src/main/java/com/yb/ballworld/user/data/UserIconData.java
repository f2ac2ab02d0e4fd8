/*
 * Gson-mapped holder pairing an image string with a selected flag, read and toggled through plain
 * getters and setters.
 */
package com.yb.ballworld.user.data;

import com.google.gson.annotations.SerializedName;

public class UserIconData {

    @SerializedName("strImage")
    private String strImage;//图标

    /**
     * Starts unselected unless the JSON or setClick sets it; the setter is named setClick, not
     * setIsClick.
     */
    @SerializedName("isClick")
    private boolean isClick = false;//是否被点击选中

    public String getStrImage() {
        return strImage;
    }

    public void setStrImage(String strImage) {
        this.strImage = strImage;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
