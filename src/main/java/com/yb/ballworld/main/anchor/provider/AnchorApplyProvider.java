/*
 * Exposes the anchor-application entry point through an ARouter route, plus a factory for the live
 * chat admin manager. start first asks AnchorApplyInfoHelper whether the user is already an
 * anchor. An anchor is sent to an external browser page. Anyone else triggers a second request for
 * the application result, which opens either the H5 application form or the result screen. Both
 * screens are opened with the Context stored by init(Context), so that init must run before start.
 * init(LifecycleOwner) binds the helper singleton to a lifecycle.
 */
package com.yb.ballworld.main.anchor.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.yb.ballworld.base.event.IChatAdminManager;
import com.yb.ballworld.base.event.LiveChatAdminEventListener;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.information.helper.AnchorApplyInfoHelper;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.manager.MatchChatAdminManager;
import com.yb.ballworld.routerApi.IAnchorApplyProvider;

@Route(path = "/LIVE/AnchorApplyProvider")
public class AnchorApplyProvider implements IAnchorApplyProvider {
    /**
     * One LiveHttpApi instance is kept for the provider's lifetime and reused for each
     * application-result request that start makes.
     */
    private LiveHttpApi api = new LiveHttpApi();
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void init(LifecycleOwner lifecycleOwner) {
        AnchorApplyInfoHelper.getInstance().init(lifecycleOwner);
    }

    @Override
    public void start(LifecycleOwner lifecycleOwner) {
        // Errors from the helper are shown as a toast with its message as given. Only the
        // non-anchor path makes the second network request.
        AnchorApplyInfoHelper.getInstance().getAnchorApplyInfo(new AnchorApplyInfoHelper.OnCallback() {
            @Override
            public void success(boolean isAnchor) {
                if (isAnchor) {
                    AppUtils.startBrowser(getEnvironmentUrl());
                } else {
                    // The request is tied to the caller's lifecycleOwner through
                    // LifecycleCallback.
                    api.getAnchorApplyResult(new LifecycleCallback<String>(lifecycleOwner) {
                        @Override
                        public void onSuccess(String data) {
                            // An empty result string means no application is on record, so the
                            // user goes to the H5 form. Any non-empty string opens the result
                            // screen with isAnchor false.
                            if (TextUtils.isEmpty(data)) {
                                forwardH5Apply();
                            } else {
                                forwardApplyResult(false);
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // When the server sends no message, a fixed connection-failure text is
                            // shown instead.
                            ToastUtils.showToast(TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                        }
                    });
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Each call builds a new MatchChatAdminManager from the given activity, lifecycle, room
     * parameters and event listener. No instance is cached.
     */
    @Override
    public IChatAdminManager initChatAdminMaObjectManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, LiveRoomParams params, LiveChatAdminEventListener callback) {
        return new MatchChatAdminManager(activity, lifecycleOwner, params, callback);
    }

    /**
     * Navigates to the result activity, passing the anchor flag as the "isAnchor" extra.
     */
    private void forwardApplyResult(boolean isAnchor) {
        ARouter.getInstance()
                .build("/LIVE/AnchorApplyResultActivity")
                .withBoolean("isAnchor", isAnchor)
                .navigation(mContext);
    }

    /**
     * The web page URL is the H5 base URL from BaseHttpApi followed by the PendingAnchor path. A
     * title and a JS type are passed as extras for the web activity.
     */
    private void forwardH5Apply() {
        ARouter.getInstance()
                .build("/LIVE/AnchorApplyWebActivity")
                .withString("KEY_WEB_URL", BaseHttpApi.getH5url() + "/PendingAnchor")
                .withString("KEY_WEB_TITLE", "认证信息")
                .withInt("KEY_WEB_JS_TYPE", 204)
                .navigation(mContext);
    }

    /**
     * Checks the DebugUtils mode flags in order: dev, test, beta, then the fallback branch.
     */
    private String getEnvironmentUrl() {
        if(DebugUtils.isDevModel()) {
            return "https://h5down.app.example/livedownload.html";
        } else if(DebugUtils.isTestModel()) {
            return "https://h5down.app.example/livedownload.html";
        } else if(DebugUtils.isBetaModel()) {
            return "https://h5down.app.example/livedownload.html";
        } else {
            return "https://h5down.app.example/livedownload.html";
        }
    }
}
