/*
 * Lets the user pick one circle from a server-loaded list and returns the choice to the starting
 * screen as an activity result. The first load in initData, pull-to-refresh and the error-page
 * retry all call the view model. The view model's circleList LiveData is observed in bindEvent: it
 * fills the adapter, or switches the placeholder between the loading, empty and error pages.
 * Tapping a row returns that row's id, name and logo with RESULT_OK and closes the screen.
 */
package com.yb.ballworld.circle.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.circle.model.entity.CircleHotItemBean;
import com.yb.ballworld.circle.model.presenter.CircleSelectVM;
import com.yb.ballworld.circle.ui.adapter.CircleSelectAdapter;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleSelectActivity extends BaseRefreshActivity {
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private CommonTitleBar commonTitleBar;

    /**
     * Backing list given to the adapter when it is built; each later load goes through setNewData
     * with the list delivered by the view model.
     */
    private final List<CircleHotItemBean> circleSelectList = new ArrayList<>();
    private CircleSelectAdapter circleSelectAdapter;
    private CircleSelectVM circleSelectVM;

    @Override
    protected void initVM() {
        super.initVM();
        circleSelectVM = getViewModel(CircleSelectVM.class);
    }

    /**
     * The caller must be an Activity, so the result reaches that Activity's onActivityResult under
     * requestCode; a picked row returns circleId, circleName and circleLogo extras.
     */
    public static void goCircleSelectActivity(Activity context, int requestCode) {
        Intent intent = new Intent(context, CircleSelectActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_select;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView rvCircleSelect = findViewById(R.id.rvCircle);

        // Pull-down refresh is on and load-more is off, so every load fetches the whole list
        // through getCircleSelectList with no paging.
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);

        initReLoadEvent();

        placeholder.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));

        circleSelectAdapter = new CircleSelectAdapter(circleSelectList);
        rvCircleSelect.setAdapter(circleSelectAdapter);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        circleSelectVM.getCircleSelectList();
    }

    private void initReLoadEvent() {
        // Retry from the error page shows the loading page first, then repeats the same request;
        // its result arrives through the circleList observer.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            circleSelectVM.getCircleSelectList();
        });
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((v, action, extra) -> {
            // Only the left title button is handled; leaving this way sets no result, so the
            // caller receives RESULT_CANCELED.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON)
                finish();
        });
        circleSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from getData() so the position matches the list currently shown, which may
            // already have been filtered.
            CircleHotItemBean item = circleSelectAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("circleId", item.id);
            intent.putExtra("circleName", item.circleName);
            intent.putExtra("circleLogo", item.icon);
            setResult(RESULT_OK, intent);
            finish();
        });
        circleSelectVM.circleList.observe(this, new LiveDataObserver<List<CircleHotItemBean>>() {
            @Override
            public void onSuccess(List<CircleHotItemBean> list) {
                // Refresh is ended on both success and failure, so the pull-down spinner does not
                // stay open.
                smartRefreshLayout.finishRefresh();
                // The empty check runs before filtering, so a list emptied by the filter reaches
                // the adapter as an empty list rather than the empty page.
                if (list == null || list.isEmpty()) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                } else {
                    hidePageLoading();
                    // When the config flag is off, circles whose name contains the info_guess
                    // string are removed in place through the iterator; any exception here is
                    // printed and the list still goes to the adapter.
                    if (!IndexCommunityConfig.isShowCircleJc()) {
                        try {
                            Iterator<CircleHotItemBean> iterCirCle = list.iterator();
                            while (iterCirCle.hasNext()) {
                                CircleHotItemBean circle = iterCirCle.next();
                                if (circle != null && !TextUtils.isEmpty(circle.circleName) && circle.circleName.contains(getString(R.string.info_guess))) {
                                    iterCirCle.remove();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    circleSelectAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                smartRefreshLayout.finishRefresh();
                showPageError(msg);
            }
        });
    }

    @Override
    protected void initData() {
        // First load shows the full-page loading state; success hides it or shows the empty page,
        // and failure shows the error page with the server message.
        showPageLoading();
        circleSelectVM.getCircleSelectList();
    }

    @Override
    protected void processClick(View view) {

    }
}
