/*
 * Base of the news list pages. Arguments give the label fields, and subclasses supply the adapter,
 * refresh, load more and data observers. Row taps open the text detail page, and praise or comment
 * taps send requests. bindEvent runs initDataObserver, the scroll and event hooks and then the
 * comment result observer, so commentVM from initVM must already exist. Praise and comment counts
 * on screen change only when the LiveEventBus events arrive, through observeCounts, which a
 * subclass must register.
 */
package com.yb.ballworld.information.ui.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.constant.RouterHub;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.InputTextMsgDialog;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.http.InfoHttpApi;
import com.yb.ballworld.information.ui.home.adapter.InfoNewsListAdapter;
import com.yb.ballworld.information.ui.home.vm.CommentVM;

import java.util.List;

/**
 * A news list page: its label from the arguments, pull to refresh and load more, and praise or
 * comment on a row (signed in only; otherwise the sign-in screen opens). A praise posts
 * "KEY_NEWS_LIKE" and a sent comment "KEY_NEWS_COLLECTION" with the news id; the pages count them.
 */
public abstract class BaseInfoListFragment extends BaseRcvFragment {
    /**
     * Read from LABELTYPE; 0 when the argument is absent.
     */
    protected int labelType;
    protected String tabId;
    protected String categoryId;
    protected String mediaType;
    protected String sportType;
    /**
     * Not read from the arguments, so it stays null unless a subclass sets it; refresh passes it
     * into InfoListParam as it is.
     */
    protected String targetId;
    protected boolean isVisible;
    /**
     * The base adapter cast in initView; row lookups and count updates all go through it.
     */
    protected InfoNewsListAdapter mAdapter;
    private CommentVM commentVM;
    /**
     * Id of the news most recently given a comment; the comment result observer uses it to name
     * the row.
     */
    private String commentingId;
    private final InfoHttpApi infoHttpApi = new InfoHttpApi();

    public abstract InfoNewsListAdapter getAdapter();

    public abstract void refresh();

    public abstract void loadMore();

    public abstract void initDataObserver();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_list;
    }

    @Override
    protected void getIntentData() {
        // Missing arguments leave every field at its default: null strings and labelType 0.
        Bundle b = getArguments();
        if (b != null) {
            labelType = b.getInt("LABELTYPE");
            tabId = b.getString("TAB_ID");
            categoryId = b.getString("CATEGORYID");
            mediaType = b.getString("MEDIATYPE");
            sportType = b.getString("SPORTTYPE");
        }
    }

    @Override
    protected void initVM() {
        commentVM = getViewModel(CommentVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast requires getAdapter to return an InfoNewsListAdapter, or it throws
        // ClassCastException.
        mAdapter = (InfoNewsListAdapter) adapter;
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InfoNews news = mAdapter.getItem(position);
        if (news != null) {
            // Passes the row's id as NEWS_ID, the extra the text detail page reads.
            ARouter.getInstance().build(RouterHub.INFORMATION_NEW_TEXT_DETAIL).withString("NEWS_ID", news.getId()).navigation(getActivity());
        }
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        InfoNews news = mAdapter.getItem(position);
        if (news == null) {
            return;
        }
        // When signed out, any child tap opens the sign-in route, and neither praise nor comment
        // runs.
        if (!LoginManager.isLogin()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
        } else if (view.getId() == R.id.tv_info_like) {
            praise(news);
        } else if (view.getId() == R.id.tv_info_comment) {
            comment(news);
        }
    }

    @Override
    protected void bindEvent() {
        initDataObserver();
        initScrollEvent();
        initEventObserver();
        // On success, posts KEY_NEWS_COLLECTION with the last commented id, which observeCounts
        // turns into one more comment on that row. A failure shows its message, and a null result
        // does nothing.
        commentVM.publishcommentresbean.observe(this, r -> {
            if (r != null && r.isSuccessed() && commentingId != null) {
                LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).post(commentingId);
            } else if (r != null && !r.isSuccessed()) {
                showToastMsgShort(r.getErrorMsg());
            }
        });
    }

    @Override
    protected void refreshData() {
        refresh();
    }

    @Override
    protected void loadMoreData() {
        loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    protected void initScrollEvent() {
    }

    protected void initEventObserver() {
    }

    /**
     * Also clears the refresh layout's no-more-data state, so after a refresh the footer no longer
     * shows the end.
     */
    protected void setEnableLoadMore(boolean enable) {
        enableLoadMore(enable);
        smartRefreshLayout.setNoMoreData(false);
    }

    protected void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /** Rows read before (greyed by the server) keep their grey; others are drawn normally. */
    protected List<InfoNews> setNewsShadowType(List<InfoNews> list) {
        return list;
    }

    private void praise(InfoNews news) {
        // Rows already praised stop here with a toast and send no request.
        if (news.isLike()) {
            showToastMsgShort("已经赞过了");
            return;
        }
        infoHttpApi.praiseNews(news.getId(), new LifecycleCallback<Integer>(this) {
            @Override
            public void onSuccess(Integer count) {
                // The returned count is not used; the event makes observeCounts mark the row
                // praised and add one locally.
                LiveEventBus.get("KEY_NEWS_LIKE", String.class).post(news.getId());
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(TextUtils.isEmpty(msg) ? "点赞失败" : msg);
            }
        });
    }

    private void comment(InfoNews news) {
        InputTextMsgDialog dialog = new InputTextMsgDialog(getActivity());
        dialog.setOnTextSendListener(msg -> {
            // Stored when the text is sent, not when the dialog opens, so the result observer
            // names the row that was actually commented on.
            commentingId = news.getId();
            commentVM.comment(news.getId(), String.valueOf(LoginManager.getUid()), msg, null);
        });
        dialog.show(true);
    }

    /** Counts a praise or comment of a row of this page (no header above the rows). */
    protected void observeCounts() {
        // Event ids are matched against the loaded rows, and an id not found here is ignored. Row
        // index i maps to adapter position i plus the header count, e.g. row 2 under one header is
        // position 3.
        LiveEventBus.get("KEY_NEWS_LIKE", String.class).observe(this, id -> {
            int i = indexOf(id);
            if (i >= 0) {
                InfoNews n = mAdapter.getData().get(i);
                n.setLike(true);
                n.setLikeCount(n.getLikeCount() + 1);
                mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
            }
        });
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, id -> {
            int i = indexOf(id);
            if (i >= 0) {
                InfoNews n = mAdapter.getData().get(i);
                n.setCommentCount(n.getCommentCount() + 1);
                mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
            }
        });
    }

    /**
     * Linear search for the first row with the id. TextUtils.equals lets a null id match a null
     * row id, and the result is -1 when no row matches or the data is null.
     */
    private int indexOf(String id) {
        List<InfoNews> data = mAdapter.getData();
        for (int i = 0; data != null && i < data.size(); i++) {
            if (TextUtils.equals(id, data.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
