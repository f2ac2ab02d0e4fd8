/*
 * Lists material items in pages through PagedListFragment. request calls path() with the userId
 * from params, the page number and PAGE_SIZE, and each row shows the title and info(item). path
 * and info are the points a subclass overrides to list another endpoint or show another info line.
 */
package com.yb.ballworld.information.ui.material;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialItem;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.information.ui.PagedListFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import rxhttp.RxHttp;

/** "My material", subscribed tab: pieces of the experts the user (params' userId) subscribes to, paged. */
@Route(path = "/INFORMATION/MaterialSubscribeFragment")
public class MaterialSubscribeFragment extends PagedListFragment<MaterialItem> {
    private MaterialParams params;

    /**
     * Response shape; only list is read, and a null list becomes an empty page, so the base class
     * turns load more off instead of failing on null.
     */
    static class Page {
        List<MaterialItem> list;
    }

    protected String path() {
        return "/qiutx-news/app/material/subscribe/list";
    }

    protected String info(MaterialItem item) {
        return item.getNickName();
    }

    @Override
    protected void getIntentData() {
        // A missing bundle, or a params value of another type, falls back to a new MaterialParams,
        // so params is never null after this runs.
        params = getArguments() != null && getArguments().getSerializable("params") instanceof MaterialParams
                ? (MaterialParams) getArguments().getSerializable("params") : new MaterialParams();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<MaterialItem, BaseViewHolder>(R.layout.item_material, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MaterialItem item, int position) {
                helper.setText(R.id.tv_material_title, item.getTitle());
                helper.setText(R.id.tv_material_info, info(item));
            }
        };
    }

    @Override
    protected Observable<List<MaterialItem>> request(int pageNum) {
        return new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + path()))
                .add("userId", params.getUserId())
                .add("pageNum", pageNum)
                .add("pageSize", PAGE_SIZE)
                .asResponse(Page.class)
                .map(p -> p.list == null ? new ArrayList<>() : p.list);
    }
}
