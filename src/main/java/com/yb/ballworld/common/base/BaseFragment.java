/*
 * Sets up fragment pages in onCreateView and onViewCreated, and runs initData once per view,
 * either right away or on the next resume. dataLoaded is reset every time the view is made, so a
 * fragment whose view is rebuilt loads again. After that first load, each resume calls
 * loadOnResume instead. Loading dialogs are borrowed from the hosting BaseActivity and do nothing
 * under any other host.
 */
package com.yb.ballworld.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v4.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bfw.util.ToastUtils;

/**
 * Base of the app's fragments: getIntentData, initVM and the layout on creating the view, then
 * initView and bindEvent; initData runs at once, or on the first resume when enableLazyData.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    protected View rootView;
    /**
     * False until initData has run for the current view.
     */
    private boolean dataLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before initVM and inflation, so argument values are ready for both.
        getIntentData();
        initVM();
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        bindEvent();
        observeEvent();
        initViewData();
        // Reset for each new view, for example when a pager destroys and rebuilds this fragment's
        // view, so that data loads again.
        dataLoaded = false;
        // Lazy: nothing loads now, and the first onResume finds dataLoaded false and calls
        // initData.
        if (!enableLazyData()) {
            dataLoaded = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Not lazy: initData already ran in onViewCreated, so the first resume, and every one
        // after it, goes to loadOnResume.
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        } else {
            loadOnResume();
        }
    }

    /** Runs on every resume after the first load. */
    protected void loadOnResume() {
    }

    /**
     * True to load the data when the fragment is first shown instead of when its view is made.
     */
    public boolean enableLazyData() {
        return false;
    }

    protected void getIntentData() {
    }

    protected void initVM() {
    }

    /** Where a page observes its view model, after bindEvent. */
    protected void observeEvent() {
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void bindEvent();

    protected abstract void initData();

    /** Runs each time the view is made, after bindEvent (initData may wait for the first resume). */
    public void initViewData() {
    }

    protected void processClick(View v) {
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    public <T extends View> T findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * Searches only rootView, so it returns null before the view is inflated or after rootView is
     * lost.
     */
    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    public <T extends ViewModel> T getViewModel(Class<T> clazz) {
        // Scoped to this fragment, so each fragment gets its own instance. requireActivity throws
        // if the fragment is not attached.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(clazz);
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
        // Does nothing when the host is not a BaseActivity, or before the fragment is attached.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showDialogLoading(text);
    }

    public void hideDialogLoading() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideDialogLoading();
    }
}
