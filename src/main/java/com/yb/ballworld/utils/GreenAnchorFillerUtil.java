package com.yb.ballworld.utils;

import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchAnchor;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchLive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Green (filler) lives: the anchors whose rooms are filler; lists shown to users leave them out. */
public final class GreenAnchorFillerUtil {
    public static final GreenAnchorFillerUtil INSTANCE = new GreenAnchorFillerUtil();

    private final Set<String> greenAnchorIds = Collections.synchronizedSet(new HashSet<>());

    private GreenAnchorFillerUtil() {
    }

    public void setGreenAnchorIds(List<String> anchorIds) {
        greenAnchorIds.clear();
        greenAnchorIds.addAll(anchorIds);
    }

    public List<AnchorInfo> optListByGreenAnchorInfo(List<AnchorInfo> list) {
        if (list == null || greenAnchorIds.isEmpty()) {
            return list;
        }
        List<AnchorInfo> out = new ArrayList<>();
        for (AnchorInfo a : list) {
            if (a != null && !greenAnchorIds.contains(a.getAnchorId())) {
                out.add(a);
            }
        }
        return out;
    }

    public void optLiveSearch(LiveSearch search) {
        if (search == null || greenAnchorIds.isEmpty()) {
            return;
        }
        if (search.getAnchorList() != null) {
            List<LiveSearchAnchor> anchors = new ArrayList<>();
            for (LiveSearchAnchor a : search.getAnchorList()) {
                if (!greenAnchorIds.contains(a.getAnchorId())) {
                    anchors.add(a);
                }
            }
            search.setAnchorList(anchors);
        }
        if (search.getLiveList() != null) {
            List<LiveSearchLive> lives = new ArrayList<>();
            for (LiveSearchLive l : search.getLiveList()) {
                if (!greenAnchorIds.contains(l.getAnchorId())) {
                    lives.add(l);
                }
            }
            search.setLiveList(lives);
        }
    }
}
