package com.yb.ballworld.user.data;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a title, a hint string and an int resId as Gson-mapped fields, built either by the
 * constructor or by Gson and changed through plain setters.
 */
public class UserWealthItem {

    @SerializedName("title")
    private String title;

    @SerializedName("hintTxt")
    private String hintTxt;

    @SerializedName("resId")
    private int resId;

    /**
     * Argument order is title, hintTxt, resId; the assignments run in a different order, which has
     * no effect since they are independent.
     */
    public UserWealthItem(String title, String hintTxt, int resId) {
        this.hintTxt = hintTxt;
        this.title = title;
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHintTxt() {
        return hintTxt;
    }

    public void setHintTxt(String hintTxt) {
        this.hintTxt = hintTxt;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
