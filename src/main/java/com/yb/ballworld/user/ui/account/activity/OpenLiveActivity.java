/*
 * Builds the "open live streaming" screen, which requests the current user's anchor details and
 * shows an anchor panel once the server answers with code 200. The user's uid is stored in
 * userList, and both the first load and the placeholder's retry pass that same list to loadData.
 * Each loadData call also fetches the contact QQ value and caches it in SpUtil under
 * LIVE_CONTRACT_QQ. initData first shows the cached value, and a successful fetch then refreshes
 * it. The protocol line is a spannable text whose two parts open web pages.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.yb.ballworld.baselib.data.ConfigData;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.H5UrlConstant;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UserHttpApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * desc:开通直播
 */
public class OpenLiveActivity extends SystemBarActivity {

    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Holds the uid added in bindEvent; the retry listener reuses this list instead of reading the
     * user again.
     */
    List<String> userList = new ArrayList<>();
    PlaceholderView placeholder;
    private TextView contactQQ;
    private TextView tvProtocol;


    @Override
    public int getLayoutId() {
        return R.layout.activity_open_live;
    }

    @Override
    protected void initView() {
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        contactQQ = F(R.id.contactQQ);
        placeholder = findViewById(R.id.placeholder);

        tvProtocol = findViewById(R.id.tv_protocol);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links are
        // inert. A transparent highlight avoids a tinted block on tap.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvProtocol.setText(getSpannable("", ""));
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        UserInfo userInfo = LoginManager.getUserInfo();
        userList.add(String.valueOf(userInfo.getUid()));
        loadData(userList);
    }

    @Override
    protected void initData() {
        placeholder.setPageErrorRetryListener(p -> {
            loadData(userList);
        });
        contactQQ.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));
    }

    public void loadData(List<String> id) {
        placeholder.showLoading();
        // The body arrives as a raw JSON string and is parsed here. An empty body or any parsing
        // exception shows the generic retry message in the placeholder.
        userHttpApi.getAnchorDetaiLlist(id, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.optInt("code");
                        // A status of 200 hides the placeholder and reveals the anchor panel. Any
                        // other code shows the server's msg through showEmpty, which keeps the
                        // retry path available.
                        if (200 == code) {
                            String array = jsonObject.optString("data");
                            if (TextUtils.isEmpty(array) || array.length() <= 2) {
                                findViewById(R.id.clAnchor).setVisibility(View.VISIBLE);
                                findViewById(R.id.linear_in_development).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.clAnchor).setVisibility(View.VISIBLE);
                                findViewById(R.id.linear_in_development).setVisibility(View.GONE);
                            }
                            placeholder.setVisibility(View.GONE);
                        } else {
                            String msg = jsonObject.optString("msg");
                            placeholder.showEmpty(msg);
                        }
                    } else {
                        String msg = AppUtils.getString(R.string.user_net_exception_please_try_again);
                        placeholder.showEmpty(msg);
                    }

                } catch (Exception e) {
                    String msg = AppUtils.getString(R.string.user_net_exception_please_try_again);
                    placeholder.showEmpty(msg);

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A blank failure message falls back to the generic network-retry string so the
                // empty state is never shown without text.
                if (TextUtils.isEmpty(msg)) {
                    msg = AppUtils.getString(R.string.user_net_exception_please_try_again);
                }
                placeholder.showEmpty(msg);
            }
        });
        // Fired alongside the anchor request on every load and retry. A failure is silently
        // ignored, leaving the cached contact text in place.
        userHttpApi.getContractQq(1, new LifecycleCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> data) {
                if (data == null || data.size() == 0) {
                    return;
                }
                if (data != null && data.get(0) != null && !TextUtils.isEmpty(data.get(0).value)) {
                    SpUtil.put("LIVE_CONTRACT_QQ", data.get(0).value);
                }
                // The cache is written even when the activity is finishing; only the view update
                // is skipped.
                if (isFinishing()) {
                    return;
                }
                contactQQ.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the same view that loadData drives, so any caller using getPlaceholderView acts
        // on this screen's loading and empty state.
        return placeholder;
    }

    /**
     * Produces "直播协议  |  " followed by the content-management string. Each part is clickable over
     * its whole length (for the first, 0 to 4) and opens WebActivity with its own URL and title.
     */
    private SpannableStringBuilder getSpannable(String userName, String expireTime) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString ss1 = new SpannableString("直播协议");
        // 创建点击事件对象
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(OpenLiveActivity.this, H5UrlConstant.getLiveBroadcastUrl(), AppUtils.getString(R.string.user_dou_qiu_live_protocol), true, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super keeps the default link styling of the span; only the colour is replaced
                // afterwards.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        };
        // 设置点击事件监听
        ss1.setSpan(click, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString ss2 = new SpannableString(AppUtils.getString(R.string.user_content_guanli));
        // 创建点击事件对象
        ClickableSpan click1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(OpenLiveActivity.this, H5UrlConstant.getLiveContentUrl(), AppUtils.getString(R.string.user_dou_qiu_content_guanli), true, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        };
        // 设置点击事件监听
        ss2.setSpan(click1, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(ss1);
        ssb.append("  |  ");
        ssb.append(ss2);
        return ssb;
    }


}
