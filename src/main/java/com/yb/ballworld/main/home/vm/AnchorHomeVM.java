/*
 * AnchorHomeVM loads the anchor home page and the data around it: hot searches, the register-cash
 * popup, ads and notifications. Each request publishes to its own LiveData field for the UI to
 * observe. Home data comes from a preloaded result registered with LiveLoadDataManager when one
 * exists, and from the network otherwise; isLoadding keeps network loads from overlapping.
 * Callbacks wrap their outcome in a LiveDataResult, and most of them send a null or empty payload
 * through their own onFailed, so observers get an error instead of empty data. Marking
 * notifications as read always triggers a fresh unread count.
 */
package com.yb.ballworld.main.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataListener;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.RegisterMoneyActivities;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchPopular;
import com.yb.ballworld.baselib.data.live.data.entity.Notification;
import com.yb.ballworld.baselib.data.live.data.entity.NotificationCount;
import com.yb.ballworld.baselib.data.live.data.entity.NotificationEntity;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.config.anchor.AnchorConfig;
import com.yb.ballworld.main.provider.LiveLoadDataManager;

import java.util.List;

public class AnchorHomeVM extends BaseViewModel {

    /**
     * Set at the start of load() and cleared in both of its callbacks, so getAnchorHome ignores
     * calls while a network request is in flight. The preload path does not set it.
     */
    private boolean isLoadding;

    public AnchorHomeVM(Application application) {
        super(application);
    }

    private LiveHttpApi api = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<Anchor>> homeData = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> hotSearchData = new MutableLiveData<>();//热门搜索

    public LiveDataWrap<RegisterMoneyActivities> registerMoney = new LiveDataWrap<>(); //注册送现金弹窗

    public LiveDataWrap<List<CommonBannerInfo>> advertisingData = new LiveDataWrap<>();

    public LiveDataWrap<List<Notification>> notificationData = new LiveDataWrap<>();//公告弹窗数据

    public LiveDataWrap<Integer> notificationCountData = new LiveDataWrap<>();//未读公告的个数



    /**
     * A load id above 0 means a preload was registered. Its result is used once, because the id is
     * reset to 0 after it arrives, so the next call goes to the network.
     */
    public void getAnchorHome(){
        if (isLoadding){
            return;
        }
        int loadId = LiveLoadDataManager.getInstance().getHomeLoadId();
        if (loadId>0){
            Logan.i("0xpre","主播首页读取缓存");
            Preloader.listenData(loadId, new DataListener<PreloaderResult<Anchor>>() {
                @Override
                public void onDataArrived(PreloaderResult<Anchor> anchorPreloaderResult) {
                    // A null or unsuccessful preload result falls back to a network load instead
                    // of publishing an error.
                    if (anchorPreloaderResult!=null&&anchorPreloaderResult.isSucceed()){
                        LiveDataResult<Anchor> result = new LiveDataResult<>();
                        result.setData(anchorPreloaderResult.getData());
                        homeData.setValue(result);
                    }else {
                        load();
                    }
                    // The reset runs on both branches, so a failed preload is not retried either.
                    LiveLoadDataManager.getInstance().setHomeLoadId(0);
                }
            });
        }else {
            load();
        }
    }

    /**
     * Publishes exactly one LiveDataResult per request, either data or an error, and clears
     * isLoadding in both cases.
     */
    private void load(){
        Logan.i("0xpre","主播首页从网络获取");
        isLoadding = true;
        api.getAnchorHome(new ScopeCallback<Anchor>(this) {
            @Override
            public void onSuccess(Anchor anchor) {
                isLoadding = false;
                if (anchor!=null){
                    Logan.i("0xpre","主播首页从网络获取成功");
                    LiveDataResult<Anchor> result = new LiveDataResult<>();
                    result.setData(anchor);
                    homeData.setValue(result);
                }else {
                    // A null anchor is handled as a failure, so isLoadding is cleared and
                    // observers get the default message, because the message passed here is empty.
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                isLoadding = false;
                Logan.i("0xpre","主播首页从网络获取失败");
                LiveDataResult<Anchor> result = new LiveDataResult<>();
                // An empty server message is replaced with a generic network-error text, so the UI
                // always has something to show.
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                homeData.setValue(result);
            }
        });
    }

    /**
     * Unlike the home load, a null or empty list is published as data. The error code and message
     * are forwarded unchanged, with no default text.
     */
    public void getLiveHotSearch() {
        onScopeStart(api.getLiveSearchPopularList(new ScopeCallback<List<LiveSearchPopular>>(AnchorHomeVM.this) {
            @Override
            public void onSuccess(List<LiveSearchPopular> list) {
                LiveDataResult<List<LiveSearchPopular>> result = new LiveDataResult<>();
                result.setData(list);
                hotSearchData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<LiveSearchPopular>> result = new LiveDataResult<>();
                result.setError(errCode, errMsg);
                hotSearchData.setValue(result);
            }
        }));
    }

    /**
     * 注册送现金
     */
    public void getMoneyRegister(boolean isShow) {
        // When activities are turned off in AnchorConfig, nothing is requested and registerMoney
        // keeps its previous value.
        if (!AnchorConfig.isShowActivities()) {
            return;
        }
        api.getMoneyRegister(new ScopeCallback<RegisterMoneyActivities>(this) {
            @Override
            public void onSuccess(RegisterMoneyActivities activities) {
                if (activities != null) {
                    LiveDataResult<RegisterMoneyActivities> result = new LiveDataResult<>();
                    // The caller's isShow flag is written onto the returned object, so the
                    // observer can tell whether to display the popup.
                    activities.setShow(isShow);
                    result.setData(activities);
                    registerMoney.setValue(result);
                } else {
                    // A null payload becomes an error with code 0 and an empty message, unlike the
                    // -1 that the other requests use.
                    onFailed(0, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<RegisterMoneyActivities> result = new LiveDataResult<>();
                new RegisterMoneyActivities().setShow(false);
                result.setError(errCode, errMsg);
                registerMoney.setValue(result);
            }
        });
    }

    /**
     * 广告
     */
    public void getAdvertising() {
        // The request passes the fixed category "7". Only a non-empty list counts as success; null
        // or empty becomes error -1 with the default text from onFailed.
        onScopeStart(api.getAdvertisingList("7", new ScopeCallback<List<CommonBannerInfo>>(AnchorHomeVM.this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> list) {
                if (list != null && list.size() > 0) {
                    advertisingData.setData(list);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                advertisingData.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络出了小差，连接失败~" : errMsg);
            }
        }));
    }

    /**
     * 获取公告-未读公告个数
     */
    public void getUnreadNotificationCount() {
        // A count of 0 is reported as an error, not as data 0. So notificationCountData only
        // carries data when at least one notification is unread, and observers must treat an error
        // as "nothing unread".
        api.getUnreadNotificationList(new ScopeCallback<NotificationCount>(AnchorHomeVM.this) {
            @Override
            public void onSuccess(NotificationCount count) {
                if (count != null && count.getUnreadCount() > 0) {
                    notificationCountData.setData(count.getUnreadCount());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // The code is always -1, whatever the server returned.
                notificationCountData.setError(-1, errMsg);
            }
        });
    }

    /**
     * 获取公告列表
     */
    public void getNotificationList() {
        // Only a non-empty list is published as data. Every failure, including an empty list, gets
        // code -1 and the same fixed message, and the server's code and text are dropped.
        api.getNotificationList(new ScopeCallback<NotificationEntity>(AnchorHomeVM.this) {
            @Override
            public void onSuccess(NotificationEntity entity) {
                if (entity != null && entity.getList() != null && !entity.getList().isEmpty()) {
                    notificationData.setData(entity.getList());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                notificationData.setError(-1, "网络出了小差,连接失败~");
            }
        });
    }

    /**
     * The unread count is refetched after both success and failure, so the badge follows what the
     * server reports and not what the client assumes.
     */
    public void postReadNotifications(List<String> ids) {
        api.postAnnouncementRead(ids, new ScopeCallback<String>(AnchorHomeVM.this) {
            @Override
            public void onSuccess(String s) {
                getUnreadNotificationCount();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                getUnreadNotificationCount();
            }
        });
    }


}
