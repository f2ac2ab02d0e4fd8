/*
 * Loads match lists for one sport over a three-day date window and posts each outcome to matchData
 * as a LiveDataResult. load sends the request. If the window is empty, it may call itself again
 * with the start date the server suggests, and the lastStartTime field stops that retry from
 * repeating for the same date. Empty or successful results carry integer codes that tell observers
 * whether the call was a first load, a load-more or an update. The class also forwards appointment
 * add and cancel calls, and it picks the hottest anchor from a list by sorting it.
 */
package com.yb.ballworld.main.anchor.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.data.FollowedHttpApi;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchInfoVM extends BaseViewModel {

    LiveHttpApi api = new LiveHttpApi();

    /**
     * Every finished load posts exactly one LiveDataResult here: the match list, or an error code
     * and message.
     */
    public MutableLiveData<LiveDataResult<List<MatchInfo>>> matchData = new MutableLiveData<>();
    FollowedHttpApi followAPi = new FollowedHttpApi();

    /**
     * This holds the start date most recently used for an automatic retry. It is cleared on
     * success, on failure, and when a retry is not taken.
     */
    private String lastStartTime = "";
    /**
     * Sent as sportType on every load. It defaults to 0 until setMatchType is called.
     */
    private int matchType;

    public MatchInfoVM(Application application) {
        super(application);
    }
    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }



    public void load(long loadTime, boolean isLoadMore, boolean isUpdate) {
        Map<String, String> params = new HashMap<>();
        params.put("sportType", "" + matchType);
        params.put("userId", getUserId());
        // 查询所选日期及其前两天的比赛信息
        long oneDay = 24 * 60 * 60 * 1000;
        // The window runs from two days before loadTime up to loadTime, both formatted as
        // yyyy-MM-dd in the default time zone. A loadTime on day D therefore requests days D-2
        // through D.
        String startDate = millisToDate("" + (loadTime - oneDay * 2));
        String endDate = millisToDate("" + loadTime);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        api.getMatchInfos(LiveHttpApi.getLiveBaseUrl() + LiveHttpApi.ANCHOR_MATCH_INFO_LIST, params, new ScopeCallback<MatchInfoGroup>(this) {
            @Override
            public void onSuccess(MatchInfoGroup data) {
                LiveDataResult<List<MatchInfo>> result = new LiveDataResult<>();
                // A null payload is sent to onFailed with an empty message, so observers see code
                // -1 with the default connection-failure text.
                if (data == null) {
                    onFailed(-1, "");
                    return;
                }
                List<MatchInfo> liveInfoList = data.getMatchInfos();
                if (liveInfoList == null || liveInfoList.isEmpty()) {
                    // 区间内无比赛时，按服务端返回的起始日期重新查询
                    if (!TextUtils.isEmpty(data.getStartTime()) &&
                            !data.getStartTime().equals(lastStartTime) &&
                            !isUpdate) {
                        // A retry happens only when the server gives a start date that differs
                        // from the last one retried and the call is not an update. If the same
                        // date comes back again, the code falls through to the empty-result codes
                        // instead of looping.
                        load(dateToMillis(data.getStartTime()), isLoadMore, isUpdate);
                        lastStartTime = data.getStartTime();
                        return;
                    } else {
                        lastStartTime = "";
                    }

                    // On empty results, load-more is checked before update, and each case gets its
                    // own sentinel error code and message.
                    if (isLoadMore) {
                        result.setError(2147483646, "已加载全部");
                    } else if (isUpdate) {
                        result.setError(2147483644, "暂无更新数据");
                    } else {
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                    }
                } else {
                    lastStartTime = "";

                    result.setData(liveInfoList);
                    // On non-empty results the checks run in the opposite order: update wins over
                    // load-more. A plain first load keeps the result's default error code.
                    if (isUpdate) {
                        result.setErrorCode(2147483645);
                    } else if (isLoadMore) {
                        result.setErrorCode(Integer.MAX_VALUE);
                    }
                }

                matchData.setValue(result);


            }

            @Override
            public void onFailed(int code, String msg) {
                lastStartTime = "";
                LiveDataResult<List<MatchInfo>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                matchData.setValue(result);
            }

        });
    }
    /**
     * Returns the login uid when logged in, or the device id otherwise. Exceptions are swallowed,
     * and a null becomes an empty string.
     */
    private String getUserId() {
        String uid = "";
        try {
            if (LoginManager.isLogin()) {
                uid = "" + LoginManager.getUid();
            } else {
                uid = AppUtils.getDeviceId32();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uid != null ? uid : "";
    }

    /**
     * Takes epoch milliseconds as a string. If parsing or formatting fails, it returns an empty
     * string.
     */
    private String millisToDate(String date) {
        try {
            Date currentTime = new Date(Long.valueOf(date));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.format(currentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses a yyyy-MM-dd string to midnight in the default time zone. It returns 0 if parsing
     * fails.
     */
    public long dateToMillis(String date) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date parse = formatter.parse(date);
            return parse.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Orders anchors by descending hot value, after StringParser converts each value to a long.
     * Values 500 and 200 give a difference of 300, so the result is -1 and 500 sorts first.
     */
    private Comparator hotComparator = (Comparator<AnchorInfo2>) (s, t1) -> {
        long l = StringParser.toLong(s.getAnchorHot()) - StringParser.toLong(t1.getAnchorHot());
        if (l > 0) {
            return -1;
        } else if (l < 0) {
            return 1;
        } else {
            return 0;
        }
    };



    public void postAppointment(boolean cancel, String eventId, LifecycleCallback<String> callback) {
        if(cancel) {
            api.postAppointmentCancel(eventId,callback);
        } else {
            api.postAppointmentAdd(eventId,callback);
        }
    }

    /**
     * The list passed in is sorted in place, so the caller's order changes. An empty list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    public String getHotAnchorId(List<AnchorInfo2> liveRooms) {
        Collections.sort(liveRooms, hotComparator);
        return  liveRooms.get(0).getAnchorId();
    }
}
