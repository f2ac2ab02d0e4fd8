/*
 * Lists the posts of one user, fetched page by page from the author post endpoint. The
 * PagedListFragment base calls request with a page number and reports each finished page to
 * onPageDone. Arguments carry an AnchorZoneParams under "params": getBundle writes it and
 * getIntentData reads it back. Taps on a post's content text reach onPlayBtClick, which subclasses
 * override.
 */
package com.yb.ballworld.information.ui.personal.view.anchor;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.ui.PagedListFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import rxhttp.RxHttp;

/** An anchor's dynamics: the posts the anchor published, refreshed and paged; the float button goes back to the top. */
public class AnchorDynamicFragment extends PagedListFragment<CommunityPost> {
    /**
     * Its userId becomes the userId query parameter of every page request.
     */
    protected AnchorZoneParams params;
    protected View floatBt;
    /**
     * Rows show the content and the like count; only the content text registers a child click, and
     * that click is what reaches onItemChildClick.
     */
    protected final BaseQuickAdapter<CommunityPost, BaseViewHolder> releaseAdapter =
            new BaseQuickAdapter<CommunityPost, BaseViewHolder>(R.layout.item_community_post, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
                    helper.setText(R.id.tv_post_content, item.getContent());
                    helper.setText(R.id.tv_post_like, String.valueOf(item.getLikeCount()));
                    helper.addOnClickListener(R.id.tv_post_content);
                }
            };

    /**
     * The shape of the response body; only its list field is read.
     */
    static class Page {
        List<CommunityPost> list;
    }

    /**
     * Uses the same "params" key that getIntentData reads, so arguments built here are found
     * there.
     */
    protected static Bundle getBundle(AnchorZoneParams params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        return bundle;
    }

    @Override
    protected void getIntentData() {
        Bundle b = getArguments();
        // Falls back to a new AnchorZoneParams when the arguments are absent or hold something
        // else under "params", so params is never null afterwards.
        params = b != null && b.getSerializable("params") instanceof AnchorZoneParams
                ? (AnchorZoneParams) b.getSerializable("params") : new AnchorZoneParams();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_dynamic;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return releaseAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        floatBt = findView(R.id.iv_float_top);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Relies on initView having found floatBt first; scrollToPosition jumps to the top without
        // animating.
        floatBt.setOnClickListener(v -> recyclerView.scrollToPosition(0));
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    protected void onRefreshFinish() {
    }

    protected void onloadMorefinish() {
    }

    /**
     * Page 1 counts as a refresh and any later page as a load-more: num 1 calls onRefreshFinish
     * and num 3 calls onloadMorefinish; both hooks do nothing here.
     */
    @Override
    protected void onPageDone(int num) {
        if (num == 1) onRefreshFinish();
        else onloadMorefinish();
    }

    /** A tap on a post's media; subclasses decide what it opens. */
    protected void onPlayBtClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onPlayBtClick(adapter, view, position);
    }

    @Override
    protected Observable<List<CommunityPost>> request(int pageNum) {
        // Requests one page for the user with the base class's PAGE_SIZE; a response whose list is
        // null becomes an empty list, so the stream never emits null.
        return new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-news/app/post/author/list"))
                .add("userId", params.getUserId())
                .add("pageNum", pageNum)
                .add("pageSize", PAGE_SIZE)
                .asResponse(Page.class)
                .map(p -> p.list == null ? new ArrayList<>() : p.list);
    }
}
