/*
 * Holds one anchor's live-room detail and the follow and unfollow results, each in its own
 * LiveDataWrap so a screen can observe them separately. setAnchorId must be called before
 * loadLiveDetail, because the detail request sends the anchorId field as it stands. Follow and
 * unfollow are keyed by the live room id and report their outcome through attentionAdd and
 * attentionDelete, with failures carrying the server's code and message.
 */
package com.yb.ballworld.main.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;

public class AnchorInfoNewVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    private String anchorId;
    private String anchorIdUserId;

    public AnchorInfoNewVM(Application application) {
        super(application);
    }

    private LiveDataWrap<LiveDetailEntityV4> liveDetail = new LiveDataWrap<>();
    private LiveDataWrap<LiveDetailEntity> attentionAdd = new LiveDataWrap<>();
    private LiveDataWrap<String> attentionDelete = new LiveDataWrap<>();


    public LiveDataWrap<LiveDetailEntityV4> getLiveDetail() {
        return liveDetail;
    }

    public LiveDataWrap<LiveDetailEntity> getAttentionAdd() {
        return attentionAdd;
    }

    public LiveDataWrap<String> getAttentionDelete() {
        return attentionDelete;
    }

    public void loadLiveDetail() {
        // With nobody logged in the user id stays null and the detail request is still sent, just
        // with a null user id.
        UserInfo userInfo=LoginManager.getUserInfo();
        Long userId=null;
        if (userInfo!=null){
            userId=userInfo.getUid();
        }
        Long finalUserId = userId;
        httpApi.getUserResources();
        onScopeStart(httpApi.getLiveDetailV4(anchorId,finalUserId,"", new ScopeCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
                liveDetail.setData(data);
            }

            @Override
            public void onFailed(int failCode, String failMsg) {
                liveDetail.setError(failCode, failMsg);
            }
        }));
    }


    /**
     * On success a new, empty LiveDetailEntity is published, so observers should treat it as a
     * success signal rather than as room data.
     */
    public void addAttention(String userId, String liveRoomId) {
        httpApi.followUser(liveRoomId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                attentionAdd.setData(new LiveDetailEntity());
            }

            @Override
            public void onFailed(int failCode, String failMsg) {
                attentionAdd.setError(failCode, failMsg);
            }
        });
    }

    /**
     * Success publishes an empty string, so observers of attentionDelete react to the event
     * itself, not to its value.
     */
    public void deleteAttention(String uidString, String liveRoomId) {
        httpApi.unfollowUser(liveRoomId, new ScopeCallback(this) {
            @Override
            public void onSuccess(Object data) {
                attentionDelete.setData("");
            }

            @Override
            public void onFailed(int failCode, String failMsg) {
                attentionDelete.setError(failCode, failMsg);
            }
        });
    }

    /**
     * Read by loadLiveDetail, so it has to be set before that call.
     */
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorUserId(String anchorIdUserId) {
        this.anchorIdUserId = anchorIdUserId;
    }
}
