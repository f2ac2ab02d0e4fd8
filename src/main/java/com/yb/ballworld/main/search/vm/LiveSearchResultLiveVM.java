/*
 * Loads the live results for one keyword into refreshData; setSearch must be called before
 * refresh. The search type is "2", and a null list in the reply is posted as an empty list so
 * observers always get a list. Failures post the error code and message instead.
 */
package com.yb.ballworld.main.search.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchLive;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

/** The lives found for one keyword. */
public class LiveSearchResultLiveVM extends BaseViewModel {
    public final LiveDataWrap<List<LiveSearchLive>> refreshData = new LiveDataWrap<>();
    private final LiveHttpApi api = new LiveHttpApi();
    private String search;

    public LiveSearchResultLiveVM(Application application) {
        super(application);
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void refresh() {
        onScopeStart(api.postLiveSearch(search, "2", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                refreshData.setData(data.getLiveList() == null ? new ArrayList<>() : data.getLiveList());
            }

            @Override
            public void onFailed(int code, String msg) {
                refreshData.setError(code, msg);
            }
        }));
    }

    /** The search answers every hit at once, so loading more reloads the list. */
    public void loadMore() {
        // Loading more sends the same request again, so observers receive the whole list, not a
        // next page.
        refresh();
    }
}
