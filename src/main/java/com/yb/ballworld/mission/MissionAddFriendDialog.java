/*
 * Dialog showing the invite link with a close button.
 */
package com.yb.ballworld.mission;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.yb.ballworld.information.R;

/** Shows the user's invite link to share with a friend. */
public class MissionAddFriendDialog extends Dialog {
    private final TextView tvUrl;

    public MissionAddFriendDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_mission_add_friend);
        // The text view that setCodeUrl fills.
        tvUrl = findViewById(R.id.tv_mission_code_url);
        // Close only dismisses the dialog; it is not cancelled.
        findViewById(R.id.tv_mission_close).setOnClickListener(v -> dismiss());
    }

    public void setCodeUrl(String url) {
        tvUrl.setText(url);
    }
}
