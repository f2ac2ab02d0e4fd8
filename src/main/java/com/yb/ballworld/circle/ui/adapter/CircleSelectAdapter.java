/*
 * Binds selectable circles as rows of logo and name, each with a divider that is indented except
 * under the last row.
 */
package com.yb.ballworld.circle.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.circle.model.entity.CircleHotItemBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.util.List;

public class CircleSelectAdapter extends BaseQuickAdapter<CircleHotItemBean, BaseViewHolder> {
    public CircleSelectAdapter(List<CircleHotItemBean> circleSelectList) {
        super(R.layout.item_circle_select, circleSelectList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleHotItemBean item, int position) {
        ImageView circleLogo = helper.getView(R.id.ivCircleLogo);

        //圈子logo
        ImgLoadUtil.loadWrapTeamLogo(mContext, item.icon, circleLogo);
        //圈子名称
        helper.setText(R.id.tvCircleName, item.circleName);

        View line = helper.getView(R.id.line);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        // The last row's divider spans the full width and the others start dp_14 in; the choice
        // uses getItemCount when the row is bound, and the cast requires the divider's parent to
        // be a LinearLayout.
        if (position == getItemCount() - 1) {
            linearParams.setMargins(0, 0, 0, 0);
        } else {
            linearParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_14), 0, 0, 0);
        }
        line.setLayoutParams(linearParams);
    }
}
