/*
 * Paged response of wallet spending records: it reuses the list handling of ResponseListBean with
 * WallSpendListData as the element type. Each element is a Gson-mapped record of amount, flow
 * status, flow type, time, id, type name, image and a status type. Only getFlowTypeName routes its
 * field through DefaultV.stringV; the other getters return the raw field, which stays null when
 * the JSON omits it.
 */
package com.yb.ballworld.user.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.data.bean.ResponseListBean;

public class WallSpendData extends ResponseListBean<WallSpendData.WallSpendListData> {
    /**
     * Non-static inner class, so each instance is tied to an enclosing WallSpendData.
     */
    public class WallSpendListData {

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

        /**
         * Kept separate from flowStatus and reached only through getStatus and setStatus, not a
         * getter named after the field.
         */
        @SerializedName("flowStatusType")
        private String flowStatusType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFlowTypeName() {
            // Unlike the other getters in this class, this one passes its field through
            // DefaultV.stringV instead of returning it directly.
            return DefaultV.stringV(flowTypeName);
        }

        public void setFlowTypeName(String flowTypeName) {
            this.flowTypeName = flowTypeName;
        }

        public String getFlowTypeImg() {
            return flowTypeImg;
        }

        public void setFlowTypeImg(String flowTypeImg) {
            this.flowTypeImg = flowTypeImg;
        }

        public String getFlowStatus() {
            return flowStatus;
        }

        public String getStatus() {
            return flowStatusType;
        }

        public void setStatus(String status) {
            this.flowStatusType = status;
        }

        public void setFlowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFlowType() {
            return flowType;
        }

        public void setFlowType(String flowType) {
            this.flowType = flowType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
