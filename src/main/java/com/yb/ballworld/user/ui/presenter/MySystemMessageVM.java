/*
 * Chooses a message endpoint for the paged LoadMoreVM base from the type set by setDataParam.
 * Below 2 it calls getLikeMe with the base paging params and a flag that is true only for type 0.
 * Otherwise it calls getUserHomeComment with userId added to those params. Call setDataParam
 * before load so that type and userId are in place.
 */
package com.yb.ballworld.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.user.data.MessageInfo;
import com.yb.ballworld.user.data.UserHttpApi;

import java.util.Map;

public class MySystemMessageVM extends LoadMoreVM<MessageInfo.MessageBean> {

    private UserHttpApi userHttpApi = new UserHttpApi();
    private int type;//0 userId我赞过的，1， userId赞我的，2 userId的评论
    private String userId;
    private boolean isLikeMe = false;

    public MySystemMessageVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        if(type<2){
            onScopeStart(userHttpApi.getLikeMe(getParams(),type==0, getScopeCallback()));
        }else{
            Map<String ,String >params = getParams();
            // userId is whatever setDataParam stored; it is null if setDataParam was never called.
            params.put("userId",userId);
            onScopeStart(userHttpApi.getUserHomeComment(params,  getScopeCallback()));
        }
    }

    public void setDataParam(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }

    public void setLikeMe(boolean likeMe) {
        isLikeMe = likeMe;
    }
}
