/*
 * Loads paged top-level comments and their replies, publishes new comments and sends likes,
 * reporting results through the public MutableLiveData fields. Top-level paging uses pageNum with
 * isEnableLoadMore, and replies use replyPageNum with isReplyLoadMoreEnabled. resetSon puts both
 * page counters back to 1, so it belongs before a reload from the first page. Both loaders also
 * post the server's total to commentCounts. Successful likes are forwarded to the CommentHelper
 * given by setHelper, which must be set before praiseComment gets a response.
 */
package com.yb.ballworld.information.ui.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bfw.util.ToastUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.information.http.InfoHttpApi;
import com.yb.ballworld.information.http.InforMationHttpApi;
import com.yb.ballworld.information.ui.home.bean.CommentBean;
import com.yb.ballworld.information.ui.home.bean.PublishCommentResBean;
import com.yb.ballworld.information.ui.home.bean.SonCommentBeanList;
import com.yb.ballworld.information.ui.microvideo.CommentHelper;

import java.util.List;

public class CommentVM extends BaseViewModel {
    private InfoHttpApi httpApi = new InfoHttpApi();
    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();
    /**
     * Next top-level page to request; it advances only after a non-empty page arrives.
     */
    private int pageNum = 1;
    private int replyPageNum = 1;
    private int pageSize = 15;
    private int replyPageSize = 100;
    /**
     * Becomes true only while replyPageNum is still below the reply total page count.
     */
    protected boolean isReplyLoadMoreEnabled;//是否可以加载更多

    public MutableLiveData<LiveDataResult<List<CommentBean.ListBean>>> commentBeanDatas = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<CommentBean.ListBean>>> commentBeanDatasSon = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Integer>> commentCounts = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<PublishCommentResBean>> publishcommentresbean = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Integer>> commitlike = new MutableLiveData<>();

    /**
     * Starts false, so loadMoreComments posts "已加载全部" until requestNewComments has received a page
     * that is not the last.
     */
    protected boolean isEnableLoadMore;//是否可以加载更多

    private CommentHelper helper;

    public CommentVM(Application application) {
        super(application);
    }

    public void setHelper(CommentHelper helper) {
        this.helper = helper;
    }

    /**
     * momentid is passed on as the type argument of requestNewComments. When paging is exhausted,
     * no request is made and an error with the marker code Integer.MAX_VALUE is posted instead.
     */
    public void loadMoreComments(String articleId, String momentid, List dataList, boolean isReset) {
        if (isEnableLoadMore) {
            requestNewComments(articleId, momentid, dataList, isReset);
        } else {
            LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
            result.setError(Integer.MAX_VALUE, "已加载全部");
            commentBeanDatas.setValue(result);
        }
    }

    public void requestNewComments(String articleId, String type, List dataList, boolean isReset) {
        onScopeStart(httpApi.getNewComments(articleId, type, pageNum, pageSize, new ApiCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean data) {
                LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    LiveDataResult<Integer> count = new LiveDataResult<Integer>();
                    count.setData(data.getTotalCount());
                    commentCounts.setValue(count);
                    // Example: on page 1 of 3 this sets true and pageNum becomes 2; on page 3 of 3
                    // it sets false.
                    isEnableLoadMore = pageNum < data.getTotalPage();
                    result.setSuccessed(true);
                    result.setData(data.getList());
                    if (pageNum == 1) {
                        // A first page carries the code -Integer.MAX_VALUE together with success,
                        // which marks the result as the first page.
                        result.setErrorCode(-Integer.MAX_VALUE);
                    }
                    pageNum++;
                } else if (pageNum > 1) {
                    isEnableLoadMore = false;
                    result.setData(data != null ? data.getList() : null);
                } else {
                    // An empty or missing first page is reported as an error with code
                    // Integer.MIN_VALUE.
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                commentBeanDatas.setValue(result);
            }
            @Override
            public void onFailed(int errorCode, String errorMessages) {
                LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
                // When the server gives no message, the default network-error text is used.
                result.setError(errorCode, !TextUtils.isEmpty(errorMessages) ? errorMessages : "网络异常");
                commentBeanDatas.setValue(result);
            }
        }));
    }


    /**
     * Resets pageNum as well as the reply counter, but leaves isEnableLoadMore as it was.
     */
    public void resetSon() {
        isReplyLoadMoreEnabled = false;
        replyPageNum = 1;
        pageNum = 1;
    }

    /**
     * Requests replies for one comment, up to replyPageSize (100) per page, and forwards isReset
     * to the API.
     */
    public void requestNewCommentsSon(String commentId, boolean isReset) {
        onScopeStart(inforMationHttpApi.getCommentReplies(commentId, replyPageNum, replyPageSize, isReset, "", new ApiCallback<SonCommentBeanList>() {
            @Override
            public void onSuccess(SonCommentBeanList data) {
                LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
                if (data != null && data.getSonComments() != null && data.getSonComments().getList() != null && !data.getSonComments().getList().isEmpty()) {
                    LiveDataResult<Integer> count = new LiveDataResult<Integer>();
                    count.setData(data.getSonComments().getTotalCount());
                    commentCounts.setValue(count);
                    // Same rule as for top-level comments, but the counter is replyPageNum, and the
                    // total posted to commentCounts is the reply total.
                    isReplyLoadMoreEnabled = replyPageNum < data.getSonComments().getTotalPage();
                    replyPageNum++;
                    result.setData(data.getSonComments().getList());
                } else {
                    // Any missing level (data, son comments, or list) counts as empty, and no
                    // replyPageNum > 1 case is handled.
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                commentBeanDatasSon.setValue(result);
            }
            @Override
            public void onFailed(int errorCode, String errorMessages) {
                LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
                result.setError(errorCode, !TextUtils.isEmpty(errorMessages) ? errorMessages : "网络异常");
                // Failures are posted to commentBeanDatasSon, so reply observers receive the error.
                commentBeanDatasSon.setValue(result);
            }
        }));
    }
    /**
     * Only a non-null response is posted to publishcommentresbean. A null body shows the failure
     * toast, and observers receive nothing.
     */
    public void comment(String aid, String UserID, String content, String replyId) {
        onScopeStart(httpApi.saveComment(aid, UserID, content, replyId, new ApiCallback<PublishCommentResBean>() {
            @Override
            public void onSuccess(PublishCommentResBean data) {
                if (data != null) {
                    LiveDataResult<PublishCommentResBean> result = new LiveDataResult<PublishCommentResBean>();
                    result.setData(data);
                    publishcommentresbean.setValue(result);
                    ToastUtils.showToast("评论成功");
                } else {
                    ToastUtils.showToast("评论失败");

                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessages) {
                LiveDataResult<PublishCommentResBean> result = new LiveDataResult<>();
                result.setError(errorCode, !TextUtils.isEmpty(errorMessages) ? errorMessages : "网络异常");
                publishcommentresbean.setValue(result);
            }
        }));
    }


    /**
     * p is handed to helper.commitLike only when the response string is non-empty. id is the
     * comment sent to the server.
     */
    public void praiseComment(int p, int id) {
        onScopeStart(inforMationHttpApi.submitCommitLike(id, new ApiCallback<String>() {
            @Override
            public void onSuccess(String o) {
                if (!TextUtils.isEmpty(o)){
                    helper.commitLike(p);
                }
            }
            @Override
            public void onFailed(int errorCode, String errorMessages) {
               ToastUtils.showToast("点赞失败");
            }
        }));
    }
}
