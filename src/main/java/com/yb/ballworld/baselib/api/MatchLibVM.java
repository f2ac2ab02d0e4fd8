/*
 * Loads the followed-league list, posts it to myHotMatchData and keeps a copy in origin as the
 * saved baseline. saveFollow sends an edited list and reports on saveLibData. Both requests
 * deliver on the main thread through RxLife, which LiveData.setValue needs, and a failure posts a
 * result holding only the error code and message. isChanged compares an edit with origin, and
 * getOriginFollow re-posts origin to drop the edit. saveFollow never updates origin, so isChanged
 * keeps comparing with the older list until updateOriginFollow is called.
 */
package com.yb.ballworld.baselib.api;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import com.yb.ballworld.common.api.OnError;

/** The data library's followed leagues: load, save in the user's order, and the saved baseline. */
public class MatchLibVM extends BaseViewModel {
    public final MutableLiveData<LiveDataResult<List<MatchLib>>> myHotMatchData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<String>> saveLibData = new MutableLiveData<>();
    private final MatchHttpApi api = new MatchHttpApi();
    /**
     * Baseline for isChanged and getOriginFollow; replaced only through updateOriginFollow, which
     * getMyHotMatch calls on success.
     */
    private List<MatchLib> origin = new ArrayList<>();

    public MatchLibVM(@NonNull Application application) {
        super(application);
    }

    public void getMyHotMatch() {
        onScopeStart(api.getApi(RxHttp.get(MatchHttpApi.getBaseUrl() + MatchHttpApi.URL_MATCH_LIB_FOLLOW_LIST))
                .asResponseList(MatchLib.class)
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    // The baseline is set before the list is posted, so an observer that calls
                    // isChanged at once compares against this load.
                    updateOriginFollow(list);
                    HotScheduleManager.saveSelectCache(list);
                    // Posts a copy, so reordering the posted list leaves origin's order intact;
                    // the MatchLib objects themselves are shared.
                    myHotMatchData.setValue(new LiveDataResult<>(new ArrayList<>(list)));
                }, (OnError) e -> {
                    LiveDataResult<List<MatchLib>> r = new LiveDataResult<>();
                    r.setError(e.getErrorCode(), e.getErrorMsg());
                    myHotMatchData.setValue(r);
                }));
    }

    public void saveFollow(List<MatchLib> list) {
        onScopeStart(api.getApi(RxHttp.postJson(MatchHttpApi.getBaseUrl() + MatchHttpApi.URL_MATCH_LIB_SAVE_FOLLOW_LIST))
                .add("list", new ArrayList<>(list))
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> saveLibData.setValue(new LiveDataResult<>(s)), (OnError) e -> {
                    LiveDataResult<String> r = new LiveDataResult<>();
                    r.setError(e.getErrorCode(), e.getErrorMsg());
                    saveLibData.setValue(r);
                }));
    }

    public void updateOriginFollow(List<MatchLib> list) {
        origin = new ArrayList<>(list);
    }

    /** Puts the last saved list back on the grid (the edit is dropped). */
    public void getOriginFollow() {
        for (MatchLib m : origin) {
            // Changes the shared MatchLib objects, so the flag also changes in any list still
            // holding them.
            m.setFollow(true);
        }
        myHotMatchData.setValue(new LiveDataResult<>(new ArrayList<>(origin)));
    }

    /**
     * Order matters: [A, B] against origin [B, A] returns true. Two empty lists return false, and
     * a null list throws NullPointerException.
     */
    public boolean isChanged(List<MatchLib> list) {
        if (list.size() != origin.size()) return true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTournamentId() != origin.get(i).getTournamentId()) return true;
        }
        return false;
    }
}
