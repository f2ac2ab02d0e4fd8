/*
 * Leading figures of a basketball match for host and guest, in three groups (Scr, Rbnd, Assist).
 * Each group has a picture, a name and a value. Gson fills the fields, and the class has no
 * setters, so they cannot change after parsing.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class BasketballPlayerStatBean {
    /**
     * Each group repeats this triple: a picture string, a name and a boxed Integer value.
     */
    @SerializedName("hostScrPic")
    private String hostScrPic;
    @SerializedName("hostScrName")
    private String hostScrName;
    /**
     * Integer rather than int, so a missing value stays null instead of 0.
     */
    @SerializedName("hostScr")
    private Integer hostScr;
    /**
     * The guest side mirrors the host side field for field.
     */
    @SerializedName("guestScrPic")
    private String guestScrPic;
    @SerializedName("guestScrName")
    private String guestScrName;
    @SerializedName("guestScr")
    private Integer guestScr;
    @SerializedName("hostRbndPic")
    private String hostRbndPic;
    @SerializedName("hostRbndName")
    private String hostRbndName;
    @SerializedName("hostRbnd")
    private Integer hostRbnd;
    @SerializedName("guestRbndPic")
    private String guestRbndPic;
    @SerializedName("guestRbndName")
    private String guestRbndName;
    @SerializedName("guestRbnd")
    private Integer guestRbnd;
    @SerializedName("hostAssistPic")
    private String hostAssistPic;
    @SerializedName("hostAssistName")
    private String hostAssistName;
    @SerializedName("hostAssist")
    private Integer hostAssist;
    @SerializedName("guestAssistPic")
    private String guestAssistPic;
    @SerializedName("guestAssistName")
    private String guestAssistName;
    @SerializedName("guestAssist")
    private Integer guestAssist;

    public String getHostScrPic() {
        return hostScrPic;
    }

    public String getHostScrName() {
        return hostScrName;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * when the value is missing.
     */
    public Integer getHostScr() {
        return hostScr;
    }

    public String getGuestScrPic() {
        return guestScrPic;
    }

    public String getGuestScrName() {
        return guestScrName;
    }

    public Integer getGuestScr() {
        return guestScr;
    }

    public String getHostRbndPic() {
        return hostRbndPic;
    }

    public String getHostRbndName() {
        return hostRbndName;
    }

    public Integer getHostRbnd() {
        return hostRbnd;
    }

    public String getGuestRbndPic() {
        return guestRbndPic;
    }

    public String getGuestRbndName() {
        return guestRbndName;
    }

    public Integer getGuestRbnd() {
        return guestRbnd;
    }

    public String getHostAssistPic() {
        return hostAssistPic;
    }

    public String getHostAssistName() {
        return hostAssistName;
    }

    public Integer getHostAssist() {
        return hostAssist;
    }

    public String getGuestAssistPic() {
        return guestAssistPic;
    }

    public String getGuestAssistName() {
        return guestAssistName;
    }

    public Integer getGuestAssist() {
        return guestAssist;
    }
}
