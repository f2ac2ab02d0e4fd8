/*
 * Pages through a fans list that arrives as a raw JSON string, parses it into PageBean with Gson,
 * and publishes each page or error to followData. pageNum and totalPage are the shared paging
 * state. getList does nothing once hasMore is false, a non-empty page advances pageNum, and
 * resetPage restores the start so the list can be reloaded. setFocusUserId should be called before
 * getList, because the id is read when the request is built. attentionAction follows or unfollows
 * an author and reports only through the supplied callback.
 */
package com.yb.ballworld.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.user.data.Follow;
import com.yb.ballworld.user.data.PageBean;
import com.yb.ballworld.user.data.UserHttpApi;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FollowVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();

    private String focusUserId = "";
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * Integer.MIN_VALUE means the total is unknown, so hasMore allows the first request before any
     * page has reported a total.
     */
    private int totalPage = Integer.MIN_VALUE;
    private int type = 0;

    public MutableLiveData<LiveDataResult<List<Follow>>> followData = new MutableLiveData<>();

    public FollowVM(@NonNull Application application) {
        super(application);
    }

    public void getList() {
        if (!hasMore()) return;
        onScopeStart(request(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                PageBean pageBean = null;
                try {
                    // A parse failure is caught and leaves pageBean null, which falls into the
                    // "暂无数据" error branch.
                    pageBean = gson.fromJson(data, PageBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LiveDataResult<List<Follow>> result = new LiveDataResult<>();
                if (pageBean == null || pageBean.getList().isEmpty()) {
                    // An empty page leaves pageNum and totalPage unchanged, so the next getList
                    // asks for the same page again.
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                } else {
                    result.setData(pageBean.getList());
                    totalPage = pageBean.getTotalPage();
                    // pageNum only advances on a non-empty page.
                    pageNum++;
                    Logan.i("arway","totalPage="+totalPage+"/pageNum="+pageNum);
                }
                followData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<Follow>> result = new LiveDataResult<>();
                result.setError(code, msg == null ? "网络异常" : msg);
                followData.setValue(result);
            }
        }));
    }

    private Disposable request(ApiCallback<String> callback) {
        return api.getFansList(focusUserId, pageNum, pageSize, callback);
    }

    public void attentionAction(String authorId, boolean follow, ApiCallback apiCallback) {
        if (follow) {
            onScopeStart(api.attentionAuthor(authorId,apiCallback));
        } else {
            onScopeStart(api.attentionAuthorCancel(authorId,apiCallback));
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFocusUserId(String focusUserId) {
        this.focusUserId = focusUserId;
    }

    public boolean hasMore() {
        Logan.i("arwayHasMOre","totalPage="+totalPage+"/pageNum="+pageNum);
        // Example with totalPage 3: pageNum 1 to 3 gives true; after the third page pageNum is 4,
        // and 3 + 1 > 4 is false.
        return totalPage == Integer.MIN_VALUE
                || totalPage + 1 > pageNum;
    }

    public void resetPage() {
        this.totalPage = Integer.MIN_VALUE;
        this.pageNum = 1;
    }

}
