/*
 * Definition picker: setResolutionList rebuilds one centred text row per entry,
 * setCurrentDefinition marks the matching row as selected, and showResolutionOptions opens or
 * closes the panel. Rows are matched to the current value by string equality through each row's
 * tag, and the current value also decides what a row tap does.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseControlView;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.baselib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Side panel listing the stream's definitions; the current one is highlighted. A tap on a
 * definition asks the listener to switch and closes the panel when it did; a tap beside the list
 * closes it.
 */
public class ResolutionOptionsView extends BaseControlView {

    private final LinearLayout llList;
    /**
     * The view's own copy of the caller's list, so later changes to the caller's list leave the
     * rows as they are.
     */
    private final List<String> resolutions = new ArrayList<>();
    /**
     * May be null; then no row is selected.
     */
    private String currentDefinition;
    private OnDefinitionClickListener listener;

    public ResolutionOptionsView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.resolution_options_view_layout, this, true);
        llList = findViewById(R.id.ll_resolution_list);
        // A tap on the background closes the panel; making llList clickable below stops taps on
        // the list area from reaching this handler.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showResolutionOptions(false);
            }
        });
        llList.setClickable(true);
    }

    public void setOnDefinitionClickListener(OnDefinitionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null clears the list; duplicates are kept and give duplicate rows.
     */
    public void setResolutionList(List<String> list) {
        resolutions.clear();
        if (list != null) {
            resolutions.addAll(list);
        }
        buildItems();
    }

    /**
     * Updates only the rows already built; buildItems also reads the stored value, so this call
     * may come before or after setResolutionList.
     */
    public void setCurrentDefinition(String definition) {
        currentDefinition = definition;
        for (int i = 0; i < llList.getChildCount(); i++) {
            View item = llList.getChildAt(i);
            item.setSelected(TextUtils.equals(definition, (String) item.getTag()));
        }
    }

    public void showResolutionOptions(boolean show) {
        if (show) {
            // Opening first hides the controller's own bars, then raises the panel above its
            // sibling components so it is drawn on top and receives touches.
            if (mControlWrapper != null) {
                mControlWrapper.hide();
            }
            bringToFront();
        }
        setVisibility(show ? VISIBLE : GONE);
    }

    private void buildItems() {
        llList.removeAllViews();
        // Rows are 44dp high; the colour list maps the selected state to video_selected and every
        // other state to video_text.
        int height = PlayerUtils.dp2px(getContext(), 44);
        int selected = getResources().getColor(R.color.video_selected);
        int normal = getResources().getColor(R.color.video_text);
        for (final String definition : resolutions) {
            TextView item = new TextView(getContext());
            item.setTag(definition);
            item.setText(definition);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(new android.content.res.ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal}));
            item.setSelected(TextUtils.equals(definition, currentDefinition));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current definition only closes the panel; another definition
                    // closes it only if the listener returns true, so a failed switch leaves the
                    // panel open. With no listener the tap does nothing.
                    if (TextUtils.equals(definition, currentDefinition)) {
                        showResolutionOptions(false);
                    } else if (listener != null && listener.onChangeDefinition(definition)) {
                        showResolutionOptions(false);
                    }
                }
            });
            llList.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Closes the panel when the player resets or fails, so it is not left over an idle player.
        if (playState == SuperPlayerView.STATE_IDLE || playState == SuperPlayerView.STATE_ERROR) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            setVisibility(GONE);
        }
    }

    public interface OnDefinitionClickListener {
        /** @return true when the player switched to the definition */
        boolean onChangeDefinition(String definition);
    }
}
