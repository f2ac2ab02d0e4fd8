/*
 * Shows the author application screen: the apply button posts a form to the author apply endpoint
 * and, on success, writes the applied text into the state view. The button stays disabled after
 * success and is enabled again only on failure, together with a toast of the error message.
 */
package com.yb.ballworld.information.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.information.R;

import rxhttp.RxHttp;

/** Author authentication: a signed-in user applies to become an editor who may publish. */
public class SpecialAuthActivity extends BaseActivity {
    private TextView tvState;

    public static void launch(Activity activity) {
        if (activity != null) activity.startActivity(new Intent(activity, SpecialAuthActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_auth;
    }

    @Override
    protected void initView() {
        tvState = findViewById(R.id.tv_auth_state);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_auth_apply).setOnClickListener(v -> {
            // Disabled before the request, so a second tap cannot post again while the first is
            // pending.
            v.setEnabled(false);
            BaseHttpApi api = new BaseHttpApi();
            api.getApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + "/qiutx-news/app/post/author/apply"))
                    .asResponse(String.class)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(s -> tvState.setText(R.string.info_auth_applied), (OnError) e -> {
                        v.setEnabled(true);
                        showToastMsgShort(e.getErrorMsg());
                    });
        });
    }

    @Override
    protected void initData() {
    }
}
