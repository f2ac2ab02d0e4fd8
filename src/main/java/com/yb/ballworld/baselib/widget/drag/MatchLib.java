/*
 * A match or tournament entry that Gson fills through its @SerializedName fields, that goes
 * between components as a Parcelable, and that MatchDragAdapter shows as a MultiItemEntity. The
 * parcel holds only isFollow, seasonId, tournamentId, the four string fields and the four int
 * fields, in a fixed order that the Parcel constructor reads back. leftPos, totalCount, itemType,
 * scorllPos and cnName are not parceled, so a copy made from a parcel has their initial values.
 * Equality and hashing use only seasonId and tournamentId.
 */
package com.yb.ballworld.baselib.widget.drag;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.MatchDataItem;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;

public class MatchLib implements Parcelable, MultiItemEntity {

    @SerializedName("leftPos")
    public int leftPos = -1;//计算tablayout 左边距
    @SerializedName("totalCount")
    public int totalCount = -1;//可显示tablayout的数目
    /**
     * Returned by getItemType, so it decides which view type a multi-type adapter uses for this
     * item.
     */
    @SerializedName("itemType")
    public int itemType = 0;// recyclerView type
    @SerializedName("scorllPos")
    public int scorllPos = -1;//点击后显示到的tabLayout位置

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    @SerializedName("isFollow")
    protected boolean isFollow;

    @SerializedName("seasonId")
    private long seasonId;//赛季id

    public long getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(long tournamentId) {
        this.tournamentId = tournamentId;
    }

    @SerializedName("tournamentId")
    private long tournamentId;//赛事id

    /**
     * getLogo, getLogoUrl, getCnAlias and getUserId return their field through DefaultV.stringV,
     * while getCnName returns the raw field.
     */
    public String getLogo() {
        return DefaultV.stringV(logo);
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @SerializedName("logo")
    private String logo;


    @SerializedName("logoUrl")
    private String logoUrl;

    public String getLogoUrl() {
        return DefaultV.stringV(logoUrl);
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }


    @SerializedName("cnAlias")
    private String cnAlias;//name

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    @SerializedName("cnName")
    private String cnName;//name

    public String getCnAlias() {
        return DefaultV.stringV(cnAlias);
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }


    @SerializedName("sportType")
    private int sportType;


    @SerializedName("type")
    private int type;

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    @SerializedName("userId")
    private String userId;


    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only the value 1 counts as editable; 0 or any other number gives false. MatchDragAdapter
     * hides the delete icon for items that are not editable.
     */
    public boolean getIsEdit() {
        return isEdit == 1;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    @SerializedName("isEdit")
    private int isEdit;

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    @SerializedName("sortNum")
    private int sortNum;

    public MatchLib() {

    }

    /**
     * Reads must keep the exact order writeToParcel uses: one byte, two longs, four strings, then
     * four ints; any change to one side must be made on the other.
     */
    protected MatchLib(Parcel in) {
        isFollow = in.readByte() != 0;
        seasonId = in.readLong();
        tournamentId = in.readLong();
        logo = in.readString();
        logoUrl = in.readString();
        cnAlias = in.readString();
        userId = in.readString();
        isEdit = in.readInt();
        sportType = in.readInt();
        type = in.readInt();
        sortNum = in.readInt();
    }

    @Override
    public String toString() {
        return "MatchLib{" +
                "isFollow=" + isFollow +
                ", seasonId=" + seasonId +
                ", tournamentId=" + tournamentId +
                ", logo='" + logo + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", cnAlias='" + cnAlias + '\'' +
                ", userId='" + userId + '\'' +
                ", isEdit=" + isEdit +
                ", sportType=" + sportType +
                ", type=" + type +
                ", sortNum=" + sortNum +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean is written as byte 1 or 0, and the Parcel constructor treats any non-zero byte
        // as true.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
        dest.writeLong(this.seasonId);
        dest.writeLong(this.tournamentId);
        dest.writeString(this.logo);
        dest.writeString(this.logoUrl);
        dest.writeString(this.cnAlias);
        dest.writeString(this.userId);
        dest.writeInt(this.isEdit);
        dest.writeInt(this.sportType);
        dest.writeInt(this.type);
        dest.writeInt(this.sortNum);
    }

    public static final Parcelable.Creator<MatchLib> CREATOR = new Parcelable.Creator<MatchLib>() {
        @Override
        public MatchLib createFromParcel(Parcel source) {
            return new MatchLib(source);
        }

        @Override
        public MatchLib[] newArray(int size) {
            return new MatchLib[size];
        }
    };

    /**
     * Builds an entry that is followed and editable. The item's id string becomes tournamentId
     * through StringParser.toLong, and its logoUrl is stored in logo, not in logoUrl.
     */
    public static MatchLib getMatchLib(MatchDataItem matchDataItem) {
        MatchLib matchLib = new MatchLib();
        // getMatchLib leaves seasonId at 0, so equals also compares tournamentId to tell items
        // built here apart.
        matchLib.setTournamentId(StringParser.toLong(matchDataItem.id));
        matchLib.setCnAlias(matchDataItem.cnAlias);
        matchLib.setCnAlias(matchDataItem.cnAlias);
        matchLib.setCnName(matchDataItem.cnName);
        matchLib.setLogo(matchDataItem.logoUrl);
        matchLib.setSportType(matchDataItem.sportId);
        matchLib.setType(matchDataItem.type);
        matchLib.setFollow(true);
        matchLib.setIsEdit(1);
        return matchLib;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses seasonId and tournamentId, and hashCode is built from the same fields.
        return (obj instanceof MatchLib && ((MatchLib) obj).getSeasonId() == getSeasonId()
                && ((MatchLib) obj).getTournamentId() == getTournamentId());
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int with x ^ (x >>> 32) and the two are joined with 31, so
        // equal objects get equal hashes. For example, seasonId 0 and tournamentId 5 give 31 * 0 +
        // 5 = 5.
        int result = (int) (seasonId ^ (seasonId >>> 32));
        return 31 * result + (int) (tournamentId ^ (tournamentId >>> 32));
    }


}
