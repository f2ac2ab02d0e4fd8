/*
 * Shows the logged-in user's messages in a pull-to-refresh list whose rows can be swiped to reveal
 * a delete button. initView captures the user id and wires the swipe menu and its confirmation
 * dialog. bindEvent attaches an adapter built on the shared datas list, plus the refresh and
 * placeholder retry listeners. initData starts the first load and subscribes to read events. Each
 * load goes through refreshMessageList, which parses the raw JSON and passes the records to
 * requestDataSuc, where datas is refilled and the adapter notified. Deletes and read marks call
 * the server first, then remove the row or trigger another full refresh.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.swiperecyclerview.SwipeMenu;
import com.yb.ballworld.common.widget.swiperecyclerview.SwipeMenuCreator;
import com.yb.ballworld.common.widget.swiperecyclerview.SwipeMenuItem;
import com.yb.ballworld.common.widget.swiperecyclerview.SwipeRecyclerView;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.data.UserMessageListBeen;
import com.yb.ballworld.user.data.UserMessagerBean;
import com.yb.ballworld.user.ui.account.adapter.UserMessageNewAdapter;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.utils.GsonUtil;

public class UserMessageActivity extends BaseRefreshActivity {

    private CommonTitleBar commonTitleBar;
    /**
     * One UserHttpApi instance serves the list, read and delete requests of this screen.
     */
    private UserHttpApi userHttpApi = new UserHttpApi();
    private UserMessageNewAdapter userMessageAdapter;
    /**
     * The adapter is built on this same list instance, so it is cleared and refilled in place
     * rather than reassigned; the swipe delete looks up ids in it by adapter position.
     */
    private List<UserMessageListBeen> datas = new ArrayList<>();
    private SwipeRecyclerView recyclerView;
    private CommonDialog commonDialog;
    private int current = 0;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Captured once in initView and sent with every list request made by refreshMessageList.
     */
    private long userId;

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // Null until initView assigns it from the layout.
        return smartRefreshLayout;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initView() {
        userId = LoginManager.getUserInfo().getUid();
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        recyclerView = findViewById(R.id.recyclerView);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action code 2 closes the screen; every other title bar action is ignored.
                if (2 == action) {
                    finish();
                }
            }
        });
        // Every row gets the same single delete item in its right menu, whatever its viewType; the
        // dimension resources are pixel values truncated to int.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setHeight((int) getResources().getDimension(R.dimen.dp_76));
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.dp_100));
                deleteItem.setBackgroundColor(getResources().getColor(R.color.color_ff5d5d));
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setText(AppUtils.getString(R.string.user_delete));
                swipeRightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
            }
        });
        // A new dialog is created on each menu tap and stored in commonDialog, so its callbacks
        // dismiss the one currently shown.
        recyclerView.setOnItemMenuClickListener((swipeRightMenu, adapterPosition) -> {
            //删除啊啊
            commonDialog = new CommonDialog(UserMessageActivity.this, "", AppUtils.getString(R.string.user_is_delete_message));
            commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                }

                @Override
                public void sure() {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                        // The position captured at tap time is used both to read the message id
                        // from datas here and, after a successful delete, to remove that row from
                        // the adapter.
                        requestDelete(datas.get(adapterPosition).getId(), adapterPosition);
                    }
                }
            });
            commonDialog.show();
            commonDialog.setSureText(AppUtils.getString(R.string.user_sure));
        });
        recyclerView.setSwipeItemMenuEnabled(true);
    }

    @Override
    protected void bindEvent() {
        // Adapter and activity share datas, so notifyDataSetChanged after changing datas is enough
        // to redraw the list.
        userMessageAdapter = new UserMessageNewAdapter(this, datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userMessageAdapter);
        // Load more is switched off here, so the load-more listener below runs only if it is
        // re-enabled.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshMessageList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        placeholder.setEmptyImage(R.drawable.wushuju_01);
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the first load: the loading view is shown again and the list is
                // refetched.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        placeholder.showLoading();
        refreshMessageList();
        // Events on this key carry a message id; the cast sits inside the try, so a payload that
        // is not an Integer is caught and logged instead of crashing. The observer is tied to this
        // activity's lifecycle.
        LiveEventBus.get("KEY_USER_MESSAGE_READ")
                .observe(this,
                        its -> {
                            try {
                                requestMesRead((int) its);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
    }

    public void requestMesRead(int id) {
        // Marks one message read on the server; a failure is silently ignored and the list stays
        // as it is.
        userHttpApi.userMessageRead(id, new LifecycleCallback<String>(this) {

            @Override
            public void onSuccess(String bean) {
                try {
                    // The body is parsed only to read its code; when it is 200 the whole list is
                    // refetched, so the read state shown comes from the server.
                    Response<String> response = GsonUtil.getObject(bean, ParameterizedTypeImpl.get(Response.class, String.class));
                    int code = response.getCode();
                    if (code == 200) {
                        refreshMessageList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * 下拉刷新
     */
    public void refreshMessageList() {
        userHttpApi.getUserMessageList(userId, new LifecycleCallback<String>(this) {

            @Override
            public void onSuccess(@Nullable String bean) {
                // Stays null when the body is empty or parses to null, and requestDataSuc then
                // shows the empty state.
                List<UserMessageListBeen> records = null;
                try {
                    if (!TextUtils.isEmpty(bean)) {
                        Response<List<UserMessageListBeen>> object = GsonUtil.getObject(bean, ParameterizedTypeImpl.get(Response.class, List.class, UserMessageListBeen.class));
                        if (object != null) {
                            records = object.getData();
                        }
                    }
                    requestDataSuc(records);
                } catch (Exception e) {
                    // A parsing exception shows the network-error text in the empty placeholder
                    // instead of a list.
                    String notData = AppUtils.getString(R.string.user_net_exception_please_try_again);
                    placeholder.showEmpty(notData);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Stops the loading view and the refresh animation before showing the error view,
                // whose retry listener runs initData.
                placeholder.hideLoading();
                smartRefreshLayout.finishRefresh();
                placeholder.showError(msg);
            }
        });
    }


    public void requestDelete(int id, int position) {
        // The loading dialog is hidden again in both the success and the failure branch.
        showDialogLoading();
        userHttpApi.userMessageDelete(id, new LifecycleCallback<String>(this) {

            @Override
            public void onSuccess(String bean) {
                // Only the code of the parsed response is checked; a null result or any code other
                // than 200 shows the failure toast and leaves the row in place.
                Response object = GsonUtil.getObject(bean, Response.class);
                if (object != null && object.getCode() == 200) {
                    userMessageAdapter.remove(position);
                    ToastUtils.showToast(AppUtils.getString(R.string.user_message_had_delete));
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_message_delete_fail));
                }
                hideDialogLoading();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showToast(AppUtils.getString(R.string.user_message_delete_fail));
                hideDialogLoading();
            }
        });
    }

    public void requestDataSuc(List<UserMessageListBeen> data) {
        // Skipped once the activity is finishing, so views are not touched after the screen
        // closes.
        if (isFinishing()) {
            return;
        }
        placeholder.hideLoading();
        smartRefreshLayout.finishRefresh();
        // Replaces rather than appends: with 10 rows shown and a refresh returning 3 records, the
        // list ends with 3 rows; an empty or null result leaves it empty and shows the no-messages
        // text.
        datas.clear();
        if (data != null && data.size() > 0) {
            datas.addAll(data);
        } else {
            placeholder.showEmpty(AppUtils.getString(R.string.user_not_have_get_message));
        }
        userMessageAdapter.notifyDataSetChanged();
    }


    protected void loadMore() {
        // The page index is set to 1 before each call.
        current = 1;
        userHttpApi.getSystemMessageList(current, new LifecycleCallback<UserMessagerBean>(this) {

            @Override
            public void onSuccess(@Nullable UserMessagerBean bean) {
                // Both callbacks return early when finishing and otherwise end the footer
                // animation with finishLoadMore.
                if (isFinishing()) {
                    return;
                }
                placeholder.hideLoading();
                smartRefreshLayout.finishLoadMore();
                if (bean.getRecords() != null) {
                    datas.addAll(datas);
                }
                userMessageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                placeholder.hideLoading();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
