/*
 * Runs the combined search for one keyword: setSearch stores the keyword, and startSearch saves it
 * to the device history, sends one request and splits the reply into four LiveData objects
 * (anchors, lives, matches, teams). On failure all four receive the same error, so every section
 * shows the failure. The class also follows an anchor from the results and reports the outcome on
 * a fifth LiveData, and it picks the hottest anchor among those showing a match.
 */
package com.yb.ballworld.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.data.live.data.entity.AttentionResult;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchAnchor;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchLive;
import com.yb.ballworld.baselib.data.live.data.entity.Teams;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

/** One keyword searched over anchors, lives, matches and teams; each part goes to its own LiveData. */
public class LiveSearchResultComplexVM extends BaseViewModel {
    public final LiveDataWrap<List<LiveSearchAnchor>> anchorData = new LiveDataWrap<>();
    public final LiveDataWrap<List<LiveSearchLive>> liveData = new LiveDataWrap<>();
    public final LiveDataWrap<List<MatchInfo>> matchData = new LiveDataWrap<>();
    public final LiveDataWrap<List<Teams>> teamData = new LiveDataWrap<>();
    private final LiveDataWrap<String> attention = new LiveDataWrap<>();
    private final LiveHttpApi api = new LiveHttpApi();
    private String search;

    public LiveSearchResultComplexVM(Application application) {
        super(application);
    }

    public void setSearch(String search) {
        this.search = search;
    }

    /**
     * setSearch must be called first. An empty keyword is still sent but is not written to
     * history.
     */
    public void startSearch() {
        if (!TextUtils.isEmpty(search)) {
            SearchVM.saveHistory(search);
        }
        // Type "0" asks for every result category at once, unlike the live tab's "2".
        onScopeStart(api.postLiveSearch(search, "0", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // A null list becomes an empty one, so observers always receive a list.
                anchorData.setData(orEmpty(data.getAnchorList()));
                liveData.setData(orEmpty(data.getLiveList()));
                matchData.setData(orEmpty(data.getMatchList()));
                teamData.setData(orEmpty(data.getTeamList()));
            }

            @Override
            public void onFailed(int code, String msg) {
                anchorData.setError(code, msg);
                liveData.setError(code, msg);
                matchData.setError(code, msg);
                teamData.setError(code, msg);
            }
        }));
    }

    /**
     * Returns the same LiveData that attention writes its result to.
     */
    public LiveDataWrap<String> attentionDelete() {
        return attention;
    }

    public void attention(String userId) {
        onScopeStart(api.attentionAuthor(StringParser.toInt(userId), new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult data) {
                // An empty string only signals success; the data itself is not used.
                attention.setData("");
            }

            @Override
            public void onFailed(int code, String msg) {
                attention.setError(code, msg);
            }
        }));
    }

    /** The anchor with the most heat among those showing the match. */
    public String getHotAnchorId(List<AnchorInfo2> anchors) {
        // The list must be non-empty, or get(0) throws. The comparison is strict, so a tie keeps
        // the earlier anchor: heats "5", "9", "9" give the second anchor.
        AnchorInfo2 best = anchors.get(0);
        for (AnchorInfo2 a : anchors) {
            if (StringParser.toLong(a.getAnchorHot()) > StringParser.toLong(best.getAnchorHot())) {
                best = a;
            }
        }
        return best.getAnchorId();
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
