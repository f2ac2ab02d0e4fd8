/*
 * Gson-mapped wrapper around the single registTicket string, with a plain getter and setter.
 */
package com.yb.ballworld.user.data;

import com.google.gson.annotations.SerializedName;

public class UserTicket {

    /**
     * 首次注册奖励
     */
    @SerializedName("registTicket")
    private String registTicket;

    public String getRegistTicket() {
        return registTicket;
    }

    public void setRegistTicket(String registTicket) {
        this.registTicket = registTicket;
    }
}
