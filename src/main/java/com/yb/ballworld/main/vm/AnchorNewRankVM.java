/*
 * Loads the anchor contribution ranking for a match, by day or by week, into one
 * anchorContribution LiveDataWrap, and passes follow or unfollow requests on to a callback the
 * caller supplies. Both periods publish into the same holder, so the holder alone does not tell an
 * observer which period a result belongs to.
 */
package com.yb.ballworld.main.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.live.data.AnchorContribution;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

public class AnchorNewRankVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();

    public AnchorNewRankVM(Application application) {
        super(application);
    }

    private LiveDataWrap<List<AnchorContribution>> anchorContribution = new LiveDataWrap<>();

    public LiveDataWrap<List<AnchorContribution>> getAnchorContribution() {
        return anchorContribution;
    }

    /**
     * selectedType 0 requests the day ranking; any other value, for example 1, requests the week
     * ranking.
     */
    public void loadAnchorContribution(String matchId, int selectedType) {
        if (selectedType == 0) {
            onScopeStart(httpApi.getLiveAnchorContributionDay(matchId, new ScopeCallback<List<AnchorContribution>>(this) {
                @Override
                public void onSuccess(List<AnchorContribution> data) {
                    anchorContribution.setData(data);
                }

                @Override
                public void onFailed(int failCode, String failMsg) {
                    anchorContribution.setError(failCode, failMsg);
                }
            }));
        } else {
            onScopeStart(httpApi.getLiveAnchorContributionWeek(matchId, new ScopeCallback<List<AnchorContribution>>(this) {
                @Override
                public void onSuccess(List<AnchorContribution> data) {
                    anchorContribution.setData(data);
                }

                @Override
                public void onFailed(int failCode, String failMsg) {
                    anchorContribution.setError(failCode, failMsg);

                }
            }));
        }

    }

    /**
     * isAutoAttention true follows id and false unfollows it; the result goes straight to the
     * caller's callback and no LiveData here is touched, so the caller handles both success and
     * failure.
     */
    public void attentionAction(String id, boolean isAutoAttention, ScopeCallback callback) {
        if (isAutoAttention){
            httpApi.followUser(id, callback);
        }else {
            httpApi.unfollowUser(id, callback);
        }
    }
}
