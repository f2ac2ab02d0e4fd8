/*
 * Holds a user's uid and eleven string fields and implements Parcelable so the object can travel
 * in Intents and Bundles. writeToParcel writes the fields in a fixed order, the Parcel constructor
 * reads them back in that same order, and CREATOR is the hook Android uses to rebuild the object.
 */
package com.yb.ballworld.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;


public class UserInfo implements Parcelable {
    /**
     * uid, token, ticket, userName, inviteUrl and isRes have no setters, so this class assigns
     * them only in the Parcel constructor.
     */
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

    public UserInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go at the
     * same position in both methods, or every later field shifts.
     */
    protected UserInfo(Parcel in) {
        // uid is a boxed Long read with readValue, so a null written by writeValue comes back as
        // null instead of failing the way a primitive would.
        uid = (Long) in.readValue(Long.class.getClassLoader());
        token = in.readString();
        ticket = in.readString();
        userName = in.readString();
        nickName = in.readString();
        img = in.readString();
        mobile = in.readString();
        areaNo = in.readString();
        personalDesc = in.readString();
        inviteUrl = in.readString();
        isRes = in.readString();
        modifyPwd = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value's type, which lets a null uid round-trip; writeString and
        // readString likewise keep null strings.
        dest.writeValue(uid);
        dest.writeString(token);
        dest.writeString(ticket);
        dest.writeString(userName);
        dest.writeString(nickName);
        dest.writeString(img);
        dest.writeString(mobile);
        dest.writeString(areaNo);
        dest.writeString(personalDesc);
        dest.writeString(inviteUrl);
        dest.writeString(isRes);
        dest.writeString(modifyPwd);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild a UserInfo from a Parcel;
     * newArray builds typed arrays of the given size.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
