/*
 * Base ViewModel for paged lists, where a subclass implements load() and passes getScopeCallback()
 * to its request. refresh resets paging to page 1 and marks the next result as a reset, while
 * loadMore either loads the next page or posts an "all loaded" error. The callback advances
 * pageNum, decides from totalPage whether more pages exist, and routes each result to refreshData
 * or loadMoreData depending on isReset. The paging fields are shared between the caller's thread
 * and the callback, and getParams reads them at the moment it is called.
 */
package com.yb.ballworld.common.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.ResponseListBean;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LoadMoreVM<M> extends BaseViewModel {
    public MutableLiveData<LiveDataResult<List<M>>> refreshData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<M>>> loadMoreData = new MutableLiveData<>();
    /**
     * One-based; it holds the page the next load() will request and grows by one after each
     * non-empty success.
     */
    protected int pageNum = 1;
    protected int pageSize = 15;
    protected boolean isEnableLoadMore;
    /**
     * Marks that the next callback result belongs to refreshData; each callback sets it back to
     * false.
     */
    protected boolean isReset;
    protected int totalCount;
    public LoadMoreVM(Application application) {
        super(application);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        if (isEnableLoadMore) {
            // load() runs only while the last success reported further pages, so a loadMore before
            // any success also takes the error branch.
            load();
        } else {
            LiveDataResult<List<M>> result = new LiveDataResult<>();
            // setValue delivers synchronously, so this branch must run on the main thread, unlike
            // the callbacks, which use postValue.
            result.setError(Integer.MAX_VALUE, BaseCommonConstant.Had_Load_All);
            loadMoreData.setValue(result);
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Disabling load-more here means a loadMore arriving while the refresh is in flight gets
        // the "all loaded" error.
        resentLoadMoreStatus();
        load();
    }

    /**
     * 子类不用再去管page_num等问题
     */
    protected abstract void load();

    protected Map<String, String> getParams() {
        // Built on each call, so load() must call this after refresh has reset pageNum to send
        // "1".
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        return params;
    }

    /**
     * 刷新时将分页重新置为初始状态
     */
    protected void resentLoadMoreStatus() {
        pageNum = 1;
        isEnableLoadMore = false;
        isReset = true;
    }

    protected <T extends ResponseListBean<M>> ScopeCallback<T> getScopeCallback() {
        return new ScopeCallback<T>(this) {
            @Override
            public void onSuccess(T data) {
                LiveDataResult<List<M>> result = new LiveDataResult<>();
                result.setTag(getTag());
                // An empty page leaves pageNum and isEnableLoadMore unchanged, so a later loadMore
                // asks for the same page again.
                if (data == null || data.list == null || data.list.isEmpty()) {
                    result.setData(new ArrayList());
                    result.setErrorMsg(BaseCommonConstant.Have_No_Data);
                } else {
                    // The check runs before the increment: with totalPage 3, page 1 gives true and
                    // pageNum 2, and page 3 gives false and pageNum 4.
                    isEnableLoadMore = pageNum < data.totalPage;
                    ++pageNum;
                    totalCount = data.totalCount;
                    result.setData(data.list);
                }

                if (isReset) {
                    refreshData.postValue(result);
                } else {
                    loadMoreData.postValue(result);
                }
                isReset = false;
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<M>> result = new LiveDataResult<>();
                result.setTag(getTag());
                // An empty server message is replaced with the connection-failure text; paging
                // state is not touched, so a retry requests the same page.
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? BaseCommonConstant.Net_Had_Error_Connect_Fail : errMsg);
                if (isReset) {
                    refreshData.postValue(result);
                } else {
                    loadMoreData.postValue(result);
                }
                isReset = false;
            }
        };
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isEnableLoadMore() {
        return isEnableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
