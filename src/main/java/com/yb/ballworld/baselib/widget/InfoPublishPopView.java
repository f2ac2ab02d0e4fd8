/*
 * Builds a popup with two text rows, article and video, and shows it above a given anchor view.
 * The constructor creates each row through item(), bound to a route. showPop() measures the
 * content to work out where to place it. Tapping a row dismisses the popup, then opens that row's
 * route with the user id passed as USER_ID.
 */
package com.yb.ballworld.baselib.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.constant.RouterHub;

/**
 * Popup above the publish button offering to publish an article or a video; each choice opens
 * its publish page for the user.
 */
public class InfoPublishPopView extends PopupWindow {

    private final Activity activity;
    private final String userId;

    public InfoPublishPopView(Activity activity, String userId) {
        super(activity);
        this.activity = activity;
        this.userId = userId;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.widget_dialog_bg);
        content.addView(item(R.string.widget_publish_article, RouterHub.PERSON_NEWS_PUBLISH_ATICLE));
        content.addView(item(R.string.widget_publish_video, RouterHub.PERSON_NEWS_PUBLISH_VIDEO));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with setOutsideTouchable, a background lets taps outside the popup dismiss it.
        // setFocusable lets the popup take the back key.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private View item(int text, String route) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(activity.getResources().getColor(R.color.widget_text_dark));
        // This is 12dp converted to pixels. At density 3 it is 36 px vertically and 72 px on each
        // side.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setOnClickListener(v -> {
            dismiss();
            ARouter.getInstance().build(route).withString("USER_ID", userId).navigation(activity);
        });
        return tv;
    }

    /**
     * Shows the popup right-aligned above the anchor.
     */
    public void showPop(View anchor) {
        View content = getContentView();
        // The popup is not shown yet, so its size comes from measuring with no limit. WRAP_CONTENT
        // then gives the natural size of the two rows.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown starts at the anchor's bottom-left corner. x lines up the right edges,
        // and y lifts the popup by the anchor's height plus its own. Example: an anchor of 100×50
        // and content of 200×120 give x = -100 and y = -170.
        int x = anchor.getWidth() - content.getMeasuredWidth();
        int y = -anchor.getHeight() - content.getMeasuredHeight();
        showAsDropDown(anchor, x, y);
    }
}
