package com.yb.ballworld.user.data;

import com.google.gson.annotations.SerializedName;

/**
 * Amount entry with a selected flag, as used for a pickable list; the money string is set by the
 * constructor or by Gson.
 */
public class WalletMoneyList {

    /**
     * The first parameter is named title but is stored as money.
     */
    public WalletMoneyList(String title, boolean isSelect) {
        this.money = title;
        this.isSelect = isSelect;
    }

    @SerializedName("money")
    private String money;

    @SerializedName("isSelect")
    private boolean isSelect;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Only flips this entry's flag; keeping just one entry selected is left to whoever holds the
     * list.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
