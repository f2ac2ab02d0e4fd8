/*
 * Asks the share endpoint for the short link of a piece of content, by type and id, and hands it
 * to the callback on the main thread. The call is bound to no lifecycle. Every failure reaches
 * onFailed with code -1 and the exception's message.
 */
package com.yb.ballworld.information.provider;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.information.data.ShareUrlData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/** The short link a piece of content (by type and id) is shared with. */
public class ShareUrlProvider extends BaseHttpApi {

    public void getShareUrl(String type, String id, ApiCallback<ShareUrlData> callback) {
        getApi(RxHttp.get(getBaseUrl() + "/qiutx-news/app/share/url"))
                .add("type", type)
                .add("id", id)
                .asResponse(ShareUrlData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, e -> callback.onFailed(-1, e.getMessage()));
    }
}
