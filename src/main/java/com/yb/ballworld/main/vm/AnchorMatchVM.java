/*
 * Gathers several anchor lists for one live type into a single shared Anchor and publishes it once
 * through matchData, with a separate path that refreshes only the rookie list into
 * matchRookieData. setLiveType must be called first, since both load methods choose their requests
 * from liveType. loadData resets the shared anchor and counters, fires two or three requests, and
 * every callback funnels into onResultBack, which publishes after the expected number of replies.
 * The isLoadding flag is shared by both paths, so a rookie refresh cannot start while a full load
 * is pending, and the reverse.
 */
package com.yb.ballworld.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHot;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

public class AnchorMatchVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<Anchor>> matchData = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<Anchor>> matchRookieData = new MutableLiveData<>();

    private Anchor anchor;
    private String liveType;
    
    public AnchorMatchVM(Application application) {
        super(application);
    }

    /**
     * count tallies every reply, successful or not, and successCount only the successful ones;
     * both are reset when loadData starts and again after each publish.
     */
    private int count = 0;
    private int successCount = 0;
    private boolean isLoadding = false;

    /**
     * For type "14" two rookie requests replace the hot and match requests: rookie "" fills
     * matchLiveList, rookie "2" fills hotAnchorList, and publishing happens at count 2. For "1",
     * "2" or "7" three requests go out (one rookie, hot, match) and publishing waits for count 3;
     * any other type sends only hot and match.
     */
    public void loadData() {
        if (isLoadding) {
            return;
        }
        isLoadding = true;
        // A fresh Anchor per load keeps lists from an earlier load out of this one; callbacks fill
        // only fields whose list came back non-empty.
        anchor = new Anchor();
        count = 0;
        successCount = 0;

        if ("14".equals(liveType)) {
            loadRookieData("",false,false);
            loadRookieData("2",false,false);
            return;
        }
        if ("1".equals(liveType)) {
            loadRookieData("3",true,false);
        } else if ("2".equals(liveType)) {
            loadRookieData("4",true,false);
        }else if ("7".equals(liveType)) {
            loadRookieData("5",true,false);
        }

        loadHotAnchorData();
        loadMatchData();
    }

    /**
     * Refresh of the rookie list alone. For a type other than 1, 2 or 7 no request is sent, so
     * isLoadding is cleared straight away.
     */
    public void loadRookieData() {
        if (isLoadding) {
            return;
        }
        isLoadding = true;
        if ("1".equals(liveType)) {
            loadRookieData("3",true,true);
        } else if ("2".equals(liveType)) {
            loadRookieData("4",true,true);
        }else if ("7".equals(liveType)) {
            loadRookieData("5",true,true);
        } else {
            isLoadding = false;
        }
    }

    /**
     * The refresh sends a single request, so this publishes directly without counting and clears
     * the shared loading flag.
     */
    private void onRookieResultBack(Anchor data, boolean isOK) {
        isLoadding = false;
        LiveDataResult<Anchor> result = new LiveDataResult<>();
        try {
            if (isOK) {
                result.setData(data);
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
     * Worked example for type "1": hot fails, match and rookie succeed, giving count 3 and
     * successCount 2, so the partly filled anchor is published as data; an error is published only
     * when every reply failed.
     */
    private void onResultBack(boolean isOK) {
        count += 1;
        if (isOK) {
            successCount += 1;
        }
        // types 1, 2 and 7 wait for an extra rookie request
        if ((count == 2 && !"1".equals(liveType) && !"2".equals(liveType)  && !"7".equals(liveType)) || count == 3) {
            isLoadding = false;
            LiveDataResult<Anchor> result = new LiveDataResult<>();
            try {
                if (successCount > 0) {
                    result.setData(anchor);
                } else {
                    result.setError(-1, "网络异常");
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.setError(-1, "网络异常");
            }
            matchData.setValue(result);
            count = 0;
            successCount = 0;
        }
    }

    private void loadHotAnchorData() {
        api.getMatchHotAnchor(new ScopeCallback<List<AnchorHot>>(this) {
            @Override
            public void onSuccess(List<AnchorHot> data) {
                try {
                    // An empty list still counts as a success, leaving that field of anchor unset.
                    if (data != null &&  !data.isEmpty()) {
                        anchor.setHotAnchorList(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onResultBack(true);
            }

            @Override
            public void onFailed(int failCode, String failMsg) {
                onResultBack(false);
            }
        });
    }

    private void loadMatchData() {
        api.getRecommendList(liveType, new ScopeCallback<List<AnchorInfo>>(this) {
            @Override
            public void onSuccess(List<AnchorInfo> data) {
                try {
                    if (data != null &&  !data.isEmpty()) {
                        anchor.setMatchLiveList(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onResultBack(true);
            }

            @Override
            public void onFailed(int failCode, String failMsg) {
                onResultBack(false);
            }
        });
    }

    /**
     * type picks the rookie request; for "2" each AnchorInfo is turned into an AnchorHot (head
     * image, nickname, anchor id) and stored as the hot list, with isRecommend the list is stored
     * as rookieMatch, and otherwise it becomes matchLiveList. ifRefresh routes the reply to
     * onRookieResultBack instead of the shared counter.
     */
    private void loadRookieData(String type, boolean isRecommend,boolean ifRefresh) {
        api.getRookieList(type,new ScopeCallback<List<AnchorInfo>>(this) {
            @Override
            public void onSuccess(List<AnchorInfo> data) {
                // A refresh writes into this separate Anchor so the shared anchor that loadData is
                // assembling is left untouched.
                Anchor anchorTemp=new Anchor();
                try {
                    if (data != null &&  !data.isEmpty()) {
                        if ("2".equals(type)){
                            List<AnchorHot> list=new ArrayList<>();
                            for (AnchorInfo info:data){
                                AnchorHot hot=new AnchorHot();
                                hot.setHeadImageUrl(info.liveHeadImage);
                                hot.setNickName(info.nickname);
                                hot.setAnchorId(info.getAnchorId());
                                list.add(hot);
                            }
                            anchor.setHotAnchorList(list);
                        } else if (isRecommend){
                            if (ifRefresh){
                                anchorTemp.setRookieMatch(data);
                            }else {
                                anchor.setRookieMatch(data);
                            }
                        }else {
                            anchor.setMatchLiveList(data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ifRefresh){
                    onRookieResultBack(anchorTemp, true);
                }else {
                    onResultBack(true);
                }
            }

            @Override
            public void onFailed(int failCode, String failMsg) {
                if (ifRefresh){
                    onRookieResultBack(new Anchor(), false);
                }else {
                    onResultBack(false);
                }
            }
        });
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    /**
     * Copies each entry's live-prefixed fields onto its display fields in place, only where the
     * source is non-empty, so empty values never overwrite existing ones; null entries and a null
     * or empty list are skipped.
     */
    public void fixData(List<AnchorInfo> data) {
        if (data != null && !data.isEmpty()) {
            for (AnchorInfo ai : data) {
                if (ai != null) {
                    if (!TextUtils.isEmpty(ai.liveImage)) {
                        ai.setRoomImg(ai.liveImage);
                    }
                    if (!TextUtils.isEmpty(ai.liveHeadImage)) {
                        ai.setHeadImageUrl(ai.liveHeadImage);
                    }

                    if (!TextUtils.isEmpty(ai.liveTitle)) {
                        ai.setTitle(ai.liveTitle);
                    }
                    if (!TextUtils.isEmpty(ai.nickname)) {
                        ai.setNickName(ai.nickname);
                    }
                }
            }
        }
    }
}
