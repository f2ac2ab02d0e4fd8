package com.yb.ballworld.common.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.yb.ballworld.common.data.bean.LiveVideo;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;

/**
 * Signed-out viewers watch in a lower definition; after a while of watching they are asked to sign
 * in. Signing in switches the stream to the original picture.
 */
public class LiveLoginManager {
    static final long PROMPT_DELAY_MS = 3 * 60_000L;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LiveVideo.OnDefinitionChangeListener definitionChangeListener;
    private ChoiceDialog dialog;
    private final Runnable prompt = this::showPrompt;

    public LiveLoginManager(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
    }

    public void setDefinitionChangeListener(LiveVideo.OnDefinitionChangeListener listener) {
        this.definitionChangeListener = listener;
    }

    public void startTimer() {
        handler.removeCallbacks(prompt);
        if (!LoginManager.isLogin()) handler.postDelayed(prompt, PROMPT_DELAY_MS);
    }

    private void showPrompt() {
        if (activity.isFinishing() || LoginManager.isLogin()) return;
        dialog = new ChoiceDialog(activity, "登录后可观看原画质直播，去登录?");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void sure() {
                dialog.dismiss();
                NavigationUtils.toLogin(activity);
            }
        });
        dialog.show();
    }

    public void onLoginStateChange(boolean login) {
        if (!login) return;
        handler.removeCallbacks(prompt);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (definitionChangeListener != null) definitionChangeListener.onChange("原画质", 0);
    }

    public void onLiveStateChange(boolean living) {
        if (!living) handler.removeCallbacks(prompt);
    }

    public void onDestroy() {
        handler.removeCallbacks(prompt);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
