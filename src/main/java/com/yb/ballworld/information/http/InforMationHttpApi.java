/*
 * Covers two comment endpoints: one fetches a page of replies to one comment in the given sort
 * order, and the other posts praise for a comment id. Both go through InfoHttpApi.deliver, so
 * their callbacks follow its rules for threads and owners.
 */
package com.yb.ballworld.information.http;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.information.ui.home.bean.SonCommentBeanList;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/** Comment replies and comment praise. */
public class InforMationHttpApi extends BaseHttpApi {

    public Disposable getCommentReplies(String commentId, int pageNum, int pageSize, boolean isReset, String sort, ApiCallback<SonCommentBeanList> cb) {
        return InfoHttpApi.deliver(getApi(RxHttp.get(getBaseUrl() + "/qiutx-news/app/comment/replies")).add("commentId", commentId)
                .add("pageNum", pageNum).add("pageSize", pageSize).add("sort", sort).asResponse(SonCommentBeanList.class), cb);
    }

    public Disposable submitCommitLike(int commentId, ApiCallback<String> cb) {
        // The comment id is appended to the like path; for example, 12 posts to
        // .../comment/like/12.
        return InfoHttpApi.deliver(getApi(RxHttp.postForm(getBaseUrl() + "/qiutx-news/app/comment/like/" + commentId)).asResponse(String.class), cb);
    }
}
