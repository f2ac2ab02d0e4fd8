/*
 * AnchorRecommendVM supports the anchor recommend view. It passes appointment requests through to
 * the API, merges two anchor lists into one list ordered by heat, loads rookie anchors into an
 * Anchor, and fetches the random-anchor guide. For logged-in users the guide is shown only if the
 * register-gift check allows it. Results reach the UI as LiveDataResult values on MutableLiveData
 * fields set with setValue.
 */
package com.yb.ballworld.main.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.itemdata.LoginGift;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AnchorRecommendVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();

    public AnchorRecommendVM(Application application) {
        super(application);
    }

    public MutableLiveData<LiveDataResult<List<MultiItemEntity>>> recommendData = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<RandomAnchorInfo>> randomAnchorInfoData = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<Anchor>> matchRookieData = new MutableLiveData<>();//赛事新秀

    /**
     * 预约、取消预约
     */
    public void postAppointment(boolean isCancel, String roomId, final LifecycleCallback<String> callback) {
        // The caller's callback goes straight to the API; this method publishes nothing to
        // LiveData.
        if (isCancel) {
            api.postAppointmentCancel(roomId, callback);
        } else {
            api.postAppointmentAdd(roomId, callback);
        }
    }

    /**
     * 拉平台主播 和 活动主播 进行数据合并
     */
    public List<AnchorInfo> sortAndFilter(List<AnchorInfo> platformHot, List<AnchorInfo> activityHot) {
        // The lists are copied, so neither argument list gains or loses items, but matched
        // platform items are changed in place. Example: platform [A:10, B:5] and activity [B:20,
        // C:7] give B updated to 20 and C appended, which sorts to [B:20, A:10, C:7]. Activity
        // items with a null or empty anchorId are dropped, while platform items are kept as they
        // are.
        List<AnchorInfo> anchorInfos = new ArrayList<>();
        List<AnchorInfo> joinInfos = new ArrayList<>();
        if (platformHot != null && !platformHot.isEmpty()) {
            anchorInfos.addAll(platformHot);
        }
        if (activityHot != null && !activityHot.isEmpty()) {
            joinInfos.addAll(activityHot);
        }
        // A duplicate id inside the activity list matches the copy added earlier, so the later
        // heat value overwrites it instead of adding a second entry.
        for (AnchorInfo hotItem : joinInfos) {
            if (hotItem != null) {
                String anchorId = hotItem.getAnchorId();
                if (!TextUtils.isEmpty(anchorId)) {
                    boolean contains = false;
                    for (AnchorInfo anchorItem : anchorInfos) {
                        if (anchorItem != null) {
                            if (anchorId.equals(anchorItem.getAnchorId())) {
                                contains = true;
                                //取最新的热度
                                anchorItem.setAnchorHot(hotItem.getAnchorHot());
                                break;
                            }
                        }
                    }
                    if (!contains) {
                        anchorInfos.add(hotItem);
                    }
                }
            }
        }
        // Collections.sort is stable, so anchors with equal heat keep their merge order: platform
        // items first, then appended activity items.
        Collections.sort(anchorInfos, hotComparator);
        return anchorInfos;
    }

    //根据热度排序
    private Comparator hotComparator = new Comparator<AnchorInfo>() {
        @Override
        public int compare(AnchorInfo o1, AnchorInfo o2) {
            long substract = StringParser.toLong(o1.getAnchorHot()) - StringParser.toLong(o2.getAnchorHot());
            if (substract > 0) {
                //热度大的在前面
                return -1;
            } else if (substract < 0) {
                //热度小的在后面
                return 1;
            }
            return 0;
        }
    };

    /**
     * 加载赛事新秀
     */
    public void loadRookieData() {
        // The request passes the fixed argument "1". An empty or null list still counts as success
        // and publishes an Anchor whose rookie list was never set.
        api.getRookieList("1", new ScopeCallback<List<AnchorInfo>>(this) {
            @Override
            public void onSuccess(List<AnchorInfo> data) {
                Anchor anchor = new Anchor();
                if (data != null && !data.isEmpty()) {
                    for (AnchorInfo item : data) {
                        if (item == null) continue;
                        // The live* fields are copied onto the display fields only when they are
                        // non-empty, so existing values are never overwritten with blanks.
                        if (!TextUtils.isEmpty(item.liveImage)) {
                            item.setRoomImg(item.liveImage);
                        }
                        if (!TextUtils.isEmpty(item.liveHeadImage)) {
                            item.setHeadImageUrl(item.liveHeadImage);
                        }
                        if (!TextUtils.isEmpty(item.liveTitle)) {
                            item.setTitle(item.liveTitle);
                        }
                        if (!TextUtils.isEmpty(item.nickname)) {
                            item.setNickName(item.nickname);
                        }
                    }
                    anchor.setRookieMatch(data);
                }
                onRookieResultBack(anchor, true);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                onRookieResultBack(new Anchor(), false);
            }
        });
    }

    /**
     * Every outcome ends in exactly one setValue on matchRookieData. On failure the server's error
     * is replaced with code -1 and a fixed message.
     */
    private void onRookieResultBack(Anchor anchor, boolean isSuccess) {
        LiveDataResult<Anchor> result = new LiveDataResult<>();
        try {
            if (isSuccess) {
                result.setData(anchor);
            } else {
                result.setError(-1, "网络异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setError(-1, "网络异常");
        }
        matchRookieData.setValue(result);
    }

    /**
     * 获取首页随机主播引导信息
     */
    public void getRandomAnchorInfo() {
        // A non-null result is published directly for guests. Logged-in users go through the gift
        // check first, and a null result is handled as a failure with the default message.
        api.getAnchorHomeGuidInfo(new ScopeCallback<RandomAnchorInfo>(this) {
            @Override
            public void onSuccess(RandomAnchorInfo randomAnchorInfo) {
                if (randomAnchorInfo != null) {
                    if (isLogin()) {
                        getAnchorRegisterGift(randomAnchorInfo);
                    } else {
                        LiveDataResult<RandomAnchorInfo> result = new LiveDataResult<>();
                        result.setData(randomAnchorInfo);
                        randomAnchorInfoData.setValue(result);
                    }
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<RandomAnchorInfo> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                randomAnchorInfoData.setValue(result);
            }
        });
    }

    /**
     * 登录状态下，弹注册送礼
     */
    private void getAnchorRegisterGift(RandomAnchorInfo randomAnchorInfo) {
        // Publishes the guide info only if at least one gift has status 0; an empty list or one
        // with no such gift publishes nothing. If the request fails, the info is published anyway.
        api.hasRegisterGift(new ScopeCallback<List<LoginGift>>(this) {
            @Override
            public void onSuccess(List<LoginGift> loginGifts) {
                if (loginGifts != null && !loginGifts.isEmpty()) {
                    for (LoginGift gift : loginGifts) {
                        if (gift.getStatus() == 0) {
                            LiveDataResult result = new LiveDataResult();
                            result.setData(randomAnchorInfo);
                            randomAnchorInfoData.setValue(result);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult result = new LiveDataResult();
                result.setData(randomAnchorInfo);
                randomAnchorInfoData.setValue(result);
            }
        });
    }
    /**
     * Read when the guide info arrives, not when the request starts.
     */
    public boolean isLogin(){
        return LoginManager.isLogin();
    }
}
