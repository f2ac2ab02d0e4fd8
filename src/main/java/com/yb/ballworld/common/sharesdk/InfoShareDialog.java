/*
 * Bottom-anchored dialog showing a five-column grid of share actions for one ShareSdkParamBean.
 * The constructor wraps a ShareProvider whose success hook reports a share count, then starts
 * fetching a short URL; that callback writes the URL into the bean and sets shareUrlReady.
 * onCreate styles the window, and initView builds the list, adapter and listeners. A tap on a
 * social target (ids 1 to 5) while the URL is not ready shows a toast and retries the fetch
 * instead of sharing. Every other tap closes the dialog after running its action.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.sharesdk.system.SystemShareManager;
import com.yb.ballworld.information.data.ShareUrlData;
import com.yb.ballworld.information.provider.ShareUrlProvider;

import java.util.ArrayList;
import java.util.List;

public class InfoShareDialog extends Dialog {

    /**
     * This holds the Activity passed to the constructor; it is used for the grid layout manager,
     * the clipboard service and system share.
     */
    private Context context;
    private ShareSdkParamBean bean;
    private InfoShareAdapter adapter;
    private TextView tvCancel;
    private ShareProvider provider;
    /**
     * This starts true, so sharing is not blocked when getShareUrl returns early for a missing
     * type or id. It is false while a request is pending or after one fails.
     */
    private boolean shareUrlReady = true;


    public InfoShareDialog(Activity context, ShareSdkParamBean bean) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.bean = bean;
        // The anonymous subclass keeps ShareProvider's own success handling via super, then adds
        // the share-count statistic. Any exception from the statistic is caught so it cannot break
        // the success path.
        provider = new ShareProvider(context) {
            @Override
            public void shareSuccess() {
                super.shareSuccess();
                try {
                    if (bean != null) {
                        StatisticShareNumManager.getInstance().statisticShareNum(bean.getUrlType(), bean.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The fetch starts before the dialog is shown, so the short URL is often in place by the
        // time the user taps.
        getShareUrl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_info);

        // Window styling and view setup share one try block, so a failure in either is logged and
        // the remaining setup is skipped.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.color.transparent_66);
            window.setWindowAnimations(R.style.dialog_bottom);

            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        RecyclerView rvShareList = findViewById(R.id.rv_share_item_info);
        tvCancel = findViewById(R.id.tv_cancel_info_share);
        rvShareList.setLayoutManager(new GridLayoutManager(context, 5));
        List<InfoShareBean> shareList = getShareList();
        adapter = new InfoShareAdapter(shareList);
        rvShareList.setAdapter(adapter);
        bindEvent();
    }

    private void bindEvent() {
        // This pairs with the adapter's addOnClickListener on the row root; a plain item-click
        // listener would not receive these child clicks.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (view.getId() == R.id.ll_share_root_view) {
                Object obj = adapter.getItem(position);
                if (obj instanceof InfoShareBean) {
                    int id = ((InfoShareBean) obj).getId();
                    // Only the social targets depend on the fetched URL. The early return skips
                    // the dismiss at the end, so the dialog stays open for another try after the
                    // retry.
                    if (!shareUrlReady) {
                        switch (id) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                ToastUtils.showToast(BaseCommonConstant.Net_Had_Exception_Please_Try_Again);
                                getShareUrl();
                                return;
                        }
                    }
                    switch (id) {
                        case 1:
                            provider.shareToWeChat(bean);
                            break;
                        case 2:
                            provider.shareToMoments(bean);
                            break;
                        case 3:
                            provider.shareToQQ(bean);
                            break;
                        case 4:
                            provider.shareToZone(bean);
                            break;
                        case 5:
                            provider.shareToSinaWeiBo(bean);
                            break;
                        case 6:
                            ToastUtils.showToast(BaseCommonConstant.The_Function_Is_Developing);
                            dismiss();
                            break;
                        case 7:
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // This copies the bean's current URL: the short URL if a fetch
                            // succeeded, otherwise whatever URL the bean was built with.
                            ClipData myClip = ClipData.newPlainText("Label", bean.getUrl());
                            cm.setPrimaryClip(myClip);
                            ToastUtils.showToast(BaseCommonConstant.Had_Copy);
                            dismiss();
                            break;
                        case 11:
                            SystemShareManager.getInstance().share(context, bean);
                            break;
                        case 8:
                            ToastUtils.showToast("举报成功");
                            break;
                        default:
                            testShare();
                            break;

                    }
                }
            }
            // This runs for every tap except a blocked social one, including taps whose view id is
            // not the row root.
            dismiss();
        });

        tvCancel.setOnClickListener(v -> dismiss());

    }

    /**
     * The list holds only the report entry (id 8), so the grid shows a single cell. Its name and
     * bgResId are set, but the adapter derives the display from the id alone.
     */
    private List<InfoShareBean> getShareList() {
        List<InfoShareBean> list = new ArrayList<>();
        InfoShareBean InfoShareBean6 = new InfoShareBean();
        InfoShareBean6.setId(8);
        InfoShareBean6.setName(BaseCommonConstant.Report);
        InfoShareBean6.setBgResId(R.drawable.ic_share_micro_report);
        list.add(InfoShareBean6);
        return list;
    }

    private void testShare() {
    }

    private void getShareUrl() {
        if (bean != null) {
            String type = bean.getUrlType();
            String id = bean.getId();
            // Both urlType and id are required. Without them no request is made, and shareUrlReady
            // keeps its previous value.
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
                return;
            }
            shareUrlReady = false;
            new ShareUrlProvider().getShareUrl(type, id, new OnUICallback<ShareUrlData>() {
                @Override
                public void onUISuccess(ShareUrlData data) {
                    // The flag is reset first, so only a non-empty short URL marks the dialog
                    // ready. For example, a response with an empty shortUrl leaves it false, and
                    // the next social tap retries the fetch.
                    shareUrlReady = false;
                    if (data != null) {
                        String shortUrl = data.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {
                            // This writes into the caller's bean, so the short URL persists on
                            // that object after the dialog closes.
                            bean.setUrl(shortUrl);
                            shareUrlReady = true;
                        }
                    }
                }

                @Override
                public void onUIFailed(int code, String message) {
                    shareUrlReady = false;
                }
            });
        }
    }
}
