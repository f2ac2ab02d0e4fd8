/*
 * Loads the whole system message list in one request and shows it through an adapter on
 * item_user_message. There is no paging, so load-more ends at once. The raw body is parsed here
 * with Gson into a Response wrapping a MySystemMessageInfo list. Tapping an unread message opens
 * it, asks the server to mark its type read and, on success, reloads the list so the dots follow
 * server state. updateReadStatus lets the host trigger the same reload.
 */
package com.yb.ballworld.user.ui.account.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.MySystemMessageInfo;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.ui.account.activity.MineMsgDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * The signed-in user's system messages; unread ones carry a dot. Opening one shows it and marks
 * its type read on the server.
 */
public class MySystemMessageFragment extends BaseRcvFragment {
    private final UserHttpApi api = new UserHttpApi();
    private final BaseQuickAdapter<MySystemMessageInfo, BaseViewHolder> messages =
            new BaseQuickAdapter<MySystemMessageInfo, BaseViewHolder>(R.layout.item_user_message, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, MySystemMessageInfo item, int position) {
                    helper.setText(R.id.tvMsgTitle, item.getTitle());
                    helper.setText(R.id.tvMsgContent, item.getContent());
                    // The time column shows the created date as received, not a relative time.
                    helper.setText(R.id.tvDifferTime, item.getCreatedDate());
                    helper.setVisible(R.id.tvUnread, !item.isRead());
                }
            };

    @Override
    protected void refreshData() {
        api.getMySystemMsgList(new ApiCallback<String>() {
            @Override
            public void onSuccess(String body) {
                // The reply may arrive after the fragment is detached; then nothing is touched,
                // not even the refresh or loading state.
                if (!isAdded()) {
                    return;
                }
                stopRefresh();
                hidePageLoading();
                // The body is a JSON string. A null envelope or null data both become an empty
                // list, which then shows the empty page.
                Response<List<MySystemMessageInfo>> response = GsonUtil.getObject(body,
                        ParameterizedTypeImpl.get(Response.class, List.class, MySystemMessageInfo.class));
                List<MySystemMessageInfo> list = response == null ? null : response.getData();
                // setNewData replaces all rows, so every refresh is a full reload.
                messages.setNewData(list == null ? new ArrayList<>() : list);
                if (messages.getData().isEmpty()) {
                    showPageEmpty(getString(R.string.user_not_have_get_message));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAdded()) {
                    stopRefresh();
                    showPageError(msg);
                }
            }
        });
    }

    @Override
    protected void loadMoreData() {
        // All messages come with the refresh, so pulling up only ends loading with the
        // no-more-data state.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void updateReadStatus() {
        refreshData();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return messages;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MySystemMessageInfo item = messages.getItem(position);
        MineMsgDetailsActivity.start(getActivity(), item);
        // Read messages only open. Only unread ones call the server, and a failure there leaves
        // the list unchanged and toasts the message.
        if (!item.isRead()) {
            api.userMessageRead(item.getType(), new LifecycleCallback<String>(this) {
                @Override
                public void onSuccess(String data) {
                    // Reloads rather than patching the item, so the dot comes from the server's
                    // answer.
                    refreshData();
                }

                @Override
                public void onFailed(int code, String msg) {
                    showToastMsgShort(msg);
                }
            });
        }
    }
}
