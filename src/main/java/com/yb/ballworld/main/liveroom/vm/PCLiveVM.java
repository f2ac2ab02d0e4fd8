/*
 * Holds the live room's data and actions and publishes each result to its own LiveData, which the
 * room screen observes. Most requests pass a callback from into(...) for the target LiveData, or
 * pass their subscription to onScopeStart together with the other requests. The viewer's identity
 * comes from LoginManager: a signed-in viewer's uid is sent with requests, and a signed-out viewer
 * sends null. The elapsed-time timer is the only state kept between calls, and startTimer and
 * stopTimer keep at most one running. Bubble danmu images are loaded off the main thread and
 * returned through a listener, not a LiveData.
 */
package com.yb.ballworld.main.liveroom.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.yb.ballworld.baselib.data.live.data.entity.AttentionResult;
import com.yb.ballworld.baselib.data.live.data.entity.LiveAd;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.launcher.entity.LiveRoomParams;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/** The live room's data: room detail, follow, block, online count and time, ad, play url, timer. */
public class PCLiveVM extends BaseViewModel {
    private final LiveHttpApi api = new LiveHttpApi();
    /**
     * The result LiveData objects are public so the screen can observe them; each is written only
     * from this class's callbacks on the main thread.
     */
    public final MutableLiveData<LiveDataResult<LiveDetailEntityV4>> liveData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<String>> onlineCountData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<String>> playUrlData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<Long>> timerData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<Boolean>> followStateData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<Boolean>> followResultData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<LiveAd>> adData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<String>> addBlock = new MutableLiveData<>();
    /**
     * The running elapsed-time subscription, or null when no timer runs.
     */
    private Disposable timer;

    /**
     * Receives the three bubble images in left, centre, right order.
     */
    public interface OnBitmapsListener {
        void onResult(List<Bitmap> bitmaps);
    }

    public PCLiveVM(@NonNull Application application) {
        super(application);
    }

    /**
     * True only for a signed-in viewer whose uid, as a decimal string, equals anchorUserId; for
     * example uid 1024 matches "1024" but not "01024".
     */
    public static boolean isSelf(String anchorUserId) {
        return LoginManager.isLogin() && String.valueOf(LoginManager.getUid()).equals(anchorUserId);
    }

    /** A stable id for a viewer who has not signed in. */
    public String getRandomId() {
        // The first call finds nothing stored, creates a UUID and strips its dashes, leaving 32
        // hex characters. Later calls, including calls after a restart, read back the same stored
        // value.
        String id = SpUtil.getString("live_random_user_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SpUtil.put("live_random_user_id", id);
        }
        return id;
    }

    /**
     * Signed-out viewers send null, so the server answers as for an anonymous viewer.
     */
    private Long uid() {
        return LoginManager.isLogin() ? LoginManager.getUid() : null;
    }

    public void getLiveInfo(String anchorId) {
        api.getLiveDetailV4(anchorId, uid(), null, into(liveData));
    }

    public void getFollowState(String anchorId) {
        // Only the basic room detail is fetched; it is wrapped in a LiveDetailEntityV4 to read the
        // anchor's fans type.
        onScopeStart(api.getLiveDetailBasic(api.getLiveDetailParams(anchorId, uid(), null))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(basic -> {
                    LiveDetailEntityV4 e = LiveDetailEntityV4.build(basic, null, null);
                    // Fans type "1" means the viewer follows the anchor; any other value posts
                    // false. An error is only printed, so followStateData keeps its last value.
                    followStateData.setValue(new LiveDataResult<>("1".equals(e.getAnchorDetail().getFansType())));
                }, Throwable::printStackTrace));
    }

    public void follow(String anchorUserId) {
        changeFollow(anchorUserId, true);
    }

    public void unFollow(String anchorUserId) {
        changeFollow(anchorUserId, false);
    }

    /**
     * follow and unFollow share this method; the boolean chooses between the attention and cancel
     * requests.
     */
    private void changeFollow(String anchorUserId, boolean follow) {
        int id;
        try {
            // The follow API takes an int id. A non-numeric id returns here without a request and
            // without posting a result.
            id = Integer.parseInt(anchorUserId);
        } catch (NumberFormatException e) {
            return;
        }
        ApiCallback<AttentionResult> cb = new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult data) {
                // Success posts the requested state: true after follow, false after unFollow.
                followResultData.setValue(new LiveDataResult<>(follow));
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<Boolean> r = new LiveDataResult<>();
                r.setError(code, msg);
                followResultData.setValue(r);
            }
        };
        onScopeStart(follow ? api.attentionAuthor(id, cb) : api.attentionAuthorCancel(id, cb));
    }

    public void addBlockUser(long userId, String blockId, int blockType, String headUrl, String nickName) {
        api.addBlockUser(userId, blockId, blockType, headUrl, nickName, into(addBlock));
    }

    public void refreshWealth() {
        // The reply is stored in LoginManager, not in a LiveData. A failure is ignored and leaves
        // the old wealth in place.
        api.getUserWealth(new ScopeCallback<UserWealth>(this) {
            @Override
            public void onSuccess(UserWealth data) {
                LoginManager.setUserWealth(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /** Ticks once a second from 1, on the main thread. */
    public void startTimer() {
        // Stopping any earlier timer first keeps only one ticking, so a second start restarts the
        // count at 1.
        stopTimer();
        timer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> timerData.setValue(new LiveDataResult<>(t + 1)));
        onScopeStart(timer);
    }

    public void stopTimer() {
        // Clearing the field makes repeated calls no-ops.
        if (timer != null) timer.dispose();
        timer = null;
    }

    /**
     * Does nothing for signed-out viewers. The duration is sent in whole seconds, for example
     * 90500 ms becomes 90, and the reply is ignored.
     */
    public void getOnlineTime(String anchorId, long millis) {
        if (!LoginManager.isLogin()) return;
        api.getLiveOnlineTime(String.valueOf(LoginManager.getUid()), anchorId, millis / 1000, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public void getOnlineCount(String roomId) {
        api.getLiveOnlineCount(roomId, into(onlineCountData));
    }

    public void getLiveAd(String anchorId) {
        api.getLiveAd(anchorId, into(adData));
    }

    /** The high-quality stream of a robot anchor's video. */
    public void getVideoPlayUrl(String vid) {
        // The into(...) callback is driven by hand here because the request is built with RxHttp
        // directly and not through LiveHttpApi.
        ScopeCallback<String> cb = into(playUrlData);
        onScopeStart(RxHttp.get(BaseHttpApi.getLiveBaseUrl() + "/anonymous/v1/video/play/url")
                .add("vid", vid)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cb::onSuccess, e -> cb.onFailed(-1, e.getMessage())));
    }

    public ShareSdkParamBean getShareBean(LiveDetailEntityV4 data, LiveRoomParams params) {
        ShareSdkParamBean bean = new ShareSdkParamBean();
        bean.setTitle(data.getLiveTitle());
        bean.setContent(params.getAnchorName());
        bean.setImageUrl(params.getAnchorHeadUrl());
        // The share link is the cached share base URL plus the anchor id as a query, e.g. base +
        // "?anchorId=123".
        bean.setUrl(DomainCacheManager.getInstance().getShareAnchorRoomUrl() + "?anchorId=" + params.getAnchorId());
        return bean;
    }

    /** Loads the left, centre and right images of a bubble danmu. */
    public void createBubbleDanmuBitmap(String left, String center, String right, OnBitmapsListener listener) {
        // The three images are fetched one after another on an io thread, each waiting on Glide's
        // blocking get. If any one fails, the listener is not called at all and the error is only
        // printed.
        onScopeStart(Observable.fromCallable(() -> {
                    List<Bitmap> list = new ArrayList<>();
                    for (String url : new String[]{left, center, right}) {
                        list.add(Glide.with(getApplication()).asBitmap().load(url).submit().get());
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResult, Throwable::printStackTrace));
    }
}
