/*
 * Fetches one user's community profile from the author space endpoint, with the user id appended
 * to the path. The profile is delivered through InfoHttpApi.deliver, so the callback's type
 * decides the threading and the lifecycle binding.
 */
package com.yb.ballworld.information.http;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.information.data.PersonalInfo;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/** A user's community profile (fans, follows, editor flag). */
public class PersonalHttpApi extends BaseHttpApi {
    private static final String AUTHOR_SPACE = "/qiutx-news/app/post/author/space/";

    public Disposable getPersonalCommunityInfo(String userId, ApiCallback<PersonalInfo> cb) {
        return InfoHttpApi.deliver(getApi(RxHttp.get(getBaseUrl() + AUTHOR_SPACE + userId)).asResponse(PersonalInfo.class), cb);
    }
}
