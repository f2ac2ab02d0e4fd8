/*
 * Web fragment for the anchor application page. It moves the placeholder's loading indicator up,
 * sends page titles to its host through a LiveEventBus key tied to the host's hashCode, and steps
 * back through web history before closing the host.
 */
package com.yb.ballworld.main.anchor.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseWebFragment;
import com.yb.ballworld.main.R;

public class AnchorApplyWebFragment extends BaseWebFragment {

    @Override
    protected void initView() {
        super.initView();
        try {
            // Adds a dp_37 bottom margin to the loading container only when its layout params are
            // FrameLayout params; any exception, such as the container being missing, is printed
            // and ignored so the view setup continues.
            View loadingContainer = placeholderView.findViewById(R.id.ll_place_holder_loading_container);
            ViewGroup.LayoutParams layoutParams = loadingContainer.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).bottomMargin = (int) AppUtils.getDimension(R.dimen.dp_37);
                loadingContainer.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setPageTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Uses the same key that AnchorApplyWebActivity observes, built from the host
            // activity's hashCode; with no host attached, the title is dropped.
            LiveEventBus.get("KEY_LIVE_APPLY_TITLE__x" + activity.hashCode(), String.class).post(title);
        }
    }

    @Override
    protected boolean isProgressBarLoading() {
        return false;
    }

    public void back() {
        // Goes back in web history while there is one, and finishes the host activity once the
        // first page is reached.
        if (baseWebView != null && baseWebView.canGoBack()) {
            baseWebView.goBack();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
