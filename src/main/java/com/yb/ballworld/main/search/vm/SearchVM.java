/*
 * Backs the search page with two lists for display. The first is the keywords searched on this
 * device, kept as a JSON array of strings in SpUtil. The second is the server's popular searches.
 * Both are turned into SearchGuessData with only the name set. saveHistory is static so other
 * search screens can record a keyword without an instance.
 */
package com.yb.ballworld.main.search.vm;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchPopular;
import com.yb.ballworld.baselib.data.live.data.entity.SearchGuessData;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

/** The search page: the keywords searched on this device (newest first) and the server's popular searches. */
public class SearchVM extends BaseViewModel {
    private static final String KEY_HISTORY = "live_search_history";
    /**
     * The most keywords kept; older ones fall off the end.
     */
    private static final int MAX_HISTORY = 10;

    public final LiveDataWrap<List<SearchGuessData>> historyList = new LiveDataWrap<>();
    public final LiveDataWrap<List<SearchGuessData>> guessDataList = new LiveDataWrap<>();
    private final LiveHttpApi api = new LiveHttpApi();

    public SearchVM(Application application) {
        super(application);
    }

    public void getHistory() {
        List<SearchGuessData> list = new ArrayList<>();
        for (String key : loadHistory()) {
            list.add(guess(key));
        }
        historyList.setData(list);
    }

    public void getSearchGuessData() {
        onScopeStart(api.getLiveSearchPopularList(new ScopeCallback<List<LiveSearchPopular>>(this) {
            @Override
            public void onSuccess(List<LiveSearchPopular> data) {
                List<SearchGuessData> list = new ArrayList<>();
                for (LiveSearchPopular p : data) {
                    list.add(guess(p.getName()));
                }
                guessDataList.setData(list);
            }

            @Override
            public void onFailed(int code, String msg) {
                guessDataList.setError(code, msg);
            }
        }));
    }

    public void clearSearchHistory() {
        SpUtil.remove(KEY_HISTORY);
        // Reloading after the removal posts an empty list, so the screen clears at once.
        getHistory();
    }

    /** Puts the keyword first in the device's search history. */
    public static void saveHistory(String key) {
        List<String> keys = loadHistory();
        // Removing first keeps each keyword once and moves a repeat to the front. For example, [a,
        // b, c] with b saved becomes [b, a, c].
        keys.remove(key);
        keys.add(0, key);
        // With 10 keywords stored, saving a new one leaves it plus the first 9.
        while (keys.size() > MAX_HISTORY) {
            keys.remove(keys.size() - 1);
        }
        SpUtil.put(KEY_HISTORY, GsonUtil.toJson(keys));
    }

    private static List<String> loadHistory() {
        // "[]" is the default when nothing is stored, so a fresh device parses to an empty list; a
        // null parse result is also turned into an empty list.
        List<String> keys = GsonUtil.getObject(SpUtil.getString(KEY_HISTORY, "[]"),
                new TypeToken<List<String>>() { }.getType());
        // A new list is returned so callers can change it before saving.
        return keys == null ? new ArrayList<>() : keys;
    }

    private static SearchGuessData guess(String name) {
        SearchGuessData d = new SearchGuessData();
        d.name = name;
        return d;
    }
}
