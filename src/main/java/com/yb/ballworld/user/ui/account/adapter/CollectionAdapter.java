/*
 * Renders a mixed collection list of news, community posts and short videos. The row layout comes
 * from each entry's item type, and the binding branch comes from the entry's class. Type 0 rows
 * are date headers, types 1 and 4 use the detail layout, types 2 and 5 use the space layout, type
 * 3 uses the video layout, and types 11 and 12 are interval spacers with nothing bound. Row clicks
 * route through ARouter to news, topic or video detail screens. The star button reports
 * cancellations through the public cancelListenter callback.
 */
package com.yb.ballworld.user.ui.account.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.multiview.ImageInfo;
import com.yb.ballworld.common.widget.multiview.NineGridView;
import com.yb.ballworld.common.widget.multiview.NineGridViewClickAdapter;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.entity.CollectionNewsList;
import com.yb.ballworld.user.entity.CommunityPostList;
import com.yb.ballworld.user.entity.MicroVideoList;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.jvm.functions.Function2;

public class CollectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Called with the entry id and its item type when the star button of a detail row is tapped;
     * while it is null, taps do nothing.
     */
    public Function2<String,Integer,Integer> cancelListenter;
    /**
     * Pixel width of one video cell: half the screen width minus the dp_17 dimension. Thumbnail
     * heights are scaled from it.
     */
    private int      itemWidth;
    /**
     * The owner sets these paging values, and they are forwarded as strings in the video detail
     * parameters; nothing here changes them.
     */
    public  int      pageNum  = 1;
    public  int      pageSize = 10;
    /**
     * Placeholder drawables for video thumbnails; a random one is picked on each bind.
     */
    private final int[] thumbs = new int[]{R.drawable.bg_micro_video_stub_violet, R.drawable.bg_micro_video_stub_blue, R.drawable.bg_micro_video_stub_yellow, R.drawable.bg_micro_video_stub_red, R.drawable.bg_micro_video_stub_light_red};

    public CollectionAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);
        // Types 4 and 5 reuse the layouts of types 1 and 2 and differ only in hiding the star
        // button during binding.
        addItemType(0, R.layout.user_colloction_date);
        addItemType(1, R.layout.user_colloction_detail);
        addItemType(2, R.layout.user_colloction_space);
        addItemType(3, R.layout.user_colloction_videol);
        addItemType(4, R.layout.user_colloction_detail);
        addItemType(5, R.layout.user_colloction_space);
        addItemType(11, R.layout.user_colloction_interval);
        addItemType(12, R.layout.user_colloction_interval2);
        // Example: a 1080 px wide screen with dp_17 resolving to 51 px gives 540 - 51 = 489 px per
        // cell.
        itemWidth = (int) (ScreenUtils.getScreenWidth(activity) * 1.0f/2 - activity.getResources().getDimension(R.dimen.dp_17));
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item,int position) {
        // interval rows (11, 12) have nothing to bind
        if (item.getItemType() != 11 && item.getItemType() != 12) {
            // The three instanceof checks are independent, so the entry's class picks the branch.
            // For news and post entries, type 0 binds the date header and every other type binds
            // the detail views.
            if (item instanceof CollectionNewsList) {
                CollectionNewsList entity = (CollectionNewsList) item;
                if(item.getItemType() == 0){
                    // A footprint date, when present, takes priority over the creation date in the
                    // header.
                    if (!TextUtils.isEmpty(entity.getFootprintDate())) {
                        ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(getCreateDate(entity.getFootprintDate()));
                    } else {
                        ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(getCreateDate(entity.getCreatedDate()));
                    }
                }else{
                    ((TextView) helper.getView(R.id.tv_colloction_title)).setText(entity.getTitle());

                    ((ShineButton) helper.getView(R.id.sb_hisfrStarIv)).setChecked(true);
                    ((ShineButton) helper.getView(R.id.sb_hisfrStarIv)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cancelListenter != null) {
                                cancelListenter.invoke(entity.getId(), item.getItemType());
                            }
                        }
                    });
                    // Types 4 and 5 hide the star, so those rows offer no cancel action.
                    if (item.getItemType() == 4 || item.getItemType() == 5)
                        helper.getView(R.id.sb_hisfrStarIv).setVisibility(View.GONE);

                    ((TextView) helper.getView(R.id.tv_colloction_num)).setText(entity.getCommentCount() + "");

                    // Falls back to the generic image URL when the cover picture is null or empty.
                    ImgLoadUtil.loadOrigin(mContext, TextUtils.isEmpty(entity.getCoverPicture()) ? entity.getImgUrl() : entity.getCoverPicture(), helper.getView(R.id.iv_colloction_img));
                    helper.getView(R.id.tv_colloction_title).setOnClickListener(v -> {
                        // Opens the news text detail screen for this entry's id, with the
                        // news-type flag set to true and the review extra set to "2".
                        ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                                .withString("NEWS_ID", entity.getId())
                                .withBoolean("NEWS_TYPE", true)
                                .withString("IS_REVIEW", "2")
                                .navigation(mContext);
                    });
                }
            }
            //帖子记录
            if(item instanceof  CommunityPostList){
                CommunityPostList  entity = (CommunityPostList)item;
                // Post headers use only the creation date, with no footprint-date fallback as news
                // headers have.
                if(item.getItemType() == 0){
                    ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(getCreateDate(entity.getCreatedDate()));
                }else{
                    ImgLoadUtil.loadOrigin(mContext, entity.getHeadImgUrl(), helper.getView(R.id.iv_colloction_img));
                    ((TextView) helper.getView(R.id.tv_colloction_title)).setText(entity.getContent());
                    ((ShineButton) helper.getView(R.id.sb_hisfrStarIv)).setChecked(true);
                    ((ShineButton) helper.getView(R.id.sb_hisfrStarIv)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(cancelListenter!=null){
                                cancelListenter.invoke(entity.getId(), item.getItemType());
                            }
                        }
                    });
                    if (item.getItemType() == 4 || item.getItemType() == 5) {
                        helper.getView(R.id.sb_hisfrStarIv).setVisibility(View.GONE);
                    }
                    ((TextView) helper.getView(R.id.name)).setText(entity.getNickname() + "");
                    ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtil.getNewsfriendlyTime(entity.getCreatedDate()));
                    ((TextView) helper.getView(R.id.tv_colloction_num)).setText(entity.getSonNum() + "");
                    ((TextView) helper.getView(R.id.tv_dianzhan_num)).setText(entity.getLikeCount() + "");
                    // Media area rules: a video URL wins over images, images fill the nine-grid,
                    // and with neither both views are hidden. Both views are set explicitly in
                    // every branch because a recycled holder may still show media from a
                    // previously bound post.
                    CardView cardView = helper.getView(R.id.cardVideo);
                    NewsPrepareView numberTextView = helper.getView(R.id.newsPrepareView);
                    NineGridView newsNineGridView = helper.getView(R.id.nineGridView);
                    if (!TextUtils.isEmpty(entity.videoUrl)) {
                        // The thumbnail is loaded directly into the prepare view's thumb image. It
                        // is also registered as the view's thumb URL with a loader callback, so
                        // both paths use the same rectangle-wrap loading.
                        ImageView thumb = numberTextView.findViewById(com.yb.ballworld.baselib.R.id.thumb);
                        numberTextView.setThumbURL(entity.getImgUrl());
                        numberTextView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                            @Override
                            public void onLoadThumb(ImageView imageView, String thumbURL) {
                                ImgLoadUtil.loadWrapRectangle(mContext, thumbURL, imageView);
                            }
                        });
                        ImgLoadUtil.loadWrapRectangle(mContext, entity.getImgUrl(), thumb);
                        // The visible media view gets a dp_5 top margin and the hidden one gets
                        // zero, so the spacing appears only when media is shown.
                        setViewVisibliltyWithMargin(cardView, View.VISIBLE, (int) mContext.getResources().getDimension(R.dimen.dp_5));
                        setViewVisibliltyWithMargin(newsNineGridView, View.GONE, 0);
                    } else if (entity.getPostImgLists() != null && !entity.getPostImgLists().isEmpty()) {
                        // Each image URL becomes an ImageInfo with only its thumbnail URL set,
                        // kept in the post's order.
                        List<ImageInfo> listInfo = new ArrayList<>();
                        for (int i = 0; i < entity.getPostImgLists().size(); i++) {
                            ImageInfo info = new ImageInfo();
                            info.thumbnailUrl = entity.getPostImgLists().get(i);
                            listInfo.add(info);
                        }
                        newsNineGridView.setAdapter(new NineGridViewClickAdapter(mContext, listInfo));
                        setViewVisibliltyWithMargin(cardView, View.GONE, 0);
                        setViewVisibliltyWithMargin(newsNineGridView, View.VISIBLE, (int) mContext.getResources().getDimension(R.dimen.dp_5));
                    } else {
                        setViewVisibliltyWithMargin(newsNineGridView, View.GONE, 0);
                        setViewVisibliltyWithMargin(cardView, View.GONE, 0);
                    }
                    helper.getView(R.id.tv_colloction_title).setOnClickListener(v->{
                        // Post titles open the topic detail screen keyed by the post id.
                        ARouter.getInstance().build("/INFORMATION/TopicDetailActivity").withString("topicId", entity.getId()).navigation(mContext);
                    });
                }
            }
            //视频记录
            if(item instanceof MicroVideoList){
                // Video entries are bound whatever their item type, into the views of the video
                // layout.
                MicroVideoList  entity = (MicroVideoList)item;
                ImageView ivThumb = helper.getView(R.id.iv_thumb);
                ViewGroup.LayoutParams lp = ivThumb.getLayoutParams();
                int width = entity.getWidth();
                int high = entity.getHigh();
                // Height keeps the source aspect ratio at itemWidth. Example: width 720, height
                // 1280 and itemWidth 489 give 1280/720*489 ≈ 869 px. A missing or non-positive
                // size falls back to the dp_217 dimension, and this guard also avoids dividing by
                // a zero width.
                if (width > 0 && high > 0) {
                    lp.height = (int) ((high * 1.0f / width) * itemWidth);
                } else {
                    lp.height = (int) helper.itemView.getResources().getDimension(R.dimen.dp_217);
                }
                ivThumb.setLayoutParams(lp);
                helper.setText(R.id.tv_title, entity.getTitle());
                // Counts arrive as strings; they are parsed to int and then formatted by the
                // shared number formatter.
                helper.setText(R.id.tv_dianzan_num, NumberFormat.format(StringParser.toInt(entity.getLikeCount())));
                helper.setText(R.id.tv_browse_num, NumberFormat.format(StringParser.toInt(entity.getPageViews())));
                // Loads the cover at the computed cell size, with a random stub drawable as the
                // placeholder.
                ImgLoadUtil.loadWrap(mContext, entity.getCoverPicture(), ivThumb, getRandomThumbs(), itemWidth, lp.height);
                ivThumb.setOnClickListener(v -> {
                    // All parameters travel as one serializable map of strings: source flag "2",
                    // type "3", the author id, the current paging values, load-more enabled, no
                    // reset, and this row's position as captured at bind time.
                    Map<String, String> params = new HashMap<>();
                    params.put("frome", "2");
                    params.put("authorId", entity.getUserId());
                    params.put("type","3");
                    params.put("pageNum", "" + pageNum);
                    params.put("pageSize", "" + pageSize);
                    params.put("isEnableLoadMore", "true");
                    params.put("isReset", "false");
                    params.put("position", "" + position);
                    ARouter.getInstance()
                            .build("/INFORMATION/UserVedioDetail")
                            .withSerializable("params", (Serializable) params)
                            .navigation(mContext);
                });
            }
        }
    }

    /**
     * Sets the visibility, then sets a top margin if the view sits in a LinearLayout. For any
     * other parent the cast fails, the exception is logged, and only the visibility change
     * applies.
     */
    private void setViewVisibliltyWithMargin(View view, int visibilty, int margin) {
        view.setVisibility(visibilty);
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = margin;
            view.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one of the five stub drawables with equal chance. If the selection throws, it falls
     * back to the yellow stub from the base library.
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

    /**
     * True only when the string exactly equals today's date formatted as yyyy-MM-dd in the default
     * time zone. Null is treated as empty, so it is never today. A value with extra characters,
     * such as a time part, does not match.
     */
    private boolean isNow(String date) {
        if (date == null) {
            date = "";
        }
        Date           date1 = new Date();
        SimpleDateFormat format          = new SimpleDateFormat("yyyy-MM-dd");
        String           s               = format.format(date1);
        if (date.equals(s)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the header text as "date / label". The label is the today marker for the current
     * date, or else a weekday name from dayForWeek. A null or unparseable date leaves the label
     * empty; for example, null yields " / ".
     */
    private String getCreateDate(String createDate) {
        if (createDate == null) {
            createDate = "";
        }
        String temp = "";
        // The today check runs first, so the current date shows the today marker instead of its
        // weekday.
        if (isNow(createDate)) {
            temp = "今天";
            return createDate + " / " + temp;
        }

        try {
            // dayForWeek numbers Monday as 1 through Sunday as 7, and the cases map those numbers
            // to the weekday labels in the same order.
            int week = dayForWeek(createDate);
            switch (week) {
                case 1:
                    temp = "星期一";
                    break;
                case 2:
                    temp = "星期二";
                    break;
                case 3:
                    temp = "星期三";
                    break;
                case 4:
                    temp = "星期四";
                    break;
                case 5:
                    temp = "星期五";
                    break;
                case 6:
                    temp = "星期六";
                    break;
                case 7:
                    temp = "星期日";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createDate + " / " + temp;
    }

    /**
     * Parses a yyyy-MM-dd string and converts Calendar's Sunday-first numbering (Sunday = 1 ..
     * Saturday = 7) to Monday-first numbering (Monday = 1 .. Sunday = 7). So Sunday's 1 becomes 7
     * and Wednesday's 4 becomes 3. It throws when the text cannot be parsed, and getCreateDate
     * catches that.
     */
    public int dayForWeek(String pTime) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar         c      = Calendar.getInstance();
        c.setTime(format.parse(pTime));
        int dayForWeek;
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            dayForWeek = 7;
        } else {
            dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        }
        return dayForWeek;
    }
}
