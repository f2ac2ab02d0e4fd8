/*
 * Shows a tip dialog with a title, a message and confirm and cancel buttons, and reports the
 * choice through OnCloseListener. Constructors and chained setters only store values. onCreate and
 * initView read those values once, when the dialog is first created, so configure it before the
 * first show. show(Activity) puts a blur over the activity first, and the dismiss listener set in
 * initView removes it. showNoBlur shows the dialog without that overlay.
 */
package com.yb.ballworld.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.BlurScreenUtils;

public class CommonTipDialog extends Dialog implements View.OnClickListener {

    private String title, content;
    private Context mContext;
    private OnCloseListener listener;
    private TextView contentTxt;
    /**
     * Zero keeps the layout's own colour. A positive value is treated as a colour resource id and
     * resolved in initView.
     */
    private int btnCancelColor = 0, btnSubmitColor = 0;
    private String negativeName;
    private String positiveName;
    private boolean titleVisible = true;
    /**
     * Zero selects dialog_tip_common. A custom layout must provide views with the ids contentTv,
     * titleTv, submitTv and cancelTv, because initView looks them up and uses them directly.
     */
    private int layoutId = 0;
    private BlurScreenUtils blurScreenUtils;

    public CommonTipDialog(Context context) {
        super(context);
        mContext = context;
    }

    protected CommonTipDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * These constructors apply R.style.dialog, while the single-context one keeps the default
     * dialog theme.
     */
    public CommonTipDialog(Context context, String content) {
        super(context, R.style.dialog);
        mContext = context;
        this.content = content;
    }

    public CommonTipDialog(Context context, String title, String content) {
        super(context, R.style.dialog);
        mContext = context;
        this.title = title;
        this.content = content;
    }

    public CommonTipDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialog);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommonTipDialog(Context context, String content, int btnCancelColor, int btnSubmitColor, OnCloseListener listener) {
        super(context, R.style.dialog);
        mContext = context;
        this.content = content;
        this.listener = listener;
        this.btnCancelColor = btnCancelColor;
        this.btnSubmitColor = btnSubmitColor;
    }

    /**
     * Lets the caller supply the theme in place of R.style.dialog.
     */
    public CommonTipDialog(Context context, String content, int style, OnCloseListener listener) {
        super(context, style);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * The setters return this for chaining. Their values take effect only when initView builds the
     * views, so a call made after the first show is not applied.
     */
    public CommonTipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonTipDialog setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonTipDialog setPositiveButton(String positive) {
        this.positiveName = positive;
        return this;
    }

    public CommonTipDialog setNegativeButton(String negative) {
        this.negativeName = negative;
        return this;
    }

    public CommonTipDialog setTitleVisible(boolean visible) {
        this.titleVisible = visible;
        return this;
    }

    public CommonTipDialog setListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen here, so a setLayout call made after creation is ignored.
        setContentView(layoutId != 0 ? layoutId : R.layout.dialog_tip_common);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {

        contentTxt = findViewById(R.id.contentTv);
        TextView titleTv = findViewById(R.id.titleTv);
        TextView submitTv = findViewById(R.id.submitTv);
        TextView cancelTv = findViewById(R.id.cancelTv);
        submitTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        if(titleVisible){
            titleTv.setVisibility(View.VISIBLE);
        }else{
            titleTv.setVisibility(View.GONE);
        }
        // A null content leaves the message view empty.
        contentTxt.setText(content);

        // A null or empty label keeps the button text defined in the layout.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTv.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTv.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        // This overrides the false set in onCreate, so touching outside the window does cancel the
        // dialog.
        setCanceledOnTouchOutside(true);
        if (btnCancelColor > 0) {
            cancelTv.setTextColor(mContext.getResources().getColor(btnCancelColor));
        }

        if (btnSubmitColor > 0) {
            submitTv.setTextColor(mContext.getResources().getColor(btnSubmitColor));
        }
        // Every dismissal, whether by button, back press or outside touch, passes through here.
        // The blur is removed only if show(Activity) created one.
        setOnDismissListener(dialog -> {
            if(blurScreenUtils != null){
                blurScreenUtils.remove();
            }
        });
    }

    /**
     * Builds the blur before showing the dialog so the overlay sits behind it.
     */
    public void show(Activity activity){
        blurScreenUtils = new BlurScreenUtils(activity);
        blurScreenUtils.showPopBlur();
        super.show();
    }
    /**
     * The activity is not used, and blurScreenUtils is not set here.
     */
    public void showNoBlur(Activity activity){
        super.show();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Cancel reports false and then closes the dialog itself.
        if (i == R.id.cancelTv) {
            if (listener != null) listener.onClick(this, false);
            dismiss();

        } else if (i == R.id.submitTv) {
            // Confirm reports true but does not dismiss. The listener must close the dialog it
            // receives if that is wanted.
            if (listener != null) listener.onClick(this, true);

        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public TextView getContentTxt() {
        return contentTxt;
    }

    /**
     * confirm is true for submitTv and false for cancelTv.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
