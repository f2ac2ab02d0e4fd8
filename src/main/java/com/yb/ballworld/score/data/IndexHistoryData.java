/*
 * Gson target for an odds history: the rows under "list" and one extra string under "valuex",
 * which also has a setter.
 */
package com.yb.ballworld.score.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class IndexHistoryData {
    @SerializedName("list")
    public List<IndexHistoryItem> list;
    @SerializedName("valuex")
    private String valuex;

    public String getValuex() {
        return valuex;
    }

    public void setValuex(String valuex) {
        this.valuex = valuex;
    }
}
