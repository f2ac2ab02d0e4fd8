/*
 * Dialog built from an activity and share data: onCreate inflates the layout, sets the title and
 * loads the picture, and the share button builds a plain-text send intent.
 */
package com.yb.ballworld.score.ui.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.data.FootballBattleArrayShareData;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

/** Shows a match's battle array picture; the share button hands its title and address to the system's share sheet. */
public class FootballBattleArrayImgShowDialog2 extends Dialog {
    /**
     * The activity is kept because both the image load and starting the chooser need it.
     */
    private final Activity activity;
    private final FootballBattleArrayShareData data;

    public FootballBattleArrayImgShowDialog2(Activity activity, FootballBattleArrayShareData data) {
        super(activity);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.dialog_football_battle_array_share);
        ((TextView) findViewById(R.id.tv_battle_array_title)).setText(data.getTitle());
        ImgLoadUtil.loadOrigin(activity, data.getImgUrl(), (ImageView) findViewById(R.id.iv_battle_array));
        findViewById(R.id.tv_battle_array_share).setOnClickListener(v -> {
            // Subject is the title, and the body is the title, a space and the picture address,
            // e.g. title T and address U give "T U".
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, data.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, data.getTitle() + " " + data.getImgUrl());
            activity.startActivity(Intent.createChooser(send, data.getTitle()));
            // The dialog closes as soon as the chooser is launched.
            dismiss();
        });
    }
}
