/*
 * Gson-parsed transfer history: a list of per-transfer rows plus a top-level fee and its unit kept
 * as separate strings.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FootballPlayerTransferRecord {
    @SerializedName("list")
    public List<TransferBean> list;
    /**
     * Kept as text: no number is parsed from it, and the unit lives in transferFeeUnit.
     */
    @SerializedName("transferFee")
    public String transferFee;
    @SerializedName("transferFeeUnit")
    public String transferFeeUnit;

    public static class TransferBean {
        @SerializedName("transferTime")
        public String transferTime;
        @SerializedName("fromTeamName")
        public String fromTeamName;
        @SerializedName("toTeamName")
        public String toTeamName;
        /**
         * A per-row fee string, separate from the top-level transferFee; nothing here relates the
         * two.
         */
        @SerializedName("transferFee")
        public String transferFee;
    }
}
