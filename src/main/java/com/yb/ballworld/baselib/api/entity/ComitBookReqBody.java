/*
 * Wraps a list of ComitBookBean under the key comitBookList. The getter hands back the held list
 * itself, which is null until it is filled.
 */
package com.yb.ballworld.baselib.api.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ComitBookReqBody {
    @SerializedName("comitBookList")
    private List<ComitBookBean> comitBookList;

    public List<ComitBookBean> getComitBookList() {
        return comitBookList;
    }
}
