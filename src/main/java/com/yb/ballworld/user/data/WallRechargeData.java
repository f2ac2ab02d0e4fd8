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
    }
}
