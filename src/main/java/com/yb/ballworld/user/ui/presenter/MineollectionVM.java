/*
 * Loads collected matches for the paged LoadMoreVM base from a fixed score endpoint and wraps the
 * returned list in a reused CollectionResponseData. setParams stores the sport, sort and league
 * values that load reads, and load ends in the five-argument getMatchAttention. That method builds
 * the query, identifies the caller by logged-in uid or device id, and runs the RxHttp request on a
 * background scheduler. Results are delivered on the main thread and tied to this view model's
 * lifecycle through RxLife.
 */
package com.yb.ballworld.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.entity.CollectionResponseData;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class MineollectionVM extends LoadMoreVM<MatchScheduleListItemBean> {
    private UserHttpApi userHttpApi = new UserHttpApi();
    private boolean isFootball;//是不是足球
    private int leagueId;//联赛id
    private int sortType;//排序类型
    private int sportType;
    /**
     * One instance is reused for every response. Each success overwrites the previous list and
     * paging fields, then hands the same object to the callback.
     */
    CollectionResponseData responseData = new CollectionResponseData();

    public MineollectionVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        if (isFootball) {
            getMatchAttention(sportType, sortType, leagueId);
        } else {
            getMatchAttention(sportType, sortType, leagueId);
        }
    }

    public void setParams(boolean isFootball, int sporttype, int sortType, int leagueId) {
        this.isFootball = isFootball;
        this.sportType = sporttype;
        this.sortType = sortType;
        this.leagueId = leagueId;
    }

    public void getMatchAttention(int sportType, int sortType, int leagueId) {
        // Passes an empty start time, so requests started by load never carry the date key.
        getMatchAttention(sportType, sortType, leagueId, "", getScopeCallback());
    }

    public void getMatchAttention(int sportType, int sortType, int leagueId, String startTime, ApiCallback<CollectionResponseData> callback) {
        Map<String, String> map = new HashMap<>();
        // The date key is added only when startTime is non-empty.
        if (!TextUtils.isEmpty(startTime)) {
            map.put("date", startTime);
        }
        map.put("sportType", String.valueOf(sportType));
        // The page number comes from the base class's current page.
        map.put("page", String.valueOf(getPageNum()));
        map.put("sortType", String.valueOf(sortType));
        // A logged-in user is identified by the uid string; otherwise the device id is sent in the
        // same userId key.
        if (LoginManager.getUserInfo() != null) {
            map.put("userId", BaseHttpApi.getUidStr());
        } else {
            map.put("userId", BaseHttpApi.getDeviceId());
        }
        onScopeStart(userHttpApi.getApi(RxHttp.get(UserHttpApi
                .getBaseUrl() + "/qiutx-score/v9/match/att"))
                .add(map)
                .asResponseList(MatchScheduleListItemBean.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(
                        data -> {
                            responseData.setList(data);
                            responseData.setPageNum(getPageNum());
                            responseData.setPageSize(getPageSize());
                            // Whatever the endpoint returns, totalPage is reported as 1.
                            responseData.setTotalPage(1);
                            callback.onSuccess(responseData);
                        },
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(),errorInfo.getErrorMsg())));
    }
}
