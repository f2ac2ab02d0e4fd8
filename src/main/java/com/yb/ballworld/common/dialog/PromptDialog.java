/*
 * A DialogFragment whose builder-style setters store text and listeners in fields before
 * showDialog. onCreateDialog gives the window the centre style, and onCreateView reuses the
 * dialog_common layout and wires the two buttons. The dismiss listener runs from onDismiss, so it
 * fires on every dismissal.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.yb.ballworld.baselib.R;

/**
 * Prompt with a message and cancel/confirm buttons, as a DialogFragment. Each button runs its
 * listener and then closes the dialog.
 */
public class PromptDialog extends DialogFragment {

    /**
     * Shown in the content text view, not a title view; dialog_common's title view stays as the
     * layout defines it.
     */
    private String title;
    private String confirmText;
    private String cancelText;
    private OnPromptConfirmClickListener confirmListener;
    private OnPromptCancelClickListener cancelListener;
    private OnDismissListener dismissListener;

    public PromptDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PromptDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public PromptDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public PromptDialog setConfirmClickListener(OnPromptConfirmClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public PromptDialog setCancelClickListener(OnPromptCancelClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public PromptDialog setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain Dialog with the centre style; its content comes from onCreateView, which
        // DialogFragment places into this dialog.
        return new Dialog(requireContext(), R.style.WidgetCenterDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText(title);
        TextView confirm = view.findViewById(R.id.tv_dialog_sure);
        TextView cancel = view.findViewById(R.id.tv_dialog_cancel);
        // Empty texts keep the layout's own button labels.
        if (!TextUtils.isEmpty(confirmText)) {
            confirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.clickConfirm();
            }
            // dismissAllowingStateLoss lets the click close the dialog even after the host's state
            // is saved, where dismiss would throw.
            dismissAllowingStateLoss();
        });
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.clickCancel();
            }
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Also reached from each button's dismissAllowingStateLoss, so the dismiss listener runs
        // after that button's own listener.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface OnPromptConfirmClickListener {
        void clickConfirm();
    }

    public interface OnPromptCancelClickListener {
        void clickCancel();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
