/*
 * Builds one horizontal row of two avatars and five centred labels, then fills it from a Model.
 * The constructor creates the children once and keeps them in pics and texts; setData only
 * rewrites their content, so it can be called again for each new Model.
 */
package com.yb.ballworld.score.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.common.utils.ImgLoadUtil;

/** One leader row of a basketball match: left player, value, the stat's title, value, right player. */
public class BestPlayerView extends LinearLayout {
    private final ImageView[] pics = new ImageView[2];
    private final TextView[] texts = new TextView[5];

    public BestPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Children are added in loop order, so the second picture lands just before the fifth
        // label: picture, labels 0 to 3, picture, label 4.
        for (int i = 0; i < 5; i++) {
            if (i == 0 || i == 4) {
                // i / 4 maps i = 0 to slot 0 and i = 4 to slot 1; pictures are a fixed 64 by 64
                // pixels.
                pics[i / 4] = new ImageView(context);
                addView(pics[i / 4], new LayoutParams(64, 64));
            }
            texts[i] = new TextView(context);
            texts[i].setGravity(Gravity.CENTER);
            // Width 0 with weight 1 gives each label an equal share of the width the pictures
            // leave.
            addView(texts[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setData(Model m) {
        String[] s = {m.leftName, String.valueOf(m.leftValue), m.title, String.valueOf(m.rightValue), m.rightName};
        for (int i = 0; i < 5; i++) {
            // The ints are already text, so only names and title can be null; they show as empty
            // text.
            texts[i].setText(s[i] == null ? "" : s[i]);
        }
        ImgLoadUtil.loadOriginAvatar(getContext(), m.leftPic, pics[0]);
        ImgLoadUtil.loadOriginAvatar(getContext(), m.rightPic, pics[1]);
    }

    public static class Model {
        final String title, leftPic, leftName, rightPic, rightName;
        final int leftValue, rightValue;

        public Model(String title, String leftPic, String leftName, int leftValue, String rightPic, String rightName, int rightValue) {
            this.title = title;
            this.leftPic = leftPic;
            this.leftName = leftName;
            this.leftValue = leftValue;
            this.rightPic = rightPic;
            this.rightName = rightName;
            this.rightValue = rightValue;
        }
    }
}
