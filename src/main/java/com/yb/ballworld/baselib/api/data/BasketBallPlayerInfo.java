/*
 * Basic player profile fields parsed by Gson, with two getters that turn empty values into "-" for
 * display.
 */
package com.yb.ballworld.baselib.api.data;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

public class BasketBallPlayerInfo {
    @SerializedName("teamLogo")
    public String teamLogo;
    @SerializedName("countryLogo")
    public String countryLogo;
    @SerializedName("birthdate")
    public String birthdate;
    @SerializedName("bodyHeight")
    public String bodyHeight;
    @SerializedName("bodyWeight")
    public String bodyWeight;
    @SerializedName("salary")
    public String salary;

    /** "198cm/100kg"; a missing side shows "-". */
    public String getBodyHeightOrBodyWeight() {
        return (TextUtils.isEmpty(bodyHeight) ? "-" : bodyHeight + "cm") + "/" + (TextUtils.isEmpty(bodyWeight) ? "-" : bodyWeight + "kg");
    }

    public String getSalary() {
        // Returns "-" for a null or empty salary, and the raw string otherwise.
        return TextUtils.isEmpty(salary) ? "-" : salary;
    }
}
