/*
 * Lists either the accounts a user follows or that user's followers through the paged LoadMoreVM
 * base, and separately fetches live rooms into zhiboList. setParams has to run before load. It
 * stores the user id under a key that depends on the direction, adds a fixed type and page size,
 * and records which endpoint load should call. load merges these stored entries over the base
 * paging params. handleAttention follows or unfollows an author and leaves the result to the
 * caller's callback.
 */
package com.yb.ballworld.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.data.live.data.anchor.data.FollowItemData;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.entity.ZhiBoResp;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;

import java.util.HashMap;
import java.util.Map;

public class AttentionVM extends LoadMoreVM<FollowItemData> {
    /**
     * Extra query params merged into every page request. Entries are only ever put, never cleared.
     */
    private Map<String, String> map = new HashMap<>();
    private UserHttpApi userHttpApi = new UserHttpApi();
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Defaults to true, so load calls the followed-list endpoint if setParams was never called.
     */
    private boolean isAttend = true;//是否是我关注的人
    public MutableLiveData<LiveDataResult<ZhiBoResp>>
            zhiboList = new MutableLiveData<>();


    public AttentionVM(@NonNull Application application) {
        super(application);
    }

    public void setParams(int sort, String authorId, boolean isAttend) {
        if (isAttend) {//是否是我关注的人
            map.put("focusUserId", authorId);
        } else {//关注我的人
            map.put("userId", authorId);
        }
        map.put("type", "2");
        map.put("pageSize", "200"); // 关注人没有分页
        this.isAttend = isAttend;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // putAll runs after getParams, so the stored type "2" and pageSize "200" replace any
        // values the base supplies for those keys.
        params.putAll(map);
        if (isAttend) {//是否是我关注的人
            onScopeStart(userHttpApi.getMyFocusList(params, getScopeCallback()));
        } else {//关注我的人
            onScopeStart(userHttpApi.getMyFansList(params, getScopeCallback()));
        }
    }



    public void handleAttention(int authorId, boolean isFouce, ApiCallback callback) {
        // isFouce true means the author is currently followed, so the call cancels; false follows.
        // Nothing is stored here; only the callback sees the result.
        if (isFouce) {
            onScopeStart(liveHttpApi.attentionAuthorCancel(authorId,callback));
        } else {
            onScopeStart(liveHttpApi.attentionAuthor(authorId,callback));
        }
    }

    public void getAllLive(int pageNum, int liveType) {
        // The ScopeCallback is bound to this view model. Its result goes to zhiboList, not to the
        // load-more list.
        userHttpApi.getAllLive(String.valueOf(pageNum), liveType, new ScopeCallback<ZhiBoResp>(this) {
            @Override
            public void onSuccess(ZhiBoResp zhiboResp) {
                if (zhiboResp == null) {
                     // A null body is reported as failure code -1 with an empty message, which
                     // onFailed then replaces with the default network-error text.
                     onFailed(-1, "");
                    return;
                }
                if (liveType == 3) {//去掉直播类型不大于2的直播间
                    if (zhiboResp.list != null) {
                        // Iterates backwards so that removing index i does not shift elements
                        // still to be visited; with size 3 it checks 2, then 1, then 0.
                        for (int i = zhiboResp.list.size() - 1; i >= 0; i--) {
                            if (zhiboResp.list.get(i).liveType <= 2) {
                                zhiboResp.list.remove(i);
                            }
                        }
                    }
                }
                // The filtered list passes through GreenAnchorFillerUtil, and the list it returns
                // replaces the response's list.
                zhiboResp.list = GreenAnchorFillerUtil.INSTANCE.optListByGreen2(zhiboResp.list);

                LiveDataResult<ZhiBoResp> result = new LiveDataResult<>();
                result.setSuccessed(true);
                result.setData(zhiboResp);
                zhiboList.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<ZhiBoResp> result = new LiveDataResult<>();
                // A null or empty message is replaced with the default text.
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                zhiboList.setValue(result);

            }
        });
    }
}
