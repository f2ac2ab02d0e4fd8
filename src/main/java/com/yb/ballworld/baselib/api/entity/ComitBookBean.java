/*
 * Holds one book entry whose Gson keys match the field names. It has getters only and no setters,
 * so code outside the class cannot assign these private fields.
 */
package com.yb.ballworld.baselib.api.entity;

import com.google.gson.annotations.SerializedName;

public class ComitBookBean {
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("top")
    private boolean top;
    @SerializedName("addTime")
    private long addTime;
    /**
     * A flag stored as an int, unlike top, so callers compare it with a number and not a boolean.
     */
    @SerializedName("isDefault")
    private int isDefault;

    public String getBookId() {
        return bookId;
    }

    public boolean isTop() {
        return top;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
