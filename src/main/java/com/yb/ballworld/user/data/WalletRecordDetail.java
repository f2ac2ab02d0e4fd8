/*
 * Gson-mapped wallet record with the same core fields as a spending record but no status-type
 * field. Every getter except getId passes its field through DefaultV.stringV instead of returning
 * it raw. The setters store values unchanged, so that handling is applied only on read.
 */
package com.yb.ballworld.user.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class WalletRecordDetail {

    @SerializedName("amount")
    private String amount;

    @SerializedName("flowStatus")
    private String flowStatus;

    @SerializedName("flowType")
    private String flowType;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("id")
    private String id;

    @SerializedName("flowTypeName")
    private String flowTypeName;

    @SerializedName("flowTypeImg")
    private String flowTypeImg;

    public String getId() {
        // The one getter here returning its field directly, so it can yield null when the JSON has
        // no id.
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlowTypeName() {
        return DefaultV.stringV(flowTypeName);
    }

    public void setFlowTypeName(String flowTypeName) {
        this.flowTypeName = flowTypeName;
    }

    public String getFlowTypeImg() {
        return DefaultV.stringV(flowTypeImg);
    }

    public void setFlowTypeImg(String flowTypeImg) {
        this.flowTypeImg = flowTypeImg;
    }

    public String getFlowStatus() {
        return DefaultV.stringV(flowStatus);
    }

    public void setFlowStatus(String flowStatus) {
        this.flowStatus = flowStatus;
    }

    public String getAmount() {
        // Amount stays a string as sent, with no numeric parsing in this class.
        return DefaultV.stringV(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFlowType() {
        return DefaultV.stringV(flowType);
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getCreateTime() {
        return DefaultV.stringV(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
