/*
 * Saves and loads the league selection as a single Gson JSON string under one SpUtil key.
 */
package com.yb.ballworld.baselib.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/** The followed leagues of the data library, cached for the home schedule. */
public class HotScheduleManager {
    private static final String KEY = "hot_schedule_select";

    public static void saveSelectCache(List<MatchLib> list) {
        // A null list is saved as an empty array, so loading it later gives an empty list.
        SpUtil.put(KEY, new Gson().toJson(list == null ? new ArrayList<>() : list));
    }

    public static List<MatchLib> getSelectCacheList() {
        String json = SpUtil.getString(KEY, "");
        List<MatchLib> list = json.isEmpty() ? null : new Gson().fromJson(json, new TypeToken<List<MatchLib>>() {}.getType());
        // Never returns null: both an empty stored value and a JSON null give a new empty list.
        return list == null ? new ArrayList<>() : list;
    }
}
