/*
 * Pages through wallet recharge records and publishes each outcome to rechargeData as a
 * LiveDataResult whose error code also serves as a status. getRechargeList(true) restarts at page
 * 1; false requests the current pageNum, which a non-empty response advances. The isReset flag set
 * by setParams lasts until the response arrives and is cleared in both callbacks. While it is set,
 * an empty response is tagged NODATA rather than NOMORE, and a non-empty one is tagged REFRESH.
 */
package com.yb.ballworld.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.data.WallRechargeData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeVM extends BaseViewModel {
    /**
     * These codes ride in the result's error code. REFRESH comes with data, while NODATA and
     * NOMORE come with successed set to true.
     */
    public static final int REFRESH = 100;
    public static final int NODATA = 101;
    public static final int NOMORE = 102;

    public LiveDataWrap<List<WallRechargeData.RecordsBean>> rechargeData = new LiveDataWrap<>();
    /**
     * A single request map is reused; pageNum and pageSize are overwritten on every call.
     */
    private Map<String, String> map = new HashMap<>();
    private UserHttpApi userHttpApi= new UserHttpApi();
    private int pageNum = 1;
    private int pageSize = 15;
    private boolean isEnableLoadMore = false;
    private boolean isReset = false;

    public RechargeVM(@NonNull Application application) {
        super(application);
    }

    public void getRechargeList(boolean isReset) {
        setParams(isReset);
        onScopeStart(userHttpApi.getWallRecharge(map, new ApiCallback<WallRechargeData>() {
            @Override
            public void onSuccess(WallRechargeData data) {
                LiveDataResult<List<WallRechargeData.RecordsBean>> result = new LiveDataResult<>();
                if(data!=null){
                    WallRechargeData.WalletFlowVOIPageBean walletFlowVOIPage = data.getWalletFlowVOIPage();
                    if (walletFlowVOIPage == null||walletFlowVOIPage.getRecords()==null||walletFlowVOIPage.getRecords().isEmpty()) {
                        // An empty page is marked successful and tagged NODATA or NOMORE,
                        // depending on whether this request was a reset.
                        result.setSuccessed(true);
                        if (RechargeVM.this.isReset) {
                            result.setError(NODATA, "暂无数据");
                        } else {
                            result.setError(NOMORE, "暂无更多数据");
                        }
                    } else {
                        // Compares pageNum with getTotal before incrementing; for example pageNum
                        // 2 and total 5 gives true.
                        isEnableLoadMore = (pageNum) < walletFlowVOIPage.getTotal();
                        pageNum++;
                        result.setData(walletFlowVOIPage.getRecords());
                        if (RechargeVM.this.isReset) {
                            result.setErrorCode(REFRESH);
                        }
                    }
                }else{
                    result.setSuccessed(true);
                    if (RechargeVM.this.isReset) {
                        result.setError(NODATA, "暂无数据");
                    } else {
                        result.setError(NOMORE, "暂无更多数据");
                    }
                }

                rechargeData.setValue(result);
                // Cleared after publishing, so the next non-reset call reports NOMORE rather than
                // NODATA when it gets an empty page.
                RechargeVM.this.isReset = false;
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<WallRechargeData.RecordsBean>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常" : msg);
                rechargeData.setValue(result);
                RechargeVM.this.isReset = false;
            }
        }));
    }

    public void setParams(boolean isReset) {
        // When isReset is false, pageNum stays where the last successful response left it.
        if (isReset) {
            pageNum = 1;
            this.isReset = true;
        }
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "" + pageSize);
    }

}
