/*
 * Loads a baseball match's score by inning and publishes it through matchScore, which the page
 * observes via getMatchScore.
 */
package com.yb.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.im.entity.BaseballAllScore;
import com.yb.ballworld.common.livedata.LiveDataWrap;

/** A baseball match's score by inning. */
public class BaseballMatchOutsVM extends BaseViewModel {
    private final MatchHttpApi api = new MatchHttpApi();
    private final LiveDataWrap<BaseballAllScore> matchScore = new LiveDataWrap<>();

    public BaseballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<BaseballAllScore> getMatchScore() {
        return matchScore;
    }

    public void loadMatchScore(int matchId) {
        // Each call starts a fresh request, and its result reaches observers only through
        // matchScore.
        onScopeStart(api.getMatchBaseballScore(matchId, into(matchScore)));
    }
}
