/*
 * Carries a third-party login's profile. openId is only read, while thirdType, platform, nickName
 * and headImg can be set after creation. platform has no getter, so it cannot be read back through
 * this class.
 */
package com.yb.ballworld.user.data;

public class ThirdLoginData {
    private String openId;
    private String nickName;
    private String headImg;
    private String thirdType;
    private int platform;

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
