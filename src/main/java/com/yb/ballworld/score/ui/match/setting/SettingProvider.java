/*
 * Fetches one sport's push settings from the server and keeps them in memory, keyed by sport type
 * and then by event type as a string.
 */
package com.yb.ballworld.score.ui.match.setting;

import android.content.Context;

import androidx.collection.SimpleArrayMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.Scope;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.baselib.provider.ISettingProvider;
import com.yb.ballworld.common.callback.ScopeCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/** The score push settings per sport: which match events are pushed, kept on the server. */
@Route(path = "/MATCH/setting")
public class SettingProvider implements ISettingProvider, Scope {
    private final MatchHttpApi api = new MatchHttpApi();
    /**
     * Maps sport type to its settings; a sport has an entry only after a successful query for it.
     */
    private final Map<Integer, SimpleArrayMap<String, SettingData>> settings = new HashMap<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void querySettingPushList(int sportType) {
        // A successful query replaces that sport's whole map; a failure leaves the previous map in
        // place.
        api.querySettingPushList(sportType, new ScopeCallback<List<SettingData>>(this) {
            @Override
            public void onSuccess(List<SettingData> data) {
                SimpleArrayMap<String, SettingData> map = new SimpleArrayMap<>();
                for (SettingData d : data) {
                    // Event types are keyed by their string form, and a repeated event type keeps
                    // the last entry.
                    map.put(String.valueOf(d.getEventType()), d);
                }
                settings.put(sportType, map);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    @Override
    public void onScopeStart(Disposable d) {
    }

    @Override
    public void onScopeEnd() {
    }
}
