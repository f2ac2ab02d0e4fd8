/*
 * Binds share-action entries into grid cells. Each InfoShareBean's numeric id picks both the icon
 * drawable and the label constant. The row root is registered as a child-click target, so the
 * owning dialog receives taps through its item-child click listener. The cell in the last position
 * gets extra bottom spacing.
 */
package com.yb.ballworld.common.sharesdk;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.R;

import java.util.List;

public class InfoShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {
    public InfoShareAdapter(@Nullable List<InfoShareBean> data) {
        // Every row inflates item_share_item_info, which must contain the icon, the label and the
        // ll_share_root_view ids used in convert.
        super(R.layout.item_share_item_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InfoShareBean bean, int pos) {
        // A null bean skips binding entirely, so the recycled cell keeps whatever it showed
        // before.
        if (bean == null) {
            return;
        }
        int resId = bean.getId();
        ImageView ivShareIcon = helper.getView(R.id.iv_info_share_icon);
        TextView tvShareName = helper.getView(R.id.tv_info_share_type);
        // Registering the root id is what makes InfoShareDialog's setOnItemChildClickListener fire
        // for this cell; without it, taps on the cell reach no handler.
        helper.addOnClickListener(R.id.ll_share_root_view);
        // The display comes only from the id, not from the bean's name or bgResId. Ids 1 to 8 and
        // 11 match the cases InfoShareDialog's click switch handles.
        switch (resId) {
            case 1:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_weixin);
                tvShareName.setText(BaseCommonConstant.We_Chat_Friend);
                break;
            case 2:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_friend_circle);
                tvShareName.setText(BaseCommonConstant.We_Chat_Circle);
                break;
            case 3:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_qq);
                tvShareName.setText(BaseCommonConstant.Qq_Friend);
                break;
            case 4:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_zone);
                tvShareName.setText(BaseCommonConstant.Qq_Space);
                break;
            case 5:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_weibo);
                tvShareName.setText(BaseCommonConstant.Sina_WeiBo);
                break;
            case 6:
                ivShareIcon.setBackgroundResource(R.drawable.mian);
                tvShareName.setText(BaseCommonConstant.Face_To_Face);
                break;
            case 7:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_copy);
                tvShareName.setText(BaseCommonConstant.Copy);
                break;
            case 8:
                ivShareIcon.setBackgroundResource(R.drawable.ic_share_micro_report);
                tvShareName.setText(BaseCommonConstant.Report);
                break;
            case 11:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_more);
                tvShareName.setText(BaseCommonConstant.More);
                break;
            // Any unlisted id, such as 9, 10 or 0, falls back to the zone icon with the
            // Test_shareSDK label.
            default:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_zone);
                tvShareName.setText(BaseCommonConstant.Test_shareSDK);
                break;

        }
        // The cast assumes the root view is the item view itself, so that its layout params are
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.getView(R.id.ll_share_root_view).getLayoutParams();
        // Example: with 3 items, pos 2 equals 3 - 1 and gets 20dp converted to pixels, while pos 0
        // and 1 get 0.
        if (pos == getItemCount() - 1) {
            lp.bottomMargin = DensityUtil.dp2px(20);
        } else {
            // This reset is needed because holders are recycled, and a view that was once the last
            // row would otherwise keep its 20dp margin.
            lp.bottomMargin = 0;
        }
    }
}
