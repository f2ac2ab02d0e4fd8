/*
 * Shows the outcome of the user's anchor application. On start, an isAnchor intent flag renders
 * the approved state with no request; otherwise a loading page is shown and the view model is
 * asked for the result. The view model's applyResult LiveData delivers a JSON string, which is
 * parsed into AnchorApplyResult. No record sends the user to the web application form and closes
 * this screen; otherwise the record's type picks one of three state layouts. Pull-to-refresh stays
 * off until the first answer arrives, and a KEY_ANCHOR_APPLY_STATE_CHANGE event reloads the
 * result.
 */
package com.yb.ballworld.main.anchor.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorApplyResult;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.anchor.vm.AnchorApplyResultVM;

import rxhttp.wrapper.utils.GsonUtil;

@Route(path = "/LIVE/AnchorApplyResultActivity")
public class AnchorApplyResultActivity extends BaseRefreshActivity {
    private CommonTitleBar commonTitleBar;
    private RelativeLayout rlState;
    private ImageView ivState;
    private TextView tvState;
    private TextView tvMsg;
    private TextView tvContent;
    private Button btnUpdate;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private AnchorApplyResultVM mPresenter;

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorApplyResultVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_apply_result;
    }

    @Override
    protected void initView() {
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        initRefreshView();
        // Refresh and load-more both start disabled; refresh is switched on only inside the
        // applyResult observer, after the first success or failure.
        enableRefresh(false);
        enableLoadMore(false);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        rlState = findView(R.id.rlState);
        ivState = findView(R.id.ivState);
        tvState = findView(R.id.tvState);
        tvMsg = findView(R.id.tvMsg);
        tvContent = findView(R.id.tv_content_msg);
        btnUpdate = findView(R.id.btnUpdate);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void onRefreshData() {
        loadData();
    }

    @Override
    protected void bindEvent() {
        // Retrying from the error page shows the loading state again and repeats the request; the
        // outcome comes back through the applyResult observer.
        placeholder.setPageErrorRetryListener(view -> {
            showPageLoading();
            loadData();
        });

        commonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        btnUpdate.setOnClickListener(view -> forwardH5Apply());

        // Both branches hide the loading page and stop any running refresh before rendering, so
        // the first load and a pull-to-refresh end the same way.
        mPresenter.applyResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String response) {
                hidePageLoading();
                stopRefresh();
                // An empty response and a response that parses to null are treated alike, as "no
                // application record": for example, "" leaves data null, opens the web form and
                // finishes this activity.
                AnchorApplyResult data=null;
                if (!TextUtils.isEmpty(response)) {
                    data = GsonUtil.getObject(response, AnchorApplyResult.class);
                }
                if (data == null) {
                    //没有申请记录
                    forwardH5Apply();
                    finish();
                } else {
                    String reason = data.getReason();
                    int type = StringParser.toInt(data.getType());
                    // A missing reason is replaced by a fixed "ID card unclear" text, and a
                    // present one gets the "失败原因：" prefix; only the type 2 layout displays this
                    // message.
                    showApplyResult(type, TextUtils.isEmpty(reason) ? "失败原因：身份证模糊不清，请重新上传" : "失败原因：" + reason, data.getRemark());
                }

                enableRefresh(true);
            }

            @Override
            public void onFailed(int code, String message) {
                hidePageLoading();
                stopRefresh();

                // An empty server message falls back to a fixed network-error text.
                showPageError(TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);

                enableRefresh(true);
            }
        });

        // Any post on this key triggers a reload, whatever Boolean value it carries.
        LiveEventBus.get("KEY_ANCHOR_APPLY_STATE_CHANGE", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                loadData();
            }
        });
    }

    /**
     * @param type   1 审核成功 2 审核失败 3 审核中
     * @param msg    失败原因
     * @param remark 备注
     */
    private void showApplyResult(int type, String msg, String remark) {
        // tvContent is cleared first because only the failure case sets the remark line, so a
        // remark from an earlier render does not stay on screen.
        rlState.setVisibility(View.VISIBLE);
        tvContent.setText("");
        // Types outside 1 to 3 match no case and leave the icon and texts from before.
        switch (type) {
            case 1:
                //成功
                ivState.setImageResource(R.drawable.success);
                tvState.setText("审核成功");
                tvMsg.setVisibility(View.INVISIBLE);
                btnUpdate.setVisibility(View.INVISIBLE);
                break;
            case 2:
                //失败
                ivState.setImageResource(R.drawable.failed);
                tvState.setText("审核失败");
                tvMsg.setText(msg);
                tvContent.setText("备注:" + remark);
                btnUpdate.setVisibility(View.VISIBLE);
                break;
            case 3:
                //审核中
                ivState.setImageResource(R.drawable.conduct);
                tvState.setText("审核中");
                tvMsg.setText("资料已提交，正在审核中，请留意消息通知");
                btnUpdate.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * Opens AnchorApplyWebActivity on the H5 PendingAnchor page with a title and JS type 204; that
     * activity hands these extras to its web fragment as arguments.
     */
    private void forwardH5Apply() {
        ARouter.getInstance().build("/LIVE/AnchorApplyWebActivity")
                .withString("KEY_WEB_URL", BaseHttpApi.getH5url() + "/PendingAnchor")
                .withString("KEY_WEB_TITLE", "认证信息")
                .withInt("KEY_WEB_JS_TYPE", 204)
                .navigation(AnchorApplyResultActivity.this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // isAnchor defaults to false when the intent or the extra is absent; when true, the
        // success layout is shown with no request, and refresh stays disabled because only the
        // observer enables it.
        boolean isAnchor = false;
        if (intent != null) {
            isAnchor = intent.getBooleanExtra("isAnchor", false);
        }
        if (isAnchor) {
            showApplyResult(1, "", "");
        } else {
            showPageLoading();
            loadData();
        }
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * The result is not returned here; it arrives asynchronously through mPresenter.applyResult,
     * which bindEvent observes.
     */
    private void loadData() {
        mPresenter.getApplyResult();
    }
}
