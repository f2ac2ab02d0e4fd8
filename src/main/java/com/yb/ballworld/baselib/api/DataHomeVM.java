/*
 * Fetches match library groups for a continent and sport through MatchHttpApi and publishes each
 * outcome to observers through libGroupData. The callback wraps a non-null list as data and sends
 * a null list through onFailed, so observers get a result holding either data or an error.
 */
package com.yb.ballworld.baselib.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.entity.MatchTabEntity;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * 数据首页
 */

public class DataHomeVM extends BaseViewModel {
    private MatchHttpApi matchHttpApi;
    public LiveDataWrap<List<MatchTabEntity>> matchRecommendMatchResult = new LiveDataWrap<>();
    public MutableLiveData<LiveDataResult<List<MatchLibGroup>>> libGroupData = new MutableLiveData<>();

    public DataHomeVM(Application application) {
        super(application);
        matchHttpApi = new MatchHttpApi();
    }

    public void getLibGroup(String continent, int sportId) {
        // sportId is sent as text because the API call takes a String.
        onScopeStart(matchHttpApi.getMatchLib(continent, String.valueOf(sportId), new ScopeCallback<List<MatchLibGroup>>(DataHomeVM.this) {

            @Override
            public void onSuccess(List<MatchLibGroup> data) {
                if (data != null) {
                    LiveDataResult<List<MatchLibGroup>> dataResult = new LiveDataResult<>();
                    dataResult.setData(data);
                    libGroupData.setValue(dataResult);
                } else {
                    // A null list counts as failure with code -1 and an empty message, which
                    // triggers the fallback text.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MatchLibGroup>> result = new LiveDataResult<>();
                // A null or empty message is replaced by a generic network-error text.
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                libGroupData.setValue(result);
            }

        }));
    }
}
