/*
 * Loads all currently live anchors in one large page and publishes them through liveAnchorsData.
 * For logged-in users, anchors on the block list are removed first. getAllLive stores the page and
 * live type into fields, which getParams then reads when building the request. Success, empty
 * results and failures are each posted as a LiveDataResult tagged with getTag().
 */
package com.yb.ballworld.main.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorResponse;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.BlockUserManager;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class HtHomeVm extends BaseViewModel {

    private int liveType;
    private LiveHttpApi api = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<List<AnchorInfo>>> liveAnchorsData = new MutableLiveData<>();

    public HtHomeVm(Application application) {
        super(application);
    }

    private int pageNum = 1;

    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "1000");
        // A liveType of 0 leaves the parameter out, so the server is not filtered by type.
        if (liveType != 0) {
            params.put("liveType", liveType + "");
        }
        return params;
    }

    /**
     * The result is posted to liveAnchorsData, tagged with getTag(). An empty or missing list is posted as
     * empty data, not as an error.
     */
    public void getAllLive(int pageNum, int liveType) {
        this.liveType = liveType;
        // These are stored before getParams runs, because getParams reads the fields rather than
        // the arguments.
        this.pageNum = pageNum;
        api.getHotAnchor(getParams(), new ScopeCallback<AnchorResponse>(this) {
            @Override
            public void onSuccess(AnchorResponse data) {
                LiveDataResult<List<AnchorInfo>> result = new LiveDataResult<>();
                result.setTag(getTag());
                if (data != null && data.list != null && !data.list.isEmpty()) {
                    if (LoginManager.isLogin()) {
                        //剔除屏蔽名单的数据
                        for (int i = data.list.size() - 1; i >= 0; i--) {
                            if (BlockUserManager.getInstance().isContainUser(data.list.get(i).getAnchorId())) {
                                data.list.remove(i);
                            }
                        }
                    }
                    result.setData(data.list);
                    // postValue is used so results can be delivered even when the callback runs
                    // off the main thread.
                    liveAnchorsData.postValue(result);
                } else {
                    result.setData(new ArrayList<>());
                    liveAnchorsData.postValue(result);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<List<AnchorInfo>> result = new LiveDataResult<>();
                result.setTag(getTag());
                // An empty server message is replaced with a generic connection-failure text, so
                // observers always receive a non-empty error.
                result.setError(errorCode, TextUtils.isEmpty(message) ? BaseCommonConstant.Net_Had_Error_Connect_Fail : message);
                liveAnchorsData.postValue(result);
            }
        });
    }
}
