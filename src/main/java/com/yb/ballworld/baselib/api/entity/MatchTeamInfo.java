/*
 * Models a match's header data (league, season, rate and both teams) as a Serializable Gson bean,
 * with nested beans for past matches and their rate details. MatchesBean holds a RateDetailBean,
 * which holds a WanfaBean under the JSON key "1", so every level must stay Serializable for the
 * whole graph to serialize. The nested classes are static, so they keep no reference to an outer
 * MatchTeamInfo and can be used alone, as RecentHistory does with MatchesBean.
 */
package com.yb.ballworld.baselib.api.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MatchTeamInfo implements Serializable {
    @SerializedName("matchId")
    private String matchId;
    /**
     * leagueId is an int, while matchId and the team ids are strings, so comparing ids across them
     * needs a conversion.
     */
    @SerializedName("leagueId")
    private int leagueId;
    @SerializedName("leagueName")
    private String leagueName;
    /**
     * seasonId and asiaRate have setters but no getters, so within this class they are write-only.
     */
    @SerializedName("seasonId")
    private String seasonId;
    @SerializedName("asiaRate")
    private String asiaRate;
    @SerializedName("hostTeamId")
    private String hostTeamId;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("guestTeamId")
    private String guestTeamId;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setAsiaRate(String asiaRate) {
        this.asiaRate = asiaRate;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    /** A played match: date, league, teams and score. */
    public static class MatchesBean implements Serializable {
        /**
         * Null when the match JSON has no rateDetail, so check it before calling get_$1().
         */
        @SerializedName("rateDetail")
        private RateDetailBean rateDetail;
        @SerializedName("date")
        private String date;
        @SerializedName("leagueName")
        private String leagueName;
        @SerializedName("hostTeamName")
        private String hostTeamName;
        @SerializedName("guestTeamName")
        private String guestTeamName;
        /**
         * Scores are ints, so a missing key leaves 0 and toString prints 0:0 rather than a blank.
         */
        @SerializedName("hostTeamScore")
        private int hostTeamScore;
        @SerializedName("guestTeamScore")
        private int guestTeamScore;

        /** One line: date, league, host score:score guest. */
        @Override
        public String toString() {
            // Worked example: date D, league L, host A scoring 2 and guest B scoring 1 give "D L A
            // 2:1 B". A null string field prints as the word null.
            return date + " " + leagueName + " " + hostTeamName + " " + hostTeamScore + ":" + guestTeamScore + " " + guestTeamName;
        }

        public RateDetailBean getRateDetail() {
            return rateDetail;
        }
    }

    /**
     * Only the entry under key "1" is mapped; Gson skips any other keys in the object.
     */
    public static class RateDetailBean implements Serializable {
        @SerializedName("1")
        private WanfaBean _$1;

        public WanfaBean get_$1() {
            return _$1;
        }
    }

    /**
     * The value stored under key "1": a numeric typeId plus two values kept as strings.
     */
    public static class WanfaBean implements Serializable {
        @SerializedName("typeId")
        private int typeId;
        @SerializedName("ovalueNum")
        private String ovalueNum;
        @SerializedName("ovalue0Slash")
        private String ovalue0Slash;

        public int getTypeId() {
            return typeId;
        }

        public String getOvalueNum() {
            return ovalueNum;
        }

        public void setOvalueNum(String ovalueNum) {
            this.ovalueNum = ovalueNum;
        }

        public String getOvalue0Slash() {
            return ovalue0Slash;
        }

        public void setOvalue0Slash(String ovalue0Slash) {
            this.ovalue0Slash = ovalue0Slash;
        }
    }
}
