/*
 * Overlays the room's ad title at the bottom end of the player. setAd decides whether it shows,
 * and a tap opens the ad's jump link in an outside activity.
 */
package com.yb.ballworld.main.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseControlView;
import com.yb.ballworld.baselib.data.live.data.entity.LiveAd;

/** The room's ad over the video: its title, opening its link when tapped; hidden when the ad is. */
public class AnchorAdView extends BaseControlView {
    private final TextView title;
    private LiveAd ad;

    public AnchorAdView(Context context) {
        super(context);
        title = new TextView(context);
        // The title sits in the bottom-end corner and wraps its text.
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        title.setOnClickListener(v -> {
            // The ad is read at tap time, so the link always belongs to the latest ad given to
            // setAd; an ad with no link ignores taps.
            if (ad != null && !TextUtils.isEmpty(ad.getJumpUrl())) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getJumpUrl()));
                // NEW_TASK is added because the view's context may not be an Activity, and
                // starting from such a context needs it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(i);
            }
        });
        // Hidden until setAd is given a showable ad.
        setVisibility(GONE);
    }

    public void setAd(LiveAd ad) {
        this.ad = ad;
        // The ad shows only when it exists, is not marked hidden and has a non-empty title.
        boolean show = ad != null && !ad.isHidden() && !TextUtils.isEmpty(ad.getTitle());
        title.setText(show ? ad.getTitle() : "");
        setVisibility(show ? VISIBLE : GONE);
    }
}
