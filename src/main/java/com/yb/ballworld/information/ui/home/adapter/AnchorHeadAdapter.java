/*
 * Adapts a list of header rows of two kinds, a banner group and a hot-match group, each bound to
 * its own layout. On bind, convert looks up the row's view type, casts the item to the matching
 * group class and fills the row. The hot-match row gets its own horizontal list driven by
 * AnchorHotMatchAppointAdapter. Clicks go to the two listeners stored by the setters, which are
 * read only when a click happens, so they can be set before or after binding.
 */
package com.yb.ballworld.information.ui.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.ui.home.listener.OnAnchorItemClickListener;
import com.yb.ballworld.material.widget.CommonBannerView;

import java.util.ArrayList;
import java.util.List;

public class AnchorHeadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * Raw-typed listener for hot-match rows; it receives both child-view clicks from the inner
     * list, such as the reservation button, and whole-item clicks.
     */
    private OnAnchorItemClickListener hotMatchListener;

    private OnAnchorItemClickListener<CommonBannerInfo> bannerListner;
    /**
     * Each view type constant is paired with its layout in the constructor, and convert switches
     * on the same values to choose the cast.
     */
    public static final int TYPE_ANCHOR_BANNER_GROUP = 1;

    public static final int TYPE_ANCHOR_HOT_MATCH_GROUP = 13;


    public AnchorHeadAdapter() {
        super(new ArrayList<MultiItemEntity>());
        addItemType(TYPE_ANCHOR_BANNER_GROUP, R.layout.main_item_anchor_banner);
        addItemType(TYPE_ANCHOR_HOT_MATCH_GROUP, R.layout.main_group_item_anchor_hot_match);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item, int pos) {
        // The type comes from the item's position in this adapter; an item whose type matches
        // neither case skips the switch and its row is left unbound.
        int itemViewType = getItemViewType(getItemPosition(item));

        switch (itemViewType) {
            case TYPE_ANCHOR_BANNER_GROUP:
                AnchorBannerBeanGroup commonBannerBeanGroup = (AnchorBannerBeanGroup)item;

                CommonBannerView banner = helper.getView(R.id.convenientBanner);
                banner.setData(commonBannerBeanGroup.getBannerBeans());
                banner.setListener(new CommonBannerView.OnItemClickListener<CommonBannerInfo>() {
                    @Override
                    public void onItemClick(CommonBannerInfo bean, int pos) {
                        // Checked at click time, so a banner click with no listener set is
                        // ignored.
                        if (bannerListner != null){
                            bannerListner.onItemClick(bean, pos);
                        }
                    }
                });
                break;

            case TYPE_ANCHOR_HOT_MATCH_GROUP:
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);

                AnchorHotMatchGroup anchorHotMatchGroup = (AnchorHotMatchGroup) item;

                List<AnchorHotMatch> hotMatchs = anchorHotMatchGroup.getHotMatchs();
                // A new inner adapter and horizontal layout manager are created on every bind of
                // this row and replace whatever the recycled RecyclerView held.
                AnchorHotMatchAppointAdapter adapter = new AnchorHotMatchAppointAdapter();
                LinearLayoutManager gridLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(adapter);
                // Data is handed over after the adapter is attached to the list.
                adapter.setNewData(hotMatchs);

                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (hotMatchListener != null){
                            // Child clicks come from views the inner adapter registers, such as
                            // its reservation button, and are passed on unchanged.
                            hotMatchListener.onItemChildClick(adapter, view, position);
                        }
                    }
                });

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (hotMatchListener != null){
                            // Item clicks are turned into the clicked AnchorHotMatch and its
                            // position in the inner list.
                            hotMatchListener.onItemClick(adapter.getItem(position), position);
                        }
                    }
                });


                break;
        }
    }
    public void setOnBannerClickListener(OnAnchorItemClickListener<CommonBannerInfo> listener){
        bannerListner = listener;
    }
    public void setHotMatchListener(OnAnchorItemClickListener<AnchorHotMatch> listener){
        hotMatchListener = listener;
    }

}
