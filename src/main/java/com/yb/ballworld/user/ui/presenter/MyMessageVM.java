/*
 * Feeds the paged LoadMoreVM base with like or comment messages; the type set through setDataParam
 * picks the endpoint in load. Types 0 and 1 both use getLikeMe, with a flag that is true only for
 * 0. Type 2 or above uses getUserHomeComment, with the stored userId added to the base paging
 * params. setDataParam should be called before load.
 */
package com.yb.ballworld.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.user.data.MessageInfo;
import com.yb.ballworld.user.data.UserHttpApi;

import java.util.Map;

public class MyMessageVM extends LoadMoreVM<MessageInfo.MessageBean> {

    private UserHttpApi userHttpApi = new UserHttpApi();
    private int type;//0 userId我赞过的，1， userId赞我的，2 userId的评论
    private String userId;
    private boolean isLikeMe = false;

    public MyMessageVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        if(type<2){
            onScopeStart(userHttpApi.getLikeMe(getParams(),type==0, getScopeCallback()));
        }else{
            // userId is sent only for comments; like queries use the base params alone.
            Map<String ,String >params = getParams();
            params.put("userId",userId);
            onScopeStart(userHttpApi.getUserHomeComment(params,  getScopeCallback()));
        }
    }

    public void setDataParam(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }

}
