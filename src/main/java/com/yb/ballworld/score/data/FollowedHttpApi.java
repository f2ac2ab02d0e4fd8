/*
 * Requests the followed match ids for a status, sport and sort order, and stores each id locally
 * as followed.
 */
package com.yb.ballworld.score.data;

import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.api.BaseHttpApi;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/** Loads the matches this user (or device) follows into the local follow store. */
public class FollowedHttpApi extends BaseHttpApi {
    public void matchAttention(int state, int sportType, int sortType) {
        // The user id is read once, so the request and every save use the same owner.
        String owner = loadUserId();
        getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/attention/list"))
                .add("userId", owner).add("status", state).add("sportType", sportType).add("sortType", sortType)
                .asResponseList(Integer.class)
                .subscribeOn(Schedulers.io())
                .subscribe(ids -> {
                    for (Integer id : ids) {
                        FollowedRepository.save(id, sportType, owner, true);
                    }
                }, Throwable::printStackTrace);
    }
}
