/*
 * Gson-mapped withdrawal account record with account, bank, identity, name, status and user id
 * fields, all strings. Every getter passes its field through DefaultV.stringV, and the setters
 * store values unchanged, so that handling is applied only on read and never to the stored field.
 */
package com.yb.ballworld.user.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class WithdrawalAccount {

    /**
     * Fields keep whatever Gson or the setters put in them, null included; only the getters apply
     * DefaultV.stringV.
     */
    @SerializedName("account")
    private String account;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("bankType")
    private String bankType;
    @SerializedName("id")
    private String id;
    @SerializedName("idCard")
    private String idCard;
    @SerializedName("name")
    private String name;
    /**
     * Status is kept as a string; this class does not interpret its values.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("userId")
    private String userId;

    public String getAccount() {
        return DefaultV.stringV(account);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBankName() {
        return DefaultV.stringV(bankName);
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankType() {
        return DefaultV.stringV(bankType);
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getId() {
        // The id goes through the same DefaultV.stringV handling as every other field, unlike
        // WalletRecordDetail.getId.
        return DefaultV.stringV(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCard() {
        return DefaultV.stringV(idCard);
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return DefaultV.stringV(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return DefaultV.stringV(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
