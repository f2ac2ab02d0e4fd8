/*
 * AttentionVM loads either the follow list or the fan list of a user, plus a list of live anchors,
 * and publishes both with postValue. Call setParams before getFocusListData: it picks which list
 * is requested and stores the user-id parameter in a map that lives as long as the ViewModel.
 * Every request asks for page 1 with a page size of 1000. An empty response becomes an empty list
 * rather than an error.
 */
package com.yb.ballworld.main.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AttentionResponseData;
import com.yb.ballworld.baselib.data.live.data.anchor.data.FollowItemData;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorResponse;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionVM extends BaseViewModel {



    /**
     * Keys are added but never removed. Calling setParams with true and then with false leaves
     * both focusUserId and userId in later requests.
     */
    private Map<String,String> map = new HashMap<>();

    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    /**
     * Defaults to true, so without a setParams call the follow list is requested.
     */
    private boolean  isAttend = true;

    public void setParams(int type,String userId,boolean isAttend){
        if(isAttend){
            map.put("focusUserId",userId);
        }else{
            map.put("userId",userId);
        }
        // The request type is always sent as "2".
        map.put("type","2");
        this.isAttend = isAttend;
    }

    public MutableLiveData<LiveDataResult<List<FollowItemData>>> mFocusList = new MutableLiveData<>();//我的关注数据

    public MutableLiveData<LiveDataResult<List<AnchorInfo>>> zhiboList = new MutableLiveData<>();//直播中列表


    public AttentionVM(Application app) {
        super(app);
    }

    /**
     * Fresh paging values come first and the stored map is applied over them, so stored keys win
     * on a clash.
     */
    public void getFocusListData(){
        Map<String,String> pageParams = getParams();
        pageParams.putAll(map);
        if(isAttend){
            onScopeStart(liveHttpApi.getMyFocusList(pageParams,listen));
        }else{
            onScopeStart(liveHttpApi.getMyFansList(pageParams,listen));
        }
    }

    /**
     * Shared by the follow and fan requests, so both publish to mFocusList and observers cannot
     * tell which request produced a result. postValue lets the callback run off the main thread.
     */
    ApiCallback<AttentionResponseData> listen = new ApiCallback<AttentionResponseData>() {
        @Override
        public void onSuccess(AttentionResponseData attentionResponseData) {
            LiveDataResult<List<FollowItemData>> result = new LiveDataResult<>();
            if(attentionResponseData!=null&&attentionResponseData.list!=null&& !attentionResponseData.list.isEmpty()){
                result.setData(attentionResponseData.list);
                mFocusList.postValue(result);
            }else{
                // Null or empty responses are published as an empty list, so observers show an
                // empty state, not an error.
                result.setData(new ArrayList<>());
                mFocusList.postValue(result);
            }
        }

        @Override
        public void onFailed(int errCode, String errMsg) {
            LiveDataResult<List<FollowItemData>> result = new LiveDataResult<>();
            result.setError(errCode, TextUtils.isEmpty(errMsg) ? BaseCommonConstant.Net_Had_Error_Connect_Fail : errMsg);
            mFocusList.postValue(result);
        }
    };

    /**
     * The caller's callback receives the outcome directly; no LiveData is updated here.
     */
    public void handleAttention(int userId, boolean isCancel,ApiCallback callback){
        if(isCancel){
            onScopeStart(liveHttpApi.attentionAuthorCancel(userId,callback));
        }else{
            onScopeStart(liveHttpApi.attentionAuthor(userId,callback));
        }
    }

    /**
     * Sends only the paging values, not the stored user map. Each result carries the callback's
     * tag, so observers can match it to its request.
     */
    public void getAllLive(){
        liveHttpApi.getHotAnchor(getParams(), new ScopeCallback<AnchorResponse>(this) {
            @Override
            public void onSuccess(AnchorResponse anchorResponse) {
                LiveDataResult<List<AnchorInfo>> result = new LiveDataResult<>();
                result.setTag(getTag());
                if(anchorResponse!=null&&anchorResponse.list!=null&& !anchorResponse.list.isEmpty()){
                    result.setData(anchorResponse.list);
                    zhiboList.postValue(result);
                }else{
                    result.setData(new ArrayList<>());
                    zhiboList.postValue(result);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<AnchorInfo>> result = new LiveDataResult<>();
                result.setTag(getTag());
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? BaseCommonConstant.Net_Had_Error_Connect_Fail : errMsg);
                zhiboList.postValue(result);
            }
        });
    }

    /**
     * Returns a new map on each call, so putAll in getFocusListData never changes shared state.
     * Subclasses can override the paging values.
     */
    protected Map<String,String> getParams() {
        Map<String,String> pageParams = new HashMap<>();
        pageParams.put("pageNum","1");
        pageParams.put("pageSize", "1000");
        return pageParams;
    }



}
