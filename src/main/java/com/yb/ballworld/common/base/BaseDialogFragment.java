/*
 * Inflates a title-less content view for dialog fragments and runs the subclass setup hooks once
 * that view exists. Width and gravity are applied to the window in onStart. setBottom and
 * setFullScreen take effect only if called before the dialog starts, because the window attributes
 * are written only there. findView searches the inflated content view, so it returns null before
 * onCreateView has run.
 */
package com.yb.ballworld.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs: the layout, then initView, initDialog, initData and setListener.
 * setBottom and setFullScreen place the window at the bottom and across the whole width.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private View contentView;
    private boolean bottom;
    private boolean fullScreen;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Removes the dialog's title bar so the inflated layout is the whole window content.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initDialog runs between initView and initData, so it can use the views already found
        // before any data is set.
        initDialog();
        initData();
        setListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Without fullScreen, the window keeps the width the dialog theme gives it; likewise,
        // gravity stays as the theme sets it unless bottom is true.
        if (fullScreen) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (bottom) {
            params.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(params);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void initDialog() {
    }

    protected void setListener() {
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findView(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public void showDialog(FragmentManager manager) {
        // The class name is the tag, so each dialog type is registered under its own tag in the
        // manager.
        show(manager, getClass().getName());
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
