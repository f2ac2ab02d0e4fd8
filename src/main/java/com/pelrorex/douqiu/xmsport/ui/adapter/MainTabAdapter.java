/*
 * Builds the bottom navigation tab views from MainTab items and swaps their look on selection.
 * getView inflates item_main_bot with the tab's normal icon and name. setSelected, also used for
 * reselection, switches between the selected icon with a hidden title and the normal icon with a
 * visible title. A static, weakly referenced GifDrawable cache keyed by resource id is shared by
 * all adapter instances.
 */
package com.pelrorex.douqiu.xmsport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.entity.MainTab;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.widget.TabAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MainTabAdapter extends TabAdapter<MainTab> {

    private static Map<Integer, WeakReference<GifDrawable>> map = new HashMap<>();
    private boolean showAnim=false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated from the application context on every call; the passed
        // convertView is overwritten, not reused.
        convertView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_main_bot, parent, false);
        if (convertView != null) {
            ImageView iv = convertView.findViewById(R.id.iv_item_bot_icon);
            TextView tv = convertView.findViewById(R.id.tv_item_bot_title);
            MainTab tab = getItem(position);
            if (tab != null) {
                // Failures setting the icon or name are printed, and the view is still returned.
                try {
                    iv.setBackgroundResource(tab.getNormalImageRes());
                    tv.setText(tab.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return convertView;
    }

    @Override
    public void setSelected(View convertView, boolean isSelected, int position) {
        if (convertView != null) {
            GifImageView iv = convertView.findViewById(R.id.iv_item_bot_icon);
            TextView tv = convertView.findViewById(R.id.tv_item_bot_title);
            tv.setSelected(isSelected);
            // A selected tab shows only its selected icon, with its title removed from layout by
            // GONE.
            tv.setVisibility(isSelected ? View.GONE : View.VISIBLE);
            MainTab tab = getItem(position);
            if (tab != null) {
                if (isSelected) {
                    iv.setBackgroundResource(tab.getSelectImageRes());
                } else {
                    iv.setBackgroundResource(tab.getNormalImageRes());
                }
            }
        }
    }

    @Override
    public void setReselected(View convertView, boolean isSelected, int position) {
        setSelected(convertView, isSelected, position);
    }

    /**
     * Returns the cached drawable while its weak reference still holds it, otherwise decodes the
     * resource again and caches it; if decoding throws, null is returned and nothing is cached.
     */
    private GifDrawable getDrawable(Context context, int resId) {
        WeakReference<GifDrawable> t = map.get(resId);

        GifDrawable gifDrawable = null;
        if (t != null && t.get() != null) {
            gifDrawable = t.get();
        } else {
            try {
                gifDrawable = new GifDrawable(context.getResources(), resId);

                map.put(resId, new WeakReference<>(gifDrawable));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return gifDrawable;
    }

}
