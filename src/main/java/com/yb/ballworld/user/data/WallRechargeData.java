/*
 * Nests one page of wallet flow records in three levels. The outer object holds the page, and the
 * page holds the records and a total count. Each record carries amount, channel name, status name
 * and creation date, all as strings, and everything is read only through getters.
 */
package com.yb.ballworld.user.data;

import java.util.List;

public class WallRechargeData {
    private WalletFlowVOIPageBean walletFlowVOIPage;

    public WalletFlowVOIPageBean getWalletFlowVOIPage() {
        return walletFlowVOIPage;
    }

    public static class WalletFlowVOIPageBean {
        private List<RecordsBean> records;
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class RecordsBean {
        /**
         * Amount is kept as a string, so its format and sign are shown exactly as received.
         */
        private String amount;
        private String channelName;
        private String statusName;
        private String createdDate;

        public String getAmount() {
            return amount;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
