/*
 * Binds short-video entries into cells of the video layout. Each cell shows a thumbnail sized to
 * the video's aspect ratio at about half the screen width, a title, and formatted like and view
 * counts. Thumbnails load over a randomly chosen stub drawable.
 */
package com.yb.ballworld.user.ui.account.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.entity.MicroVideoList;

import java.util.List;
import java.util.Random;

public class MicroVideoHomeAapter extends BaseQuickAdapter<MicroVideoList, BaseViewHolder> {
    private       int   itemWidth;
    private final int[] thumbs = new int[]{R.drawable.bg_micro_video_stub_violet, R.drawable.bg_micro_video_stub_blue, R.drawable.bg_micro_video_stub_yellow, R.drawable.bg_micro_video_stub_red, R.drawable.bg_micro_video_stub_light_red};

    public MicroVideoHomeAapter(List<MicroVideoList> data, Context context) {
        super(R.layout.user_colloction_videol, data);
        // Cell width is half the screen width minus dp_17. For example, a 1080 px screen with
        // dp_17 at 51 px gives 540 - 51 = 489 px.
        itemWidth = (int)(ScreenUtils.getScreenWidth(context)*1.0f/2 - context.getResources().getDimension(R.dimen.dp_17));
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroVideoList item, int position) {
        ImageView ivThumb = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams lp = ivThumb.getLayoutParams();
        int width = item.getWidth();
        int high = item.getHigh();
        // Scales the height to the source ratio, for example 1280/720 * 489 ≈ 869 px. Without a
        // positive width and height, the dp_217 dimension is used and no division happens.
        if (width > 0 && high > 0) {
            lp.height = (int)((high * 1f / width) * itemWidth);
        }else {
            lp.height = (int) helper.itemView.getResources().getDimension(R.dimen.dp_217);
        }
        ivThumb.setLayoutParams(lp);

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_dianzan_num, NumberFormat.format(StringParser.toInt(item.getLikeCount())));
        helper.setText(R.id.tv_browse_num, NumberFormat.format(StringParser.toInt(item.getPageViews())));

        // The string counts are parsed to int before formatting, and the cover loads at the cell's
        // computed width and height.
        ImgLoadUtil.loadWrap(mContext, item.getCoverPicture(), ivThumb, getRandomThumbs(), itemWidth , lp.height);
    }

    /**
     * Picks one of the five stubs with equal chance. The base library's yellow stub is returned
     * only if the selection throws.
     */
    private int getRandomThumbs(){
        try {
            int index = new Random().nextInt(thumbs.length);
            return thumbs[index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return com.yb.ballworld.baselib.R.drawable.bg_micro_video_stub_yellow;
    }
}
