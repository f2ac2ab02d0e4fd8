/*
 * Supplies the shared behaviour of the app's main screen: it clears login state when a logout
 * event arrives, walks the user through a throttled series of permission prompts, reports an
 * install channel code, exits on a double back press and keeps HandlerTimerService running. The
 * timer is started again on resume, on a new intent and when the network comes back, each time
 * only if it is not already live. Permission prompts are gated by PermissionUtils flags, a cached
 * server switch and the count field. Results for request 1204 go through EasyPermissions, which
 * calls checkDialog again once every requested permission is granted.
 */
package com.pelrorex.douqiu.xmsport.ui.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.httpapi.MainHttpApi;
import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.pelrorex.douqiu.xmsport.service.HandlerTimerService;
import com.pelrorex.douqiu.xmsport.ui.PermissionDialog2;
import com.pelrorex.douqiu.xmsport.ui.PermissionUtils;
import com.pelrorex.douqiu.xmsport.utils.HuaweiAppmarketUtil;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.dialog.CommonTipDialog;
import com.yb.ballworld.common.im.jp.push.JPushJumpUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.NavigationUtils;

import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseMainActivity extends BaseActivity {
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    private static final int INDEX_REFERRER = 0;
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_START_DOWNLOAD_TIME = 2;
    private static final int INDEX_TRACKID = 4;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    /**
     * Counts checkDialog calls that passed the server switch since the overlay check last ran.
     */
    protected int count = 0;
    protected Handler mainHandler = new LifecycleHandler(this);

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initVM() {
        super.initVM();
    }

    @Override
    protected void bindEvent() {
        broadcastLogout();
    }

    private void broadcastLogout() {
        // Observing with this activity ties the subscription to its lifecycle. User info is
        // cleared and logout runs on every message, but the toast, the jump to login and the
        // follow-up SUB event happen only while LoginManager's send-logout flag is still false, so
        // several logout messages lead to a single login screen.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                LoginManager.setUserInfo(null);
                LoginManager.logout();
                if (!LoginManager.isSendLogoutEvent()) {
                    LoginManager.setSendLogoutEvent(true);
                    showToastMsgShort(msg);
                    NavigationUtils.toLogin(BaseMainActivity.this);
                    LiveEventBus.get("KEY_LOGOUT_CODE_9530__SUB", String.class).post("");
                }
            }
        });
    }


    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    private boolean hasDevicePermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * EasyPermissions calls this method again after all permissions of request 1204 are granted;
     * the early return on READ_PHONE_STATE then ends that call at once.
     */
    @AfterPermissionGranted(1204)
    protected void checkDialog() {
        if (hasDevicePermissions()) {
            return;
        }
        // A refusal of the device-info tip, stored through setShowPerimission2(false), stops the
        // whole flow for a day.
        if (!PermissionUtils.showPerimission2())
            return;
        CommonTipDialog commonTipDialog = new CommonTipDialog(this, "当前应用需要收集你的设备信息，保障网络安全、运营安全");
        commonTipDialog.setTitle("").setNegativeButton("拒绝").setPositiveButton("同意").setListener(new CommonTipDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Agreeing asks only for READ_PHONE_STATE, under request code 1204.
                if (confirm) {
                    String[] PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};
                    EasyPermissions.requestPermissions(BaseMainActivity.this, "这个应用程序需要申请以下权限", 1204, PERMISSIONS);
                } else {
                    PermissionUtils.setShowPerimission2(false);
                }
            }
        });
        if (!SplashHttpApi.getPermissionSwitchCache()) //权限请求开关
            return;
        // Calls cycle through counts 0 to 4. The first four calls raise count to 4 and may show
        // PermissionDialog2. The fifth call sees 4 > 3, checks the overlay permission instead,
        // opens the system overlay settings with request code 2005 when that permission is
        // missing, and resets count to 0.
        if (count > 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String brand = Build.VERSION.SDK;
                if (!SuspensionWindow.checkFloatPermission(this))
                    if (Integer.parseInt(brand) >= 23 && !Settings.canDrawOverlays(this))
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 2005);
            }
            count = 0;
            return;
        }
        count++;
        // A cancel in PermissionDialog2 stores false here, pausing this prompt for a day; count
        // has already been raised by then.
        if (!PermissionUtils.showPerimission1())
            return;
        showPermissionDialog();
    }


    private void showPermissionDialog() {
        PermissionDialog2 dialog = new PermissionDialog2(this);
        dialog.setSureOrCancelListener(new PermissionDialog2.SureOrCancelListener() {
            @Override
            public void sure() {
                // Both choices dismiss the dialog first; sure() then requests storage, phone state
                // and fine location under request 1204.
                dialog.dismiss();
                EasyPermissions.requestPermissions(BaseMainActivity.this, "这个应用程序需要申请以下权限", 1204, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                PermissionUtils.setShowPerimission1(false);
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1204) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }


    private void upAppStart() {

        // The open-app report is posted only when READ_PHONE_STATE is already granted; otherwise
        // nothing is sent.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            MainHttpApi mainHttpApi = new MainHttpApi();
            mainHttpApi.postOpenApp();
        }
    }

    /**
     * 上报代理码
     */
    protected void upAgentCode() {
        try {


            // A non-empty trackId is parsed as JSON and its channel entry is uploaded. An empty
            // one falls back to the channel id from OpenInstallUtils, which is uploaded in its
            // callback. Any exception, including a non-string channel value failing the cast, is
            // printed and stops the report.
            String trackId = HuaweiAppmarketUtil.getTrackId(AppUtils.getPackageName(), (Application) AppContext.getAppContext());
            if (!TextUtils.isEmpty(trackId)) {
                Map map = JsonUtil.jsonToMap(trackId);
                String code = (String) map.get("channel");
                String callback = (String) map.get("callback");
                String taskId = (String) map.get("taskid");
                new MainHttpApi().upAgentCode(code);
            } else {
                OpenInstallUtils.getI().getChannelId(new OpenInstallUtils.ChannelListener() {
                    @Override
                    public void onResult(String channelId) {
                        try {
                            new MainHttpApi().upAgentCode(channelId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Example: a back press at 10,000 ms shows the hint. A second press at 11,500 ms falls
        // within 2000 ms, so it finishes the timer service and the activity and exits the process.
        // A second press at 12,500 ms would only show the hint again. True is returned either way,
        // consuming the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000L) {
                //弹出提示
                showToastMsgShort(getString(R.string.exit_application));
                exitTime = System.currentTimeMillis();
            } else {
                HandlerTimerService.getInstance(this).onFinish();
                finish();
                try {
                    System.exit(0);
                } catch (Exception e) {
                    Logan.e(e);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetworkChanger(boolean isAvailable) {
        if (isAvailable) {
            try {
                startTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startTimer();
        handlePushBundle(intent);
    }

    /**
     * Forwards a push payload bundle stored under the shared extra key to JPushJumpUtils; intents
     * without that bundle are ignored.
     */
    protected void handlePushBundle(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(BaseCommonConstant.Android_Push_Extra_Bundle);
            if (bundle != null) {
                JPushJumpUtils.forwardBiz(getContext(), bundle);
            }
        }
    }

    protected void startTimer() {
        try {
            // The isLive check keeps repeated calls from starting the singleton service twice;
            // failures are printed, not thrown.
            if (!HandlerTimerService.getInstance(this).isLive()) {
                HandlerTimerService.getInstance(this).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long lastTime;

    @Override
    protected void onResume() {
        super.onResume();

        SoftInputUtils.clearFilterView();

        long current = System.currentTimeMillis();
        // lastTime moves forward only when more than 1000 ms have passed since the value it holds.
        if (current - lastTime > 1000) {
            lastTime = current;
        }
        startTimer();
    }

}
