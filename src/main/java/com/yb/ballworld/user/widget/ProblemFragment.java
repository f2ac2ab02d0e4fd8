/*
 * Collects a feedback report through state shared across the fragment. initData fills the catalog
 * row from the server, and tapping a catalog stores catalogId. Each picked image is uploaded at
 * once and its returned URL is kept in pictures. submit checks the catalog and the text, then
 * sends them together with the URLs. Pictures count only once their upload succeeds, so
 * MAX_PICTURES limits stored URLs. A successful send toasts the server's reply and closes the host
 * activity.
 */
package com.yb.ballworld.user.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.utils.PhotoUtils;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.CatalogListBean;
import com.yb.ballworld.user.data.FileDataBean;
import com.yb.ballworld.user.data.SendReportBean;
import com.yb.ballworld.user.data.UserHttpApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Feedback: pick a catalog, write the text, add up to 3 pictures (uploaded when picked), send. */
public class ProblemFragment extends BaseFragment {
    /**
     * Request code that matches the picker's result in onActivityResult.
     */
    private static final int REQ_PICTURE = 7101;
    private static final int MAX_PICTURES = 3;
    private final UserHttpApi api = new UserHttpApi();
    /**
     * Server URLs of uploaded pictures, in upload order.
     */
    private final List<String> pictures = new ArrayList<>();
    private LinearLayout llCatalog;
    private EditText etContent;
    private TextView tvPictures;
    /**
     * 0 means no catalog is chosen yet; submit stops while it is 0.
     */
    private int catalogId;

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_problem;
    }

    @Override
    protected void initView() {
        llCatalog = findView(R.id.ll_catalog);
        etContent = findView(R.id.et_feedback);
        tvPictures = findView(R.id.tv_pictures);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.tv_add_picture).setOnClickListener(this);
        findView(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        api.getCatalogList(new LifecycleCallback<CatalogListBean>(this) {
            @Override
            public void onSuccess(CatalogListBean data) {
                // Old chips are cleared first, so a repeat load does not duplicate them; a null
                // body or null list leaves the row empty.
                llCatalog.removeAllViews();
                if (data == null || data.getList() == null) {
                    return;
                }
                for (CatalogListBean.Catalog c : data.getList()) {
                    TextView tv = new TextView(mContext);
                    tv.setText(c.getName());
                    // setPadding takes raw pixels, not dp.
                    tv.setPadding(16, 8, 16, 8);
                    tv.setBackgroundResource(R.drawable.bg_catalog_state);
                    // A tap stores this catalog's id and marks only the tapped view selected;
                    // tapping the second of three chips sets selected to false, true, false.
                    tv.setOnClickListener(v -> {
                        catalogId = c.getId();
                        for (int i = 0; i < llCatalog.getChildCount(); i++) {
                            llCatalog.getChildAt(i).setSelected(llCatalog.getChildAt(i) == v);
                        }
                    });
                    llCatalog.addView(tv);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.tv_add_picture) {
            // With MAX_PICTURES URLs already stored the picker does not open, and a toast names
            // the limit.
            if (pictures.size() >= MAX_PICTURES) {
                showToastMsgShort("最多" + MAX_PICTURES + "张图片");
                return;
            }
            // Asks for any openable image; the result comes back in onActivityResult under
            // REQ_PICTURE.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQ_PICTURE);
        } else if (v.getId() == R.id.tv_submit) {
            submit();
        }
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // Checks run catalog first, then text, so only the first missing item is reported. Text
        // made only of spaces counts as empty after trim.
        if (catalogId == 0) {
            showToastMsgShort("请选择问题类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToastMsgShort("请填写反馈内容");
            return;
        }
        // A copy of pictures is sent, so later changes to the list do not reach this request.
        api.sendReportDetails(new SendReportBean(catalogId, content, new ArrayList<>(pictures)), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                showToastMsgShort(data);
                // The host activity closes only after the server accepts the report.
                requireActivity().finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips other request codes, cancelled picks and results without a URI.
        if (requestCode != REQ_PICTURE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Turns the content URI into a file path for upload; an empty path stops here with a
        // toast.
        String path = PhotoUtils.INSTANCE.getImageAbsolutePath(mContext, data.getData());
        if (TextUtils.isEmpty(path)) {
            showToastMsgShort("图片读取失败");
            return;
        }
        api.uploadFile(new File(path), "feedback", new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean bean) {
                // The URL is stored only after a successful upload, and the counter then shows,
                // for example, 2/3.
                pictures.add(bean.getImgUrl());
                tvPictures.setText(pictures.size() + "/" + MAX_PICTURES);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
            }
        });
    }
}
