/*
 * Binds each discovered cast device to a list row, showing its name and a status icon. The owner
 * sets a row position and a connection type, then refreshes. convert draws that one row as
 * connecting (spinning icon) or connected (highlighted name, selected icon). Every other row is
 * drawn idle.
 */
package com.yb.ballworld.cast.engine;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.yb.ballworld.baselib.R;

import java.util.List;

public class CastDeviceRcvAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {
    /**
     * Any value other than 1 or 2 draws every row idle, such as the -1 default or the 0 the dialog
     * sets on disconnect.
     */
    private int mType = -1;
    /**
     * Adapter position of the marked row; -1 matches no row.
     */
    private int mPos = -1;

    public CastDeviceRcvAdapter(int layoutResId, List<LelinkServiceInfo> data) {
        super(layoutResId, data);
    }

    public void setConnectionType(int type){
        mType = type;
    }

    public void setSelectPos(int pos){
        mPos = pos;
    }


    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item, int position) {
        if(item == null) return;
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        ImageView ivLoading = helper.getView(R.id.iv_loading);
        ImageView ivIcon = helper.getView(R.id.iv_icon);

        tvDeviceName.setText(item.getName());

        // type 1: connecting, type 2: connected
        if(mPos == position && mType == 1){
            ivLoading.setVisibility(View.VISIBLE);
            ivLoading.setImageResource(R.mipmap.connecting);
            ivLoading.startAnimation(getClockwiseRotateAnim());
            tvDeviceName.setTextColor(0xFF333333);
            ivIcon.setSelected(false);
            // Resetting the type means the state applies to a single bind. A later rebind of this
            // row, for example after scrolling or another refresh, falls to the idle branch unless
            // the type is set again.
            mType = -1;
        }else if(mPos == position && mType == 2){
            ivIcon.setSelected(true);
            tvDeviceName.setTextColor(0xFFE3AC72);
            ivLoading.setVisibility(View.VISIBLE);
            ivLoading.clearAnimation();
            ivLoading.setImageResource(R.mipmap.connect_success);
            mType = -1;
        }else {
            ivLoading.clearAnimation();
            ivLoading.setVisibility(View.INVISIBLE);
            tvDeviceName.setTextColor(0xFF333333);
            ivIcon.setSelected(false);
        }

    }

    /**
     * Builds a new endless half-second clockwise spin about the view's centre. The linear
     * interpolator keeps the speed even across repeats.
     */
    private RotateAnimation getClockwiseRotateAnim(){
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

}
