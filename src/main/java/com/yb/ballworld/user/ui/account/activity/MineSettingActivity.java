/*
 * Settings screen for notification settings, about page, update check, floating-window switch,
 * cache size and cleanup, and logout. On start, initView copies the current LoginManager user into
 * the userInfo field and back into LoginManager. onResume and every "KEY_UpdateUserInfo" event
 * repeat that copy. initData measures the cache off the main thread into cacheLength, and the
 * clean dialog relies on that value. The imageCacheFileDir field is also set during measuring and
 * later read by the cleanup thread. Logout asks the server to log out but clears local login state
 * right away without waiting for the reply.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import capture.utils.SchedulersUtils;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.FileUtils;
import com.yb.ballworld.baselib.utils.NotificationSwitchUtil;
import com.yb.ballworld.baselib.utils.PhotoUtils;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.CommonTipDialog;
import com.yb.ballworld.common.glide.utils.ImageUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.update.UpdateManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UpdateUserInfo;
import com.yb.ballworld.user.data.UserHttpApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 设置
 */
public class MineSettingActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    /**
     * Mirrors the "SP_FLOAT_WINDOW_SWITCH" preference, which defaults to true when unset.
     */
    private CheckBox floatPlayCb;
    private TextView tvCacheSize;
    private UserInfo userInfo;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Filled in only by loadSize; CleanAppCache skips the image cache when this is still null.
     */
    private File imageCacheFileDir = null;
    /**
     * Stays 0 until the first measurement arrives, so the clean dialog does not open before then.
     */
    private long cacheLength = 0;
    private UserHttpApi userHttpApi = new UserHttpApi();

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_account_setting;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        tvCacheSize = findViewById(R.id.tvCacheSize);
        floatPlayCb = findView(R.id.cb_setting_float_play);
        // Shows the stored preference before bindEvent adds the listener, so this initial
        // setChecked writes nothing back.
        floatPlayCb.setChecked(SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true));
        setInfo(LoginManager.getUserInfo());
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        findViewById(R.id.stvToNotice).setOnClickListener(v -> {
            NotificationSwitchUtil.toSettings(getContext());
        });
        //关于我们
        findViewById(R.id.stv_about_us).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), AboutUsActivity.class));
        });
        findViewById(R.id.user_clear_cache_layout).setOnClickListener(v -> {
            showCacheCleanDialog();
        });
        findViewById(R.id.tv_login_out).setOnClickListener(v -> {
            showLogout();
        });
        findViewById(R.id.stv_check_update).setOnClickListener(v -> {
            // Disabled while the check runs; every callback branch turns it back on.
            v.setEnabled(false);
            UpdateManager.getInstance().check(0, new LifecycleCallback<Boolean>(this) {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // A true result shows the "already newest version" toast; null or false only
                    // re-enables the button.
                    if (aBoolean == null || !aBoolean) {
                        v.setEnabled(true);
                    } else {
                        ToastUtils.showToast(AppUtils.getString(R.string.user_current_is_newest_version));
                        v.setEnabled(true);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_please_save_net_is_good));
                    v.setEnabled(true);
                }
            });
        });
        floatPlayCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Saves the new state. Turning the switch off while a floating window is visible also
            // dismisses and clears that window.
            SpUtil.put("SP_FLOAT_WINDOW_SWITCH", floatPlayCb.isChecked());
            if (!floatPlayCb.isChecked() && FloatWindowManager.getInstance().isFloatShowing()) {
                FloatWindowManager.getInstance().dismissWindow();
                FloatWindowManager.getInstance().clear();
            }
        });
        findViewById(R.id.tv_login_out).setOnClickListener(v -> showLogout());

        // An event of type 6 sets the modify-password flag to "1" on the stored user; setInfo then
        // writes that user back to LoginManager. Events that arrive while no user is stored are
        // ignored.
        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, new Observer<UpdateUserInfo>() {
            @Override
            public void onChanged(UpdateUserInfo updatePwdTime) {
                userInfo = LoginManager.getUserInfo();
                if (null != userInfo) {
                    if (updatePwdTime.getType() == 6){
                        userInfo.setModifyPwd("1");
                    }
                    setInfo(userInfo);
                }
            }
        });
    }

    @Override
    protected void initData() {
        getCache();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setInfo(LoginManager.getUserInfo());
    }

    private void showLogout() {
        CommonTipDialog dialog = new CommonTipDialog(getContext(), "", AppUtils.getString(R.string.user_sure_exit_login));
        dialog.setTitleVisible(false);
        dialog.setListener(new CommonTipDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    logout();
                }
            }
        });
        dialog.show();
    }

    void logout() {
        // Sends the server logout without waiting for its result; logoutSuccess runs straight
        // after, and both callbacks ignore the outcome.
        compositeDisposable.add(userHttpApi.logout(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo data) {

            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
        logoutSuccess();
    }

    private void logoutSuccess() {
        // Stored user info is cleared only for a non-zero uid. After that, the logout call runs
        // and three events are posted, telling other screens about the logout before this one
        // closes.
        if (LoginManager.getUid() != 0) {
            LoginManager.setUserInfo(null);
        }
        LoginManager.logout();
        LiveEventBus.get("KEY_LOGIN_LOGOUT_CHANCE").post("logout");
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
        finish();
    }

    public void setInfo(UserInfo userInfo) {
        // Writes the field and LoginManager together, so any change made to the object, such as
        // the modify-password flag, is stored in both.
        this.userInfo = userInfo;
        LoginManager.setUserInfo(userInfo);
    }

    /**
     * 缓存相关！！！！
     */
    private void getCache() {
        // Measures the cache on the SchedulersUtils scheduler and delivers the byte count on the
        // main thread. There it updates cacheLength and the size label.
        compositeDisposable.add(loadSize().subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aDouble) throws Exception {
                        cacheLength = aDouble;
                        tvCacheSize.setText(FileUtils.INSTANCE.getFileSize(aDouble));
                    }
                }));
    }

    private void showCacheCleanDialog() {
        // For example, if the measurement found 0 bytes or has not arrived yet, only the toast
        // shows.
        if (cacheLength <= 0) {
            ToastUtils.showToast(getString(R.string.user_cache_clear));
            return;
        }
        CommonTipDialog dialog = new CommonTipDialog(getContext(), getString(R.string.user_clear_cache), "");
        dialog.setListener(new CommonTipDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    CleanAppCache();
                }
            }
        });
        dialog.show();
        SpannableString string1 = new SpannableString(getString(R.string.user_current_cache_footprint) + FileUtils.INSTANCE.getFileSize(cacheLength));
        // The colour span covers characters 0 to 8 of the combined string. The text is set after
        // show, so the dialog's content view already exists.
        string1.setSpan(new ForegroundColorSpan(Color.parseColor("#979aa7")), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.getContentTxt().setText(string1);
    }

    private Observable<Long> loadSize() {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                imageCacheFileDir = ImageUtils.getImageCacheDir(getContext());
                // Total size is the image cache directory plus the photo-picker root. The same two
                // paths are the ones CleanAppCache deletes, along with the external cache
                // directory.
                long cacheSize = FileUtils.INSTANCE.getDirLength(imageCacheFileDir) + FileUtils.INSTANCE.getDirLength(PhotoUtils.INSTANCE.getRootPath());
                emitter.onNext(cacheSize);
            }
        });
    }

    private void CleanAppCache() {
        // File deletion runs on a plain background thread. UI updates go back through
        // tvCacheSize.post, because views must be touched on the main thread.
        new Thread(() -> {
            try {
                if (imageCacheFileDir != null) {
                    FileUtils.INSTANCE.deleteDir(imageCacheFileDir);
                }
                FileUtils.INSTANCE.deleteDir(PhotoUtils.INSTANCE.getRootPath());//  头像选择的缓存目录
                File externalCacheDir = getContext().getExternalCacheDir();
                FileUtils.INSTANCE.deleteDir(externalCacheDir);
                TYDomainProviderSDK.clearCache();
                // Reached only if every deletion finished without throwing; an exception skips the
                // label reset and the toast.
                tvCacheSize.post(new Runnable() {
                    @Override
                    public void run() {
                        // The label and cacheLength are zeroed right away. The new measurement
                        // started by getCache then replaces them when its result arrives.
                        getCache();
                        tvCacheSize.setText("0.00K");
                        cacheLength = 0;
                        ToastUtils.showToast(getString(R.string.user_cache_clear));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

}
