/*
 * Keeps a server-fed on/off switch and a set of anchor ids, and uses them to filter lists of mixed
 * items. The query writes both volatile fields from its response callback, while the filters may
 * read them on any thread. Each field is replaced whole and never changed in place. Until the
 * first successful query the switch is off, so the filters return their input unchanged.
 */
package com.yb.ballworld.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rxhttp.RxHttp;

/**
 * Green mode: when the server switches it on for this user or channel, live lists show only the
 * anchors on its green list. httpGreenLiveQuery fetches the switch and the list (at start and on
 * sign-in or sign-out); the opt* methods filter lists by it, leaving them alone when it is off.
 */
public final class GreenAnchorFillerUtil {
    public static final GreenAnchorFillerUtil INSTANCE = new GreenAnchorFillerUtil();
    public static final String GET_GREEN_LIVE = "/live-product/anonymous/green/live/query";
    private volatile boolean open;
    /**
     * Starts empty and is swapped for a fresh set on each reply, so a reader never sees a
     * half-filled set.
     */
    private volatile Set<String> anchorIds = Collections.emptySet();

    private GreenAnchorFillerUtil() {
    }

    public void httpGreenLiveQuery() {
        BaseHttpApi api = new BaseHttpApi();
        api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + GET_GREEN_LIVE))
                .asResponse(JsonObject.class)
                .subscribe(g -> {
                    Set<String> ids = new HashSet<>();
                    for (JsonElement e : g.getAsJsonArray("anchorIds")) ids.add(e.getAsString());
                    // The list is stored before the switch. A filter that reads open as true
                    // therefore sees the list written with it, or a newer one.
                    anchorIds = ids;
                    open = g.get("open").getAsBoolean();
                }, (OnError) e -> {
                });
    }

    public List<AnchorInfo> optListByGreenAnchorInfo(List<AnchorInfo> list) {
        return optListByGreen2(list);
    }

    /** Items that name an anchor (AnchorInfo) are kept only when green; other items stay. */
    public <T> List<T> optListByGreen2(List<T> list) {
        // When the switch is off, or the list is null, the caller's own list comes back rather
        // than a copy. When it is on, a new list is built; for example, ids {a} over [anchor a,
        // anchor b, banner] gives [anchor a, banner].
        if (!open || list == null) return list;
        List<T> out = new ArrayList<>();
        for (T item : list) {
            if (!(item instanceof AnchorInfo) || anchorIds.contains(((AnchorInfo) item).getAnchorId())) out.add(item);
        }
        return out;
    }

    public void optLiveSearch(LiveSearch search) {
        if (search != null && search.getNewsList() != null) search.setNewsList(optListByGreen2(search.getNewsList()));
    }
}
