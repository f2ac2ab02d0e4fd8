/*
 * Bottom share sheet for a micro video. It lists a copy-link cell followed by either a delete cell
 * (own content) or a report cell. Taps route by id: 1 to 5 go to ShareProvider, 6 to 9 go to an
 * optional OnOtherItemClickLister set by the caller, 10 copies the bean's URL, and 11 opens system
 * share. Ids 1 to 5 are blocked while shareUrlReady is false. The dialog closes after every tap
 * except a blocked one.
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

public class MicroVideoShareDialog extends Dialog {

    private Context context;
    private ShareSdkParamBean bean;
    private TopicDetialShareAdapter adapter;
    private TextView tvCancel;
    private ShareProvider provider;
    /**
     * These flags are set once by the constructor. isSelf decides whether getShareList adds a
     * delete cell or a report cell.
     */
    private boolean isSelf;
    private boolean isCollect;
    private boolean isAddCopy;
    private View line;
    /**
     * No fetch starts in this class's constructor, so this flag stays true until getShareUrl runs
     * from a blocked tap.
     */
    private boolean shareUrlReady = true;
    /**
     * This listener is optional; while it is null, taps on ids 6 to 9 only close the dialog.
     */
    private OnOtherItemClickLister itemClickLister;

    public void setItemClickLister(OnOtherItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
    }

    public MicroVideoShareDialog(Activity context, ShareSdkParamBean bean, boolean isSelf, boolean isAddCopy, boolean isCollect) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.bean = bean;
        this.isSelf = isSelf;
        this.isAddCopy = isAddCopy;
        this.isCollect = isCollect;
        // This success hook matches InfoShareDialog's: it calls super first, then records a share
        // count, with failures only logged.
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout TopicDetailShareDialog uses, including the divider view hidden
        // in getShareList.
        setContentView(R.layout.dialog_share_topic_detail);

        try {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            // Unlike InfoShareDialog's translucent backdrop, this uses a fully transparent window
            // background.
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        RecyclerView rvShareList = findViewById(R.id.rv_share_item_info);
        // The divider is looked up before getShareList runs, because getShareList hides it.
        line = findViewById(R.id.line);
        tvCancel = findViewById(R.id.tv_cancel_info_share);
        rvShareList.setLayoutManager(new GridLayoutManager(context, 5));
        List<InfoShareBean> shareList = getShareList();
        adapter = new TopicDetialShareAdapter(shareList);
        rvShareList.setAdapter(adapter);
        bindEvent();
    }

    private void bindEvent() {
        // This uses the item-click listener, and the handler acts only when the clicked view's id
        // equals the row root id; otherwise it just dismisses.
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (view.getId() == R.id.ll_share_root_view) {
                Object obj = adapter.getItem(position);
                if (obj != null && obj instanceof InfoShareBean) {
                    int id = ((InfoShareBean) obj).getId();
                    // A blocked social tap returns before dismiss, so the sheet stays open while
                    // getShareUrl retries.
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
                        // Ids 6 to 9 all forward to the caller together with the clicked view. In
                        // this dialog's list, 8 is report and 9 is delete.
                        case 6:
                        case 8:
                        case 9:
                            if (itemClickLister != null) {
                                itemClickLister.onClick(id, view);
                            }
                            break;
                        case 10:
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // This copies the bean's URL, which is the short URL only if a fetch
                            // has already succeeded.
                            ClipData myClip = ClipData.newPlainText("Label", bean.getUrl());
                            cm.setPrimaryClip(myClip);
                            ToastUtils.showToast(BaseCommonConstant.Had_Copy);
                            break;
                        case 11:
                            SystemShareManager.getInstance().share(context, bean);
                            break;
                        // Id 7 takes the same path as 6, 8 and 9.
                        case 7:
                            if (itemClickLister != null) {
                                itemClickLister.onClick(id, view);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            dismiss();
        });

        tvCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * The cells are ordered copy-link (id 10) first, then delete (9) when isSelf is true or report
     * (8) otherwise, so the grid always shows two cells.
     */
    private List<InfoShareBean> getShareList() {
        List<InfoShareBean> list = new ArrayList<>();
        // The null check covers a call made before initView has looked up the divider.
        if (line != null) {
            line.setVisibility(View.GONE);
        }
        InfoShareBean InfoShareBean = new InfoShareBean();
        InfoShareBean.setId(10);
        InfoShareBean.setName(BaseCommonConstant.Link);
        InfoShareBean.setBgResId(R.drawable.icon_info_share_copy);
        list.add(InfoShareBean);

        if (isSelf) {
            InfoShareBean test = new InfoShareBean();
            test.setId(9);
            test.setName(BaseCommonConstant.Delete);
            test.setBgResId(R.drawable.ic_micro_video_delete);
            list.add(test);
        } else {
            InfoShareBean test = new InfoShareBean();
            test.setId(8);
            test.setName(BaseCommonConstant.Report);
            test.setBgResId(R.drawable.ic_share_micro_report);
            list.add(test);
        }
        return list;
    }

    private void getShareUrl() {
        if (bean != null) {
            String type = bean.getUrlType();
            String id = bean.getId();
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
                return;
            }
            // The flag is false during the request and is set true again only when a non-empty
            // short URL arrives and has been stored in the bean.
            shareUrlReady = false;
            new ShareUrlProvider().getShareUrl(type, id, new OnUICallback<ShareUrlData>() {
                @Override
                public void onUISuccess(ShareUrlData data) {
                    shareUrlReady = false;
                    if (data != null) {
                        String shortUrl = data.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {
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

    /**
     * This is the callback for the non-sharing cells (ids 6 to 9), receiving the cell's id and its
     * view.
     */
    public interface OnOtherItemClickLister {
        void onClick(int id, View view);
    }
}
