/*
 * Base class for live-page fragments. It collects RxJava subscriptions in one CompositeDisposable
 * and clears them when the view is destroyed. It also wires the placeholder's error-retry button
 * to the overridable retryLoad hook, supplies a custom refresh footer, and offers helpers to
 * smooth-scroll the subclass's list and open a match detail screen. A subclass must provide
 * getRecyclerView and a view with id placeholder in its layout.
 */
package com.yb.ballworld.main.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.smartrefresh.CustomClassicsFooter;
import com.yb.ballworld.main.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @Description: 直播页面基类
 */
public abstract class BaseLiveFragment extends BaseRefreshFragment {

    /* 统一管理订阅 */
    private CompositeDisposable mDisposables;
    protected PlaceholderView placeholder;

    public BaseLiveFragment() {
        // The container is created in the constructor, so add works even before any view exists.
        this.mDisposables = new CompositeDisposable();
    }

    public void detachView() {
        // clear disposes the current subscriptions but leaves the container usable, so
        // subscriptions added after the view is recreated are still tracked.
        mDisposables.clear();
    }

    public void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detachView();
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
    }

    @Override
    protected void bindEvent() {
        // This depends on initView having already stored the placeholder; otherwise
        // setPageErrorRetryListener has nothing to attach to.
        setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    public void retryLoad() {
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected RefreshFooter getRefreshFooter() {
        return new CustomClassicsFooter(getActivity());
    }

    // RecyclerView 滚动到指定的位置
    protected void scrollToPosition(int position) {
        RecyclerView recyclerView = getRecyclerView();
        // A subclass may return null when it has no list yet; the call is then ignored.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public void setPageErrorRetryListener(View.OnClickListener retryListener) {
        placeholder.setPageErrorRetryListener(retryListener);
    }

    protected abstract RecyclerView getRecyclerView();

    public void startHotMatchActivity(long matchId, int type) {
        // The long matchId is cast to int, which keeps only its low 32 bits.
        RouterIntent.startMatchDetailActivity(getContext(), (int) matchId, type);
    }
}
