/*
 * Holds one reply parsed by Gson, with each field bound through @SerializedName to a JSON key
 * spelled the same way, and exposed through plain getters and setters. Most values are boxed, so a
 * key missing from the JSON leaves them null. Only isShowOdds gets a fallback when read, and
 * showRecharge, being a primitive, reads false instead of null.
 */
package com.yb.ballworld.mission;

import com.google.gson.annotations.SerializedName;

public class LineServiceData2 {
    @SerializedName("id")
    private Integer id;
    @SerializedName("markLogo")
    private String markLogo;

    @SerializedName("channel")
    private String channel;
    @SerializedName("clientType")
    private Integer clientType;
    @SerializedName("echatUrl")
    private String echatUrl;
    @SerializedName("isShowOdds")
    private Integer isShowOdds;
    @SerializedName("lableIds")
    private String lableIds;
    @SerializedName("lableNames")
    private String lableNames;
    @SerializedName("leagueNum")
    private Integer leagueNum;
    /**
     * Boxed Boolean: it stays null when the reply omits the key, so callers unboxing
     * getShowAnimation or the other show flags have to handle null.
     */
    @SerializedName("showAnimation")
    private Boolean showAnimation;
    @SerializedName("showLive")
    private Boolean showLive;
    @SerializedName("showVideo")
    private Boolean showVideo;
    @SerializedName("showLiveCover")
    private Boolean showLiveCover;
    @SerializedName("anchorNum")
    private Integer anchorNum;
    /**
     * Like the show flags, riskFlag is boxed and comes back null from getRiskFlag when the reply
     * leaves it out.
     */
    @SerializedName("riskFlag")
    private Boolean riskFlag;
    @SerializedName("version")
    private String version;
    /**
     * Primitive, unlike the other flags: when the key is absent or null, Gson leaves it at false,
     * so isShowRecharge never returns null.
     */
    @SerializedName("showRecharge")
    private boolean showRecharge;


    public String getMarkLogo() {
        return markLogo;
    }

    public void setMarkLogo(String markLogo) {
        this.markLogo = markLogo;
    }

    public boolean isShowRecharge() {
        return showRecharge;
    }

    public void setShowRecharge(boolean showRecharge) {
        this.showRecharge = showRecharge;
    }

    public Integer getAnchorNum() {
        return anchorNum;
    }

    public void setAnchorNum(Integer anchorNum) {
        this.anchorNum = anchorNum;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Integer getClientType() {
        return clientType;
    }

    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    public String getEchatUrl() {
        return echatUrl;
    }

    public void setEchatUrl(String echatUrl) {
        this.echatUrl = echatUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Turns a missing value into 0 on read, so callers always get a number; the stored field
     * itself stays null until a setter or the parser writes it.
     */
    public Integer getIsShowOdds() {
        return isShowOdds == null ? 0 : isShowOdds;
    }

    public void setIsShowOdds(Integer isShowOdds) {
        this.isShowOdds = isShowOdds;
    }

    public String getLableIds() {
        return lableIds;
    }

    public void setLableIds(String lableIds) {
        this.lableIds = lableIds;
    }

    public String getLableNames() {
        return lableNames;
    }

    public void setLableNames(String lableNames) {
        this.lableNames = lableNames;
    }

    public Integer getLeagueNum() {
        return leagueNum;
    }

    public void setLeagueNum(Integer leagueNum) {
        this.leagueNum = leagueNum;
    }

    public Boolean getRiskFlag() {
        return riskFlag;
    }

    public void setRiskFlag(Boolean riskFlag) {
        this.riskFlag = riskFlag;
    }

    public Boolean getShowAnimation() {
        return showAnimation;
    }

    public void setShowAnimation(Boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public Boolean getShowLive() {
        return showLive;
    }

    public void setShowLive(Boolean showLive) {
        this.showLive = showLive;
    }

    public Boolean getShowVideo() {
        return showVideo;
    }

    public void setShowVideo(Boolean showVideo) {
        this.showVideo = showVideo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Boolean getShowLiveCover() {
        return showLiveCover;
    }

    public void setShowLiveCover(Boolean showLiveCover) {
        this.showLiveCover = showLiveCover;
    }
}
