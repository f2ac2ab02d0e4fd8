/*
 * Lets the user pick a new avatar from a server-provided list, previews it, and saves it to the
 * account. `initData` shows the cached avatar and loads the candidate URLs into `adapterList`,
 * marking the one equal to the current avatar. A row tap moves the mark and swaps the preview, and
 * the confirm label submits whatever URL the preview holds. `currentIndex`, `currentUrl` and
 * `adapterList` are shared across these callbacks. On a successful save the cached user is
 * updated, two bus events are posted and the screen closes with `RESULT_OK`.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.listener.OnItemClickListener;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UpdateUserInfo;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.data.UserIconData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlterUserIconActivity extends SystemBarActivity {
    private UserHttpApi httpApi = new UserHttpApi();

    private ImageView commonTitleBar;
    private STCircleImageView stcIcon;
    private RecyclerView rvList;

    /**
     * Starts empty; the list callback later gives it `adapterList`, and row clicks index
     * `adapterList` by adapter position, so both must keep the same order.
     */
    private AvaterListAdapter adapter = new AvaterListAdapter(new ArrayList<>());
    /**
     * -1 means no row is marked; otherwise it is the position of the row whose `isClick` is true.
     */
    private int currentIndex = -1;
    private List<UserIconData> adapterList = new ArrayList<>();
    private UserHttpApi userHttpApi = new UserHttpApi();
    private TextView tvCenter;
    private String defIconUrl;
    /**
     * The URL currently shown in the preview; it is set only through `loadAvater` and is what the
     * confirm label sends.
     */
    private String currentUrl;

    public static void start(Activity activity){
        Intent intent = new Intent(activity, AlterUserIconActivity.class);
        // Opened for a result with request code 998; a successful save sets `RESULT_OK` before
        // finishing.
        activity.startActivityForResult(intent, 998);
    }

    public static void toAlterUserIconActivity(Activity activity) {
        Intent intent = new Intent(activity, AlterUserIconActivity.class);
        // Plain start, so the caller receives no result from the save.
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.alter_user_icon_activity;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        stcIcon = findViewById(R.id.stc_alter_user_icon);
        rvList = findViewById(R.id.rv_alter_user_icon_list);
        rvList.setAdapter(adapter);
        tvCenter = findViewById(R.id.tv_center_alter_user_icon);
        // Dimmed until the user picks a row; the item click restores full opacity.
        tvCenter.setAlpha(0.4f);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        stcIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the viewer with a one-item list holding only the preview URL, at index 0.
                if (mContext != null && !TextUtils.isEmpty(currentUrl)) {
                    List<String> imgList = new ArrayList<>();
                    imgList.add(currentUrl);
                    openImgBrowser(mContext, imgList, 0);
                }
            }
        });
        commonTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlterUserIconActivity.this.finish();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the first pick changes the label; later picks find it already enabled.
                if (!tvCenter.isEnabled()){
                    tvCenter.setEnabled(true);
                    tvCenter.setAlpha(1.0f);
                }
                // Unmarks the previous row, with a size check against a stale index. For example,
                // `currentIndex` 5 with only 3 rows skips the unmark.
                if (currentIndex != -1 && adapter.getData().size() > currentIndex) {
                    adapterList.get(currentIndex).setClick(false);
                }
                currentIndex = position;
                adapterList.get(currentIndex).setClick(true);
                // A full refresh redraws both the old and the new row, so the overlay moves in one
                // pass.
                adapter.notifyDataSetChanged();
                // Only the preview changes here; nothing is saved until the confirm label is
                // tapped.
                loadAvater(adapterList.get(currentIndex).getStrImage());
            }
        });

        tvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a pick, `currentUrl` still holds the cached avatar, so confirming
                // resends it.
                if (!TextUtils.isEmpty(currentUrl)) {
                    updateInfo(currentUrl);
                }
            }
        });
    }

    @Override
    protected void initData() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // The preview shows the current avatar before the list arrives; with no logged-in user it
        // stays empty.
        if (userInfo != null) {
            defIconUrl = userInfo.getImg();
            loadAvater(defIconUrl);
        }
        httpApi.getUserIconList(new LifecycleCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> imgList) {
                // Clearing first keeps a repeated load from appending duplicates.
                adapterList.clear();
                for (int i = 0; i < imgList.size(); i++) {
                    String s = imgList.get(i);
                    UserIconData userIconData = new UserIconData();
                    // Marks the entry equal to the current avatar. For example, the list [a, b, c]
                    // with avatar b marks row 1 and sets `currentIndex` to 1; with no match
                    // `currentIndex` keeps its old value.
                    if (!TextUtils.isEmpty(defIconUrl) && defIconUrl.equals(s)) {
                        userIconData.setClick(true);
                        currentIndex = i;
                    } else {
                        userIconData.setClick(false);
                    }
                    userIconData.setStrImage(s);
                    adapterList.add(userIconData);
                }
                adapter.setNewData(adapterList);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    // An empty server message falls back to the generic connection-failure string,
                    // and no toast is shown once the screen is finishing.
                    msg = AppUtils.getString(com.yb.ballworld.user.R.string.user_net_error_connect_fail);
                }
                if (!isFinishing()){
                    showToastMsgShort(msg);
                }
            }
        });
    }

    /**
     * Keeps the preview image and the URL to submit in step; both the preview and the rows use an
     * 80dp square.
     */
    private void loadAvater(String url) {
        currentUrl = url;
        ImgLoadUtil.loadWrapAvatar(mContext, url, stcIcon, DisplayUtil.dp2px(80), DisplayUtil.dp2px(80));
    }

    /**
     * Each row shows its image, plus a selection overlay that is `VISIBLE` when `isClick` is true
     * and `INVISIBLE` otherwise, so the row layout keeps its size.
     */
    class AvaterListAdapter extends BaseQuickAdapter<UserIconData, BaseViewHolder> {

        public AvaterListAdapter(List<UserIconData> data) {
            super(com.yb.ballworld.user.R.layout.user_list_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, UserIconData item) {
            ImageView img = helper.getView(com.yb.ballworld.user.R.id.iv_user_icon);
            ImgLoadUtil.loadWrapAvatar(AlterUserIconActivity.this.mContext, item.getStrImage(), img, DisplayUtil.dp2px(80), DisplayUtil.dp2px(80));
            View view = helper.getView(com.yb.ballworld.user.R.id.rl_user_icon_select);
            view.setVisibility(item.isClick() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void updateInfo(String imgUrl) {
        HashMap<String, String> map = new HashMap<>();
        // The server receives the new avatar URL under the key `headImg`.
        map.put("headImg", imgUrl);
        showDialogLoading();
        userHttpApi.updateUserData(map, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                // Once finishing, the callback stops early, so no toast, bus event or result is
                // produced.
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                // Updates the cached user so screens that read `LoginManager` see the new avatar.
                UserInfo userInfo = LoginManager.getUserInfo();
                if (userInfo != null) {
                    userInfo.setImg(imgUrl);
                    LoginManager.setUserInfo(userInfo);
                }
                showToastMsgShort(getString(R.string.user_setting_user_success));
                // Broadcasts the change twice: an `UpdateUserInfo` with type 4 and the URL in its
                // fifth argument, and the bare URL on a second key.
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4, "", "", "", imgUrl, ""));
                LiveEventBus.get("KEY_UserUpdateAvatar").post(imgUrl);
                AlterUserIconActivity.this.setResult(RESULT_OK);
                AlterUserIconActivity.this.finish();
            }

            @Override
            public void onFailed(int errCode, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    msg = AppUtils.getString(R.string.user_net_error_connect_fail);
                }
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }

    private void openImgBrowser(Context context, List<String> imgList , int index) {
    }
}
