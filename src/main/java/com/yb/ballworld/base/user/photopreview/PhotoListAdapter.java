/*
 * Feeds a ViewPager with one ImageView per URL, loaded through Glide. The adapter holds its own
 * copy of the URL list. Each page's click listener toggles the two bars passed to the constructor
 * together.
 */
package com.yb.ballworld.base.user.photopreview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Pages of full-screen photos; a tap on a photo shows or hides the two toolbars. */
public class PhotoListAdapter extends PagerAdapter {
    private final View bottomBar;
    private final View topBar;
    private final List<String> urls = new ArrayList<>();

    public PhotoListAdapter(View bottomBar, View topBar) {
        this.bottomBar = bottomBar;
        this.topBar = topBar;
    }

    public void setData(List<String> list) {
        // The old list is cleared even when the new one is null, so setData(null) empties the
        // pager.
        urls.clear();
        if (list != null) {
            urls.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setTag(urls.get(position));
        Glide.with(image).load(urls.get(position)).into(image);
        image.setOnClickListener(v -> {
            // The new state comes from topBar alone and is applied to both bars, so they stay in
            // step even if only one was shown.
            int vis = topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            topBar.setVisibility(vis);
            bottomBar.setVisibility(vis);
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view is all the cleanup needed, because each page owns only its ImageView.
        container.removeView((View) object);
    }
}
