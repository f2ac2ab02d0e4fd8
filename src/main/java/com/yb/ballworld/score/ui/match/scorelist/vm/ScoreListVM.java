/*
 * Loads match lists for the score pages and hands results to observers through LiveData. A network
 * answer or its error goes to matchListResult, and rows kept by MatchHomeDataManager go to
 * matchCacheDataResult.
 */
package com.yb.ballworld.score.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.ScoreListHttpApi;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScoreListVM extends BaseViewModel {
    private final ScoreListHttpApi api = new ScoreListHttpApi();
    public final MutableLiveData<LiveDataResult<MatchScheduleTodayResponse>> matchListResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<List<MultiItemEntity>>> matchCacheDataResult = new MutableLiveData<>();

    public ScoreListVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatchList(int sportType, int status, String date, int leagueId, boolean hot, MatchFilterConfig filter) {
        // The request runs on an IO thread and its result is set on the main thread, which
        // setValue requires. The subscription is handed to onScopeStart.
        onScopeStart(api.getMatchList(sportType, status, date, leagueId, hot, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> matchListResult.setValue(new LiveDataResult<>(data)), (OnError) e -> {
                    // Failures still reach matchListResult, as a result holding only the error
                    // code and message, so one observer handles both outcomes.
                    LiveDataResult<MatchScheduleTodayResponse> r = new LiveDataResult<>();
                    r.setError(e.getErrorCode(), e.getErrorMsg());
                    matchListResult.setValue(r);
                }));
    }

    /** The rows the list showed last; the live list takes the live rows of the full list. */
    public void getMatchCacheData(int sportType, int listType) {
        // The live list (type 1) reads the full list's rows (type 0) and keeps only match rows
        // whose data type is 1, dropping headers.
        List<MultiItemEntity> rows = MatchHomeDataManager.getInstance().getRows(sportType, listType == 1 ? 0 : listType);
        if (listType == 1) {
            List<MultiItemEntity> live = new ArrayList<>();
            for (MultiItemEntity row : rows) {
                if (row instanceof MatchScheduleScoreBean && ((MatchScheduleScoreBean) row).getDataType() == 1) {
                    live.add(row);
                }
            }
            rows = live;
        }
        // Must be called on the main thread, as setValue requires. For types other than 1, the
        // list from getRows is passed on as it is.
        matchCacheDataResult.setValue(new LiveDataResult<>(rows));
    }
}
