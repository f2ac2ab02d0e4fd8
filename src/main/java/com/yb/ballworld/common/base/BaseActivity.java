/*
 * Gives every screen one fixed creation order, a network-change hook, view-model lookup and a
 * shared loading dialog. onCreate registers a connectivity receiver before any subclass hook runs,
 * and onDestroy unregisters it. A subclass that stops early in onBeforeCreate never registers one.
 * The loading dialog is created once per activity and reused: showing it again while it is
 * attached only refreshes its text. Both show and hide are skipped once the fragment manager has
 * saved its state.
 */
package com.yb.ballworld.common.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bfw.util.ToastUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.dialog.LoadingDialog;
import com.yb.ballworld.common.receiver.NetWorkStateReceiver;
import com.yb.ballworld.common.statusbar.StatusBarUtils;

/**
 * Base of the app's activities: creation runs onBeforeCreate, getIntentData, initVM, the layout,
 * doAfterSetcontentView, initView, bindEvent, initData, observeEvent and onAfterCreate in turn.
 * Clicks on views given this activity as listener go to processClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /** True while the app restores its activities itself (a system re-creation otherwise). */
    public static boolean isReStart;
    /**
     * Set to this activity at the very start of onCreate, before any hook, so every hook can use
     * it.
     */
    protected Context mContext;
    /**
     * Created on the first showDialogLoading and then reused; it stays null until then, and
     * hideDialogLoading allows for that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Null when onBeforeCreate stopped creation, so onDestroy unregisters only a receiver that was
     * actually registered.
     */
    private NetWorkStateReceiver networkReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Returning true skips everything below, including the receiver registration,
        // setContentView and all later hooks.
        if (onBeforeCreate(savedInstanceState)) {
            return;
        }
        networkReceiver = new NetWorkStateReceiver(this::onNetworkChanger);
        // Registered on this activity, so it has to be unregistered in onDestroy or the system
        // keeps a reference to it.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        getIntentData();
        // View models are made before the layout, so initView, bindEvent and initData can already
        // use them.
        initVM();
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        doAfterSetcontentView();
        initView();
        bindEvent();
        initData();
        observeEvent();
        onAfterCreate(savedInstanceState);
    }

    /**
     * Returns true to stop creating (the activity has finished itself).
     */
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        return false;
    }

    protected void onAfterCreate(Bundle savedInstanceState) {
    }

    protected void getIntentData() {
    }

    protected void initVM() {
    }

    protected void doBeforeSetcontentView() {
    }

    protected void doAfterSetcontentView() {
    }

    /** Whether the screen is in landscape (a player shown full screen). */
    protected boolean isFullScreen() {
        return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Network availability changes, for screens that follow them. */
    public void onNetworkChanger(boolean isAvailable) {
    }

    @Override
    protected void onDestroy() {
        if (networkReceiver != null) unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void bindEvent();

    protected abstract void initData();

    protected void observeEvent() {
    }

    protected void processClick(View v) {
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /**
     * A new provider is built on every call, but it uses this activity's ViewModelStore. The same
     * class therefore returns the same instance for the activity's whole lifetime.
     */
    public <T extends ViewModel> T getViewModel(Class<T> clazz) {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(clazz);
    }

    public Context getContext() {
        return this;
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public <T extends View> T F(int id) {
        return findViewById(id);
    }

    /**
     * Null by default, so showPageEmpty does nothing unless a subclass returns its placeholder.
     */
    public PlaceholderView getPlaceholderView() {
        return null;
    }

    public void showPageEmpty() {
        if (getPlaceholderView() != null) getPlaceholderView().showEmpty("");
    }

    public int getStatusHeight() {
        return StatusBarUtils.getStatusBarHeight(this);
    }

    public void showToastMsgShort(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showToastMsgLong(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showDialogLoading() {
        showDialogLoading(null);
    }

    public void showDialogLoading(String text) {
        // After state is saved, the fragment commit inside show would throw, so the call is
        // dropped. A finishing activity shows nothing either.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.setContentText(text);
        // When the dialog is already attached, only its data is reset to the new text. This avoids
        // adding a second dialog under the same "loading" tag.
        if (loadingDialog.isAdded()) {
            loadingDialog.reSetData();
        } else {
            loadingDialog.show(getSupportFragmentManager(), "loading");
        }
    }

    public void hideDialogLoading() {
        // Dismissal is skipped after state is saved, so a dialog shown before that point stays up
        // until hideDialogLoading runs again later.
        if (loadingDialog != null && loadingDialog.isAdded() && !getSupportFragmentManager().isStateSaved()) {
            loadingDialog.dismiss();
        }
    }
}
