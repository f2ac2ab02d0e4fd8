/*
 * Blocked-users screen. initData shows a loader and fetches the block list from UserHttpApi, tags
 * each user entry with blockType 2 and each anchor entry with 1, and puts users before anchors in
 * dataList, which feeds the ShieldAdapter. Tapping a row's tv_op button sends an unblock request.
 * On success the entry leaves dataList, BlockUserManager drops it, the list refreshes and a
 * "key_block_anchor_live_room_new" event is posted. Anchors from a fresh load are saved to
 * BlockUserManager, and the same event fires only if any save returned true. An empty list or a
 * failed load shows the empty page.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.listener.OnItemChildClickListener;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.BlockUserManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UserBlockItem;
import com.yb.ballworld.user.data.UserBlockRespone;
import com.yb.ballworld.user.data.UserHttpApi;

import java.util.ArrayList;
import java.util.List;

public class ShieldUserActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    protected RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private UserHttpApi userHttpApi = new UserHttpApi();
    private ShieldAdapter adapter;
    /**
     * Holds the rows shown by the adapter. Positions from item clicks are used as indexes into it.
     */
    private ArrayList<UserBlockItem> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_shield_user;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        recyclerView = findView(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShieldAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).statusBarColor(R.color.white).navigationBarColor(R.color.white).init();

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findViewById(R.id.placeholder);
    }

    @Override
    protected void bindEvent() {
        // Title-bar actions 1 and 2 close the screen, and any other action is ignored.
        commonTitleBar.setListener((v, action, extra) -> {
            switch (action) {
                case 2:
                case 1:
                    finish();
                    break;
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.tv_op) {
                    // The loader stays up until the unblock request reports success or failure.
                    showDialogLoading();
                    deleteUserFromShield(dataList.get(position), position);
                }
            }
        });
    }

    /**
     * 取消屏蔽
     */
    private void deleteUserFromShield(final UserBlockItem item, final int pos) {
        // item and pos are captured at tap time, and on success pos is removed from dataList. For
        // example, tapping the third row removes index 2.
        userHttpApi.deleteBlackList(item.userId, item.nickName, item.userHeadImgUrl, item.blockType, new LifecycleCallback<String>(ShieldUserActivity.this) {
            @Override
            public void onSuccess(String message) {
                hideDialogLoading();
                ToastUtils.showToast("解除屏蔽成功");
                dataList.remove(pos);
                // The flag is true only for users (blockType 2) and false for anchors, matching
                // how notifyBlockuser saves anchors with false.
                BlockUserManager.getInstance().delUser(item.userId, item.blockType == 2);
                adapter.notifyDataSetChanged();
                // Removing the last row switches the screen to the empty page.
                if (dataList.size() == 0) {
                    showPageEmpty();
                }
                LiveEventBus.get("key_block_anchor_live_room_new", String.class).post("true");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                hideDialogLoading();
                // A failure only hides the loader, and the row stays. A toast appears only when a
                // non-empty message came back.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showToast(errorMsg);
                }

            }
        });
    }

    @Override
    protected void initData() {
        showDialogLoading();
        getShieldList();
    }

    private void getShieldList() {
        userHttpApi.getBlackList(new LifecycleCallback<UserBlockRespone>(this) {
            @Override
            public void onSuccess(UserBlockRespone info) {
                // Clearing first makes a reload replace the rows rather than append to them. If
                // info is null, the list is still cleared but the adapter is not given it.
                dataList.clear();
                hideDialogLoading();
                if (info != null) {
                    if (info.getBlockUserList() != null) {//用户
                        for (UserBlockItem item : info.getBlockUserList()) {
                            // The fetched entries are tagged here, and this blockType later
                            // decides the delUser flag and which manager flag applies.
                            item.blockType = 2;//2是用户
                        }
                        dataList.addAll(info.getBlockUserList());
                    }
                    if (info.getBlockAnchorList() != null) {//主播
                        for (UserBlockItem item : info.getBlockAnchorList()) {
                            item.blockType = 1;//1是主播
                        }
                        dataList.addAll(info.getBlockAnchorList());
                        // Only anchors from this load are synced into BlockUserManager; blocked
                        // users are not.
                        notifyBlockuser(info.getBlockAnchorList());
                    }

                    adapter.setNewInstance(dataList);
                    if (dataList.size() == 0) {
                        showPageEmpty();
                    }
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                hideDialogLoading();
                showPageEmpty();
            }
        });
    }

    /**
     * Saves each anchor with the false flag and posts the event at most once, only if at least one
     * save returned true. For example, three anchors where one save returns true produce one post.
     */
    private void notifyBlockuser(List<UserBlockItem> blockAnchorList) {
        boolean needNotify = false;
        for (UserBlockItem item : blockAnchorList) {
            boolean save = BlockUserManager.getInstance().saveUser(item.userId, false);
            if (save) {
                needNotify = true;
            }
        }
        if (needNotify) {
            LiveEventBus.get("key_block_anchor_live_room_new", String.class).post("true");
        }
    }

    public static class ShieldAdapter extends BaseQuickAdapter<UserBlockItem, BaseViewHolder> {
        public ShieldAdapter() {
            super(R.layout.shield_list_item);
            // Registers tv_op as a child click target, so the activity's OnItemChildClickListener
            // receives its taps.
            addChildClickViewIds(R.id.tv_op);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserBlockItem item) {
            // Each row shows the avatar from userHeadImgUrl and the nickName.
            ImgLoadUtil.loadOriginAvatar(getContext(), item.userHeadImgUrl, helper.getView(R.id.iv_user_icon));
            helper.setText(R.id.tv_user_name, item.nickName);
        }
    }
}
