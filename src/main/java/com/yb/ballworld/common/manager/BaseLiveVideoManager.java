package com.yb.ballworld.common.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.common.data.bean.RangeL;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stream urls of a room by definition name. The server's play address is either one url or a
 * JSON object of definition name to url, best first.
 */
public abstract class BaseLiveVideoManager {
    public static final String AUTO = "自动";
    protected final LinkedHashMap<String, String> urls = new LinkedHashMap<>();
    protected long currentSpeed;

    public void initUrl(String playAddr) {
        urls.clear();
        if (TextUtils.isEmpty(playAddr)) return;
        String s = playAddr.trim();
        if (s.startsWith("{")) {
            try {
                Map<String, String> m = new Gson().fromJson(s, new TypeToken<LinkedHashMap<String, String>>() {
                }.getType());
                if (m != null) urls.putAll(m);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            urls.put(singleName(), s);
        }
    }

    /** The definition a bare url stands for. */
    protected abstract String singleName();

    public abstract String getDefaultPlayUrl();

    /** Adds a url fetched later (a better stream). */
    public abstract void addUrl(String url);

    public String getPlayUrl(String definition) {
        if (AUTO.equals(definition)) return autoUrl();
        String url = urls.get(definition);
        return url == null ? "" : url;
    }

    /** The best definition whose lower speed bound the measured speed reaches (the best while unmeasured), else the last. */
    protected String autoUrl() {
        String pick = "";
        for (Map.Entry<String, String> e : urls.entrySet()) {
            pick = e.getValue();
            RangeL r = LiveVideoManager.getRange(e.getKey());
            if (currentSpeed <= 0 || (r != null && currentSpeed >= r.x)) return pick;
        }
        return pick;
    }

    public String getDefinition(String url) {
        for (Map.Entry<String, String> e : urls.entrySet()) {
            if (e.getValue().equals(url)) return e.getKey();
        }
        return "";
    }

    public List<String> getDefinitionNameList() {
        List<String> list = new ArrayList<>(urls.keySet());
        if (list.size() > 1) list.add(AUTO);
        return list;
    }

    public void setCurrentSpeed(long speed) {
        currentSpeed = speed;
    }
}
