/*
 * Base of dialogs that show a piece of share text under a title given by the subclass, with a copy
 * button. Subclasses call setText before showing. initView fills the layout and wires the button
 * to copy the text, show a toast and close.
 */
package com.yb.ballworld.common.sharesdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;

/** A share text shown for the user to copy and paste where they like. */
abstract class ShareTextDialog extends BaseDialogFragment {
    /**
     * Never null, because setText turns null into empty; the text view and the clipboard always
     * get a string.
     */
    private String text = "";

    void setText(String text) {
        this.text = text == null ? "" : text;
    }

    abstract String title();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_text;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_share_text_title)).setText(title());
        ((TextView) findView(R.id.tv_share_text)).setText(text);
        findView(R.id.tv_share_text_copy).setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Reads the field at tap time, so a setText after the view was filled still reaches
            // the clipboard while the view keeps the old text.
            cm.setPrimaryClip(ClipData.newPlainText("Label", text));
            ToastUtils.showToast(BaseCommonConstant.Had_Copy);
            dismiss();
        });
    }

    @Override
    protected void initData() {
    }
}
