/*
 * Carries one schedule tab entry that Gson reads from JSON and that Android can pass between
 * components as a Parcelable. The Parcel constructor and writeToParcel handle the same six fields
 * in the same order, ints first and then strings. Both must change together, or reading will pair
 * values with the wrong fields.
 */
package com.yb.ballworld.baselib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 赛程 指定标签数据
 */
public class MatchTabEntity implements Parcelable {

    @SerializedName("sportId")
    private int sportId;
    @SerializedName("sort")
    private int sort;
    /**
     * Gson fills tournamentId from either the tournamentId key or the id key, and if a JSON object
     * carries both, the one read last wins.
     */
    @SerializedName(value = "tournamentId", alternate = {"id"})
    private int tournamentId;
    @SerializedName("cnAlias")
    private String cnAlias;
    @SerializedName("currentSeasonId")
    private String currentSeasonId;
    @SerializedName("logoUrl")
    private String logoUrl;

    public MatchTabEntity() {
    }

    protected MatchTabEntity(Parcel in) {
        sportId = in.readInt();
        sort = in.readInt();
        tournamentId = in.readInt();
        cnAlias = in.readString();
        currentSeasonId = in.readString();
        logoUrl = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild objects from a Parcel and to allocate arrays of them, and it
     * relies on the Parcel constructor above.
     */
    public static final Creator<MatchTabEntity> CREATOR = new Creator<MatchTabEntity>() {
        @Override
        public MatchTabEntity createFromParcel(Parcel in) {
            return new MatchTabEntity(in);
        }

        @Override
        public MatchTabEntity[] newArray(int size) {
            return new MatchTabEntity[size];
        }
    };

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getCnAlias() {
        return cnAlias;
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public String getCurrentSeasonId() {
        return currentSeasonId;
    }

    public void setCurrentSeasonId(String currentSeasonId) {
        this.currentSeasonId = currentSeasonId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sportId);
        dest.writeInt(sort);
        dest.writeInt(tournamentId);
        dest.writeString(cnAlias);
        dest.writeString(currentSeasonId);
        dest.writeString(logoUrl);
    }
}
