/*
 * Binds hot circles as fixed-width cells, five across the screen, each showing the circle's bold
 * name and avatar-style logo, with horizontal margins sized so that five fit.
 */
package com.yb.ballworld.circle.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.circle.model.entity.CircleHotItemBean;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.util.List;

public class CircleHotAdapter extends BaseQuickAdapter<CircleHotItemBean, BaseViewHolder> {
    /**
     * Read once per adapter instance, so the margins do not follow a later change in screen width.
     */
    private final int screenWidth = ScreenUtils.getScreenWidth();

    public CircleHotAdapter(List<CircleHotItemBean> hotItemList) {
        super(R.layout.item_circle_hot, hotItemList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHotItemBean item, int position) {
        TextView name = helper.getView(R.id.name_author);
        ImageView avatar = helper.getView(R.id.avatar_author);

        //圈子名称
        name.setText(item.circleName);
        name.getPaint().setFakeBoldText(true);

        //圈子logo
        ImgLoadUtil.loadWrapAvatar(mContext, item.icon, avatar);

        //左右 测距  一排5个
        int margin = (int) (((screenWidth - DisplayUtil.dip2px(14.0f)) * 1.0f / 5 - DensityUtil.dp2px(54.0f)) / 2);
        // Centers a 54dp item in one fifth of the screen width minus 14dp, half the leftover on
        // each side: on a 1080px screen at density 3, (1080 - 42) / 5 = 207.6, minus 162 = 45.6,
        // halved and truncated to 22px.
        if (helper.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            params.rightMargin = margin;
            params.leftMargin = margin;
            helper.itemView.setLayoutParams(params);
        }
    }
}
