/*
 * Football player ratings and notes as strings parsed by Gson, with helpers to turn a rating into
 * a number for charts or a placeholder "-" for text.
 */
package com.yb.ballworld.baselib.api.data;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

public class FootballPlayerAbility {
    @SerializedName("att")
    public String att;
    @SerializedName("tec")
    public String tec;
    @SerializedName("tac")
    public String tac;
    @SerializedName("def")
    public String def;
    @SerializedName("cre")
    public String cre;
    @SerializedName("advantages")
    public String advantages;
    @SerializedName("weaknesses")
    public String weaknesses;
    @SerializedName("positions")
    public String positions;

    /** A rating as a number for the radar chart; missing or unreadable gives 0. */
    public Double getDoubleData(String value) {
        // "85.5" gives 85.5 and "abc" gives 0.0. Double.valueOf trims surrounding whitespace and
        // also accepts "NaN" and "Infinity", which pass through as they are.
        try {
            return TextUtils.isEmpty(value) ? 0d : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public String getDefaultData(String value) {
        // Null or "" gives "-"; any other value, even whitespace, is returned unchanged.
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    @Override
    public String toString() {
        // Lists only the five ratings; advantages, weaknesses and positions are left out.
        return "att=" + att + ", tec=" + tec + ", tac=" + tac + ", def=" + def + ", cre=" + cre;
    }
}
