/*
 * Bottom share sheet for a topic detail page, configured from flags read off ShareSdkParamBean.
 * The grid holds a delete cell (id 10) for the author or a report cell (id 7) otherwise. Any row
 * tap dismisses the sheet before acting. Ids 1 to 5 share through ShareProvider once the short URL
 * is ready; 9 copies the URL; 11 and 12 open fragment dialogs for share text and a QR code; 13
 * opens system share; and 6, 7, 8 and 10 go to the caller's listener. A short-URL fetch starts in
 * the constructor, and a blocked social tap retries it.
 */
package com.yb.ballworld.common.sharesdk;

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

import androidx.appcompat.app.AppCompatActivity;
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

public class TopicDetailShareDialog extends Dialog {

    /**
     * This is typed as AppCompatActivity because the share-text and QR dialogs need
     * getSupportFragmentManager.
     */
    private AppCompatActivity context;
    private ShareSdkParamBean shareParam;
    private TopicDetialShareAdapter adapter;
    private TextView tvCancel;
    private ShareProvider provider;
    private boolean isSelf;
    /**
     * isAdmin and isAddCopy are read from the bean but are not used anywhere in this dialog.
     */
    private boolean isAdmin;
    private boolean isAddCopy;
    private View line;
    private boolean shareUrlReady = true;
    private OnOtherItemClickLister itemClickLister;

    public void setItemClickLister(OnOtherItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
    }

    public TopicDetailShareDialog(AppCompatActivity context, ShareSdkParamBean bean) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.shareParam = bean;
        // The bean is dereferenced here without a check, so callers must pass a non-null bean
        // despite the null checks made later.
        isSelf = bean.isSelfStatus();
        isAdmin = bean.isAdminStatus();
        isAddCopy = bean.isCopyStatus();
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
        // The fetch starts before show, so the short URL may already be in shareParam when the
        // user taps.
        getShareUrl();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_topic_detail);

        try {
            Window window = getWindow();
            // A null window skips styling, but the views are still initialized.
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.setWindowAnimations(R.style.dialog_bottom);
            }

            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        line = findViewById(R.id.line);
        RecyclerView rvShareList = findViewById(R.id.rv_share_item_info);
        tvCancel = findViewById(R.id.tv_cancel_info_share);
        rvShareList.setLayoutManager(new GridLayoutManager(context, 5));
        List<InfoShareBean> shareList = getShareList();
        adapter = new TopicDetialShareAdapter(shareList);
        rvShareList.setAdapter(adapter);
        bindEvent();
    }

    private void bindEvent() {
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (view.getId() == R.id.ll_share_root_view) {
                Object obj = adapter.getItem(position);
                if (obj instanceof InfoShareBean) {
                    // Dismissing before the readiness check means even a blocked social tap closes
                    // the sheet, unlike the other share dialogs.
                    dismiss();
                    int id = ((InfoShareBean) obj).getId();
                    if (!shareUrlReady) {
                        switch (id) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                ToastUtils.showToast("网络异常，请稍后再试");
                                // The retry runs after dismiss, so a successful result only helps
                                // if the caller shows this dialog again.
                                getShareUrl();
                                return;
                        }
                    }
                    switch (id) {
                        case 1:
                            provider.shareToWeChat(shareParam);
                            break;
                        case 2:
                            provider.shareToMoments(shareParam);
                            break;
                        case 3:
                            provider.shareToQQ(shareParam);
                            break;
                        case 4:
                            provider.shareToZone(shareParam);
                            break;
                        case 5:
                            provider.shareToSinaWeiBo(shareParam);
                            break;
                        case 9:
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // This copies getUrl, the field getShareUrl overwrites with the short
                            // URL, not the separate getShareUrl value the QR dialog uses.
                            ClipData myClip = ClipData.newPlainText("Label", shareParam.getUrl());
                            cm.setPrimaryClip(myClip);
                            ToastUtils.showToast(BaseCommonConstant.Had_Copy);
                            break;
                        case 11:
                            // The share-text dialog shows shareParam's share content, and the QR
                            // dialog encodes its share URL; both are hosted by the activity's
                            // support fragment manager.
                            showDouWordDialog(context);
                            break;
                        case 12:
                            showQrCodeDialog(context);
                            break;
                        case 13:
                            SystemShareManager.getInstance().share(context, shareParam);
                            break;
                        case 6:
                        case 7:
                        case 8:
                        case 10:
                            // This listener receives only the id, not the view. In this dialog's
                            // list, 7 is report and 10 is delete.
                            if (itemClickLister != null) {
                                itemClickLister.onClick(id);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        tvCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * The returned list always holds exactly one cell, chosen by isSelf.
     */
    private List<InfoShareBean> getShareList() {
        List<InfoShareBean> list = new ArrayList<>();

        if (isSelf) {
            InfoShareBean InfoShareBean = new InfoShareBean();
            InfoShareBean.setId(10);
            InfoShareBean.setName(BaseCommonConstant.Delete);
            InfoShareBean.setBgResId(R.drawable.ic_micro_video_delete);
            list.add(InfoShareBean);
        } else {
            InfoShareBean InfoShareBean = new InfoShareBean();
            InfoShareBean.setId(7);
            InfoShareBean.setName(BaseCommonConstant.Report);
            InfoShareBean.setBgResId(R.drawable.ic_share_micro_report);
            list.add(InfoShareBean);
        }
        // The divider was looked up in initView just before this call, so it is normally non-null
        // here.
        if (line != null) {
            line.setVisibility(View.GONE);
        }

        return list;
    }

    /**
     * This override logs any exception from Dialog.dismiss instead of throwing it, since dismiss
     * is called both from the item handler and by the cancel button.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnOtherItemClickLister {
        /**
         * This is the callback for report, delete and the other non-sharing ids (6, 7, 8, 10).
         */
        void onClick(int id);
    }


    private void getShareUrl() {
        if (shareParam != null) {
            String type = shareParam.getUrlType();
            String id = shareParam.getId();
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
                return;
            }
            shareUrlReady = false;
            new ShareUrlProvider().getShareUrl(type, id, new OnUICallback<ShareUrlData>() {
                @Override
                public void onUISuccess(ShareUrlData data) {
                    // As in the other dialogs, only a non-empty short URL marks the dialog ready;
                    // a null response or an empty URL leaves sharing blocked.
                    shareUrlReady = false;
                    if (data != null) {
                        String shortUrl = data.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {
                            shareParam.setUrl(shortUrl);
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

    private void showDouWordDialog(AppCompatActivity activity) {
        // A null shareParam returns without showing anything.
        if (shareParam == null) return;
        DouWordDialog dialog = new DouWordDialog();
        dialog.setContentStr(shareParam.getShareContent())
                .showDialog(activity.getSupportFragmentManager());
    }

    private void showQrCodeDialog(AppCompatActivity activity) {
        if (shareParam == null) return;
        QrCodeDialog dialog = new QrCodeDialog();
        dialog.setShareUrl(shareParam.getShareUrl())
                .showDialog(activity.getSupportFragmentManager());
    }


}
