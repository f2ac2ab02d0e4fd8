/*
 * Shows a loading dialog fragment with a continuously spinning icon and optional text.
 * setContentText and setIconResId store values that initData applies when it starts the rotation.
 * reSetData applies them again to views that already exist. onDestroyView cancels the rotation.
 */
package com.yb.ballworld.common.dialog;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;

public class LoadingDialog extends BaseDialogFragment {

    private ImageView loadingIv;
    private TextView contentTv;
    /**
     * A null or empty value keeps the text from the layout.
     */
    private String contentText;
    /**
     * Zero or below keeps the icon from the layout.
     */
    private int iconResId;
    private ObjectAnimator rotateAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.base_dialog_loading;
    }

    @Override
    protected void initView() {
        loadingIv = findView(R.id.iv_common_dialog_loading);
        contentTv = findView(R.id.tv_common_dialog_text);
    }

    @Override
    protected void initData() {
        if(!TextUtils.isEmpty(contentText)){
            contentTv.setText(contentText);
        }
        getDialog().setCanceledOnTouchOutside(false);
        if(iconResId>0) loadingIv.setImageResource(iconResId);
        startRotateAnim(loadingIv);
    }

    /**
     * Applies the current text and icon again without starting a second rotation. It needs the
     * views found in initView.
     */
    public void reSetData(){
        if(!TextUtils.isEmpty(contentText)){
            contentTv.setText(contentText);
        }
        getDialog().setCanceledOnTouchOutside(false);
        if(iconResId>0) loadingIv.setImageResource(iconResId);
    }

    @Override
    protected void setListener() {
    }

    public LoadingDialog setContentText(String text){
        this.contentText = text;
        return this;
    }

    public LoadingDialog setIconResId(int resId){
        this.iconResId = resId;
        return this;
    }

    private void startRotateAnim(ImageView view) {
        if(view == null) return;
        // Each turn runs from 0 to 359 degrees over 1200 ms. Stopping at 359 means the restart at
        // 0 does not show the same angle twice in a row.
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f - 1f).setDuration(600 * 2);
        valueAnimator.setRepeatCount(Animation.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        // The animator is kept so onDestroyView can stop it.
        rotateAnimator = valueAnimator;
    }

    @Override
    public void onDestroyView() {
        // The animator repeats forever, so it is cancelled here, before the views are torn down.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        super.onDestroyView();
    }


}
