/*
 * Loads a match's odds and parses the raw body into lists keyed by odds type. It keeps only rows
 * of the requested period and publishes the map through indexData.
 */
package com.yb.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.utils.GsonUtil;

/** A match's odds by type: "001" handicap, "002" win/draw/lose, "003" over/under, "009" corners. */
public class IndexVM extends BaseViewModel {
    private final MatchHttpApi api = new MatchHttpApi();
    public final MutableLiveData<LiveDataResult<Map<String, List<MatchIndex>>>> indexData = new MutableLiveData<>();

    public IndexVM(@NonNull Application application) {
        super(application);
    }

    /** The odds of the whole match or, with half, of the first half. */
    public void loadData(String matchId, boolean living, boolean half) {
        // The current user's id goes with the request. The map returned by this lambda is what
        // reaches indexData.
        onScopeStart(api.getIndex(matchId, String.valueOf(LoginManager.getUid()), body -> {
            Map<String, List<MatchIndex>> all = GsonUtil.getObject(body, new TypeToken<Map<String, List<MatchIndex>>>() {}.getType());
            Map<String, List<MatchIndex>> map = new HashMap<>();
            if (all != null) {
                // Every type key in the answer stays in the map even when none of its rows match
                // the period, so a page gets an empty list for that type rather than no entry. A
                // body that parses to null gives an empty map.
                for (Map.Entry<String, List<MatchIndex>> e : all.entrySet()) {
                    List<MatchIndex> rows = new ArrayList<>();
                    for (MatchIndex m : e.getValue()) {
                        // With half true only first-half rows are kept; with half false only
                        // full-match rows are kept.
                        if (m.isHalf() == half) rows.add(m);
                    }
                    map.put(e.getKey(), rows);
                }
            }
            return map;
        }, into(indexData)));
    }
}
