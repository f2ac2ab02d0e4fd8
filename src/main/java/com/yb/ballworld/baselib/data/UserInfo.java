package com.yb.ballworld.baselib.data;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private Long uid;
    private String token;
    private String ticket;
    private String userName;
    private String nickName;
    private String img;
    private String mobile;
    private String areaNo;
    private String personalDesc;
    private String inviteUrl;
    private String isRes;
    private String modifyPwd;

    public Long getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getPersonalDesc() {
        return personalDesc;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getIsRes() {
        return isRes;
    }

    public String getModifyPwd() {
        return modifyPwd;
    }

    public void setModifyPwd(String modifyPwd) {
        this.modifyPwd = modifyPwd;
    }
}
