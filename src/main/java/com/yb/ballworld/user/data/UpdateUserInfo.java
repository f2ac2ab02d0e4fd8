/*
 * Holds one profile change request: a type plus mobile, password, nick name, image and personal
 * description, all set once by the constructor and never changed; only the type can be read back.
 */
package com.yb.ballworld.user.data;

public class UpdateUserInfo {
    private int type;
    private String mobile;
    private String password;
    private String nickName;
    private String img;
    private String personalDesc;

    public UpdateUserInfo(int type, String mobile, String password, String nickName, String img, String personalDesc) {
        this.type = type;
        this.mobile = mobile;
        this.password = password;
        this.nickName = nickName;
        this.img = img;
        this.personalDesc = personalDesc;
    }

    public int getType() {
        return type;
    }
}
