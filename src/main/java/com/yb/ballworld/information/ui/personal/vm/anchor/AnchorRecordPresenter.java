/*
 * Loads an anchor's replay groups one page of 10 at a time. Each result is published on
 * refreshData or loadMoreData, so the view can tell a refresh from a paging step. Both paths go
 * through load, which keeps page as the last page that came back with data. setParams must be
 * called before either, because load reads the anchor id from params.
 */
package com.yb.ballworld.information.ui.personal.vm.anchor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.anchor.AnchorRecordGroup;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.information.data.AnchorZoneParams;

import java.util.List;

import rxhttp.RxHttp;

/** An anchor's replays, grouped by day, a page at a time; an empty further page ends paging (MAX_VALUE). */
public class AnchorRecordPresenter extends BaseViewModel {
    private static final String RECORDS = "/live-product/app/anchor/record/list";
    private static final int PAGE_SIZE = 10;
    public final MutableLiveData<LiveDataResult<List<AnchorRecordGroup>>> refreshData = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<List<AnchorRecordGroup>>> loadMoreData = new MutableLiveData<>();
    private final BaseHttpApi api = new BaseHttpApi();
    private AnchorZoneParams params;
    /**
     * The last page that was accepted; loadMore asks for page + 1, and this field moves only when
     * a request succeeds.
     */
    private int page = 1;

    public AnchorRecordPresenter(@NonNull Application application) {
        super(application);
    }

    public void setParams(AnchorZoneParams params) {
        this.params = params;
    }

    public void refresh() {
        load(1, refreshData);
    }

    public void loadMore() {
        load(page + 1, loadMoreData);
    }

    private void load(int num, MutableLiveData<LiveDataResult<List<AnchorRecordGroup>>> out) {
        onScopeStart(api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + RECORDS))
                .add("anchorId", params.getAnchorId())
                .add("pageNum", num)
                .add("pageSize", PAGE_SIZE)
                .asResponseList(AnchorRecordGroup.class)
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    LiveDataResult<List<AnchorRecordGroup>> r = new LiveDataResult<>();
                    // An empty page after the first leaves page unchanged. With page at 2, an
                    // empty page 3 keeps page at 2, so the next loadMore asks for page 3 again. An
                    // empty first page is still delivered as data.
                    if (num > 1 && list.isEmpty()) {
                        r.setError(Integer.MAX_VALUE, "");
                    } else {
                        page = num;
                        r.setData(list);
                    }
                    out.setValue(r);
                }, (OnError) e -> {
                    // A failure carries the error's own code and message to the same LiveData the
                    // request was made for.
                    LiveDataResult<List<AnchorRecordGroup>> r = new LiveDataResult<>();
                    r.setError(e.getErrorCode(), e.getErrorMsg());
                    out.setValue(r);
                }));
    }
}
