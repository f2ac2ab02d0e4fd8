/*
 * One match's summary, filled by Gson from the server keys and passed between Android components
 * as a Parcelable. A parcel holds bare values with no names, so the parcel constructor must read
 * all 21 fields in exactly the order and with the types writeToParcel uses. isMatchLiving and the
 * getters only read; focus is the only private field with a setter.
 */
package com.yb.ballworld.score.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class MatchItemBean implements Parcelable {
    @SerializedName("matchId")
    private int matchId;
    @SerializedName("sportId")
    public int sportId;
    @SerializedName("leagueId")
    private int leagueId;
    @SerializedName("leagueName")
    public String leagueName;
    @SerializedName("seasonId")
    public String seasonId;
    @SerializedName("round")
    private String round;
    /**
     * matchTime is a long and goes through writeLong and readLong; an int call in either place
     * would shift every later field.
     */
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("matchStatus")
    private int matchStatus;
    @SerializedName("matchStatusCode")
    private int matchStatusCode;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("asiaRate")
    private String asiaRate;
    @SerializedName("hostTeamId")
    private String hostTeamId;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("hostTeamScore")
    private int hostTeamScore;
    @SerializedName("guestTeamId")
    private String guestTeamId;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("guestTeamScore")
    private int guestTeamScore;
    @SerializedName("isReservation")
    private int isReservation;
    @SerializedName("focus")
    private int focus;

    /** 2 is "in progress" (1 not started, 3 finished). */
    public boolean isMatchLiving() {
        return matchStatus == 2;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getRound() {
        return round;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAsiaRate() {
        return asiaRate;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getIsReservation() {
        return isReservation;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    /**
     * The no-argument constructor leaves every field at its default for Gson to fill.
     */
    public MatchItemBean() {
    }

    /**
     * Reads in writeToParcel's order: matchId, sportId, leagueId, then the strings, time, statuses
     * and team data, ending with isReservation and focus.
     */
    protected MatchItemBean(Parcel in) {
        matchId = in.readInt();
        sportId = in.readInt();
        leagueId = in.readInt();
        leagueName = in.readString();
        seasonId = in.readString();
        round = in.readString();
        matchTime = in.readLong();
        matchStatus = in.readInt();
        matchStatusCode = in.readInt();
        roomId = in.readString();
        asiaRate = in.readString();
        hostTeamId = in.readString();
        hostTeamName = in.readString();
        hostTeamLogo = in.readString();
        hostTeamScore = in.readInt();
        guestTeamId = in.readString();
        guestTeamName = in.readString();
        guestTeamLogo = in.readString();
        guestTeamScore = in.readInt();
        isReservation = in.readInt();
        focus = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<MatchItemBean> CREATOR = new Creator<MatchItemBean>() {
        @Override
        public MatchItemBean createFromParcel(Parcel in) {
            return new MatchItemBean(in);
        }

        @Override
        public MatchItemBean[] newArray(int size) {
            return new MatchItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read at the same position in the parcel
        // constructor, or every later value lands in the wrong field.
        dest.writeInt(matchId);
        dest.writeInt(sportId);
        dest.writeInt(leagueId);
        // writeString accepts null, so null names and ids come back as null after the round trip.
        dest.writeString(leagueName);
        dest.writeString(seasonId);
        dest.writeString(round);
        dest.writeLong(matchTime);
        dest.writeInt(matchStatus);
        dest.writeInt(matchStatusCode);
        dest.writeString(roomId);
        dest.writeString(asiaRate);
        dest.writeString(hostTeamId);
        dest.writeString(hostTeamName);
        dest.writeString(hostTeamLogo);
        dest.writeInt(hostTeamScore);
        dest.writeString(guestTeamId);
        dest.writeString(guestTeamName);
        dest.writeString(guestTeamLogo);
        dest.writeInt(guestTeamScore);
        dest.writeInt(isReservation);
        dest.writeInt(focus);
    }
}
