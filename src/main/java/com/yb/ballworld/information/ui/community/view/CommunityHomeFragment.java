/*
 * Lists recommended community posts through PagedListFragment. request asks the recommend endpoint
 * for the given page with PAGE_SIZE rows and unwraps the response's list field, and the base class
 * decides whether to replace or append. Each row shows the post text and its like count.
 */
package com.yb.ballworld.information.ui.community.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.ui.PagedListFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import rxhttp.RxHttp;

/** The information screen's community tab: the recommended posts, refreshed and paged. */
public class CommunityHomeFragment extends PagedListFragment<CommunityPost> {

    /**
     * Shape of the response body; only list is read, and a missing list becomes an empty one, so
     * the base class sees an empty page rather than null and turns load more off.
     */
    static class Page {
        List<CommunityPost> list;
    }

    public static CommunityHomeFragment newInstance() {
        return new CommunityHomeFragment();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<CommunityPost, BaseViewHolder>(R.layout.item_community_post) {
            @Override
            protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
                helper.setText(R.id.tv_post_content, item.getContent());
                helper.setText(R.id.tv_post_like, String.valueOf(item.getLikeCount()));
            }
        };
    }

    @Override
    protected Observable<List<CommunityPost>> request(int pageNum) {
        return new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-news/app/post/recommend"))
                .add("pageNum", pageNum)
                .add("pageSize", PAGE_SIZE)
                .asResponse(Page.class)
                .map(p -> p.list == null ? new ArrayList<>() : p.list);
    }
}
