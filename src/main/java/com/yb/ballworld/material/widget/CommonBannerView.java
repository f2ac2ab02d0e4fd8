/*
 * Paged image banner backed by its own list. setData replaces the list and rebuilds every page,
 * and a page tap reports that banner and its index to the listener.
 */
package com.yb.ballworld.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

/** A paged banner of images; a tap reports the banner and its index. */
public class CommonBannerView extends FrameLayout {
    private final ViewPager pager;
    /**
     * The view's own copy, so later changes to the caller's list do not affect the pages until
     * setData is called again.
     */
    private final List<CommonBannerInfo> items = new ArrayList<>();
    private OnItemClickListener<CommonBannerInfo> listener;

    public interface OnItemClickListener<T> {
        void onItemClick(T bean, int pos);
    }

    public CommonBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so a view matches only itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Images load at their original size, cropped to fill the page.
                ImgLoadUtil.loadOrigin(container.getContext(), items.get(position).getImgUrl(), iv);
                iv.setOnClickListener(v -> {
                    // The listener is read at tap time, so one set after the pages were built
                    // still gets the clicks.
                    if (listener != null) listener.onItemClick(items.get(position), position);
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the view undoes instantiateItem's addView.
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so no
                // image from old data stays after setData.
                return POSITION_NONE;
            }
        });
    }

    public void setData(List<CommonBannerInfo> data) {
        items.clear();
        // A null list clears the banner.
        if (data != null) items.addAll(data);
        // The adapter always exists, set in the constructor.
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener<CommonBannerInfo> listener) {
        this.listener = listener;
    }
}
