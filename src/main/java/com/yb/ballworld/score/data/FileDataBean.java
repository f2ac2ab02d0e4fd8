/*
 * Gson target holding the one string read from the "imgUrl" key.
 */
package com.yb.ballworld.score.data;

import com.google.gson.annotations.SerializedName;

public class FileDataBean {
    @SerializedName("imgUrl")
    public String imgUrl;
}
