/*
 * Runs the app's launch screen: it gates startup behind a stored privacy-agreement flag, starts
 * third-party SDKs and background services, may ask for the phone-state permission, and then runs
 * a countdown over a default background, a launch image or a muted video. Control enters at
 * initData, which goes either to the agreement dialog (initFirst) or to the permission check, and
 * both paths end in init. Both the countdown observer and the channel-config observer call
 * gotoActivity. gotoActivity refuses to leave until the view model has channel config, so
 * whichever of them fires last moves on to the guide or main screen. The ad click state kept in
 * h5Url and isStartH5 is read only when gotoActivity builds the main-screen intent.
 */
package com.pelrorex.douqiu.xmsport.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.XMSportApplication;
import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.pelrorex.douqiu.xmsport.service.HandlerTimerService;
import com.pelrorex.douqiu.xmsport.service.IMMessageService;
import com.pelrorex.douqiu.xmsport.service.InitDataManager;
import com.pelrorex.douqiu.xmsport.service.PushMessageService;
import com.pelrorex.douqiu.xmsport.ui.FirstInfoDialog;
import com.pelrorex.douqiu.xmsport.ui.PermissionDialog;
import com.pelrorex.douqiu.xmsport.ui.PermissionUtils;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import com.pelrorex.douqiu.xmsport.ui.vm.SplashVM;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.information.ui.home.bean.LaunchImg;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity {

    /**
     * View model that supplies the countdown, the channel config and the launch image. It is set
     * in initVM, and onDestroy stops its timer and then clears it.
     */
    private SplashVM presenter;
    /**
     * Set to true only by a click on the ad. It is forwarded together with h5Url, and only when
     * h5Url is non-empty.
     */
    private boolean isStartH5 = false;
    private String h5Url = "";
    /**
     * Its preInitData runs as soon as the agreement is known to be accepted, and its initData runs
     * later inside init.
     */
    private InitDataManager mInitDataManager = new InitDataManager();

    private ViewGroup layoutDefaultBg;          //默认背景
    private ViewGroup layoutVideo;                 //开屏视频
    private ViewGroup layoutTimer;                 //开屏时间
    private ImageView ivConfigBg;                    //配置背景
    private TextView tvTime;                            //时间
    private FrameLayout ff_error_layout;            //失败重试
    private LinearLayout ll_error_layout;            //失败重试

    @Override
    protected void initVM() {
        super.initVM();
        presenter = getViewModel(SplashVM.class);
    }

    @Override
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // A non-root instance started with the launcher category and main action means the task is
        // already running. Such an instance finishes at once and returns true to the base class;
        // every other launch returns false.
        if (!isTaskRoot() && checkTaskStarted()) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void doAfterSetcontentView() {
        // Fullscreen with a layout that extends under the status bar. This is why initView later
        // pushes the countdown down by the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE);
        // Portrait is locked only below API 26. API 28 and above let the window extend into the
        // display cutout; API 26 and 27 take neither branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    /**
     * Returns true only when the intent is non-null, the activity is not the task root, and the
     * intent has both the launch category and the main action. A null intent or any exception
     * gives false.
     */
    private boolean checkTaskStarted() {
        try {
            Intent intent = getIntent();
            if (intent != null && !isTaskRoot()) {
                return intent.hasCategory(BaseCommonConstant.Android_Intent_Launch)
                        && TextUtils.equals(BaseCommonConstant.Android_Intent_Action_Main, intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void initView() {
        layoutDefaultBg = findViewById(R.id.layout_default_bg);
        layoutVideo = findViewById(R.id.layout_video);
        layoutTimer = findViewById(R.id.layout_timer);
        ivConfigBg = findViewById(R.id.iv_config_bg);
        tvTime = findViewById(R.id.tv_time);
        ff_error_layout = findViewById(R.id.ff_error_layout);
        ll_error_layout = findViewById(R.id.ll_error_layout);

        // The top margin equals the status bar height, so the countdown is not drawn under the
        // status bar in fullscreen layout.
        int statusBar = getStatusHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutTimer.getLayoutParams();
        params.topMargin = statusBar;
        layoutTimer.setLayoutParams(params);
    }

    @Override
    protected void bindEvent() {
        // Tapping the countdown skips the rest of the wait. It still goes through gotoActivity, so
        // it has no effect until channel config exists.
        layoutTimer.setOnClickListener(new View.OnClickListener() {
            long lastTime;

            @Override
            public void onClick(View v) {
                gotoActivity();
            }
        });
        //刷新倒计时,控制进入首页
        presenter.timerData.observe(this, result -> {
            // Each tick shows the remaining value. Once the view model reports the timer finished,
            // gotoActivity is tried; if config is still missing, the channel observer will retry
            // later.
            long time = result.getData();
            tvTime.setText(time + "");
            if (presenter.isFinishTimer()) {
                gotoActivity();
            }
        });
        // A file type of 1 shows the bitmap and a file type of 2 plays the local video. Any other
        // type, a null bitmap or an empty path leaves the default background, and no ad click is
        // attached.
        presenter.imageData.observe(this, result -> {
            //显示广告图或视频
            LaunchImg data = result.getData();
            if (data != null) {
                //图片
                if (data.getFileType() == 1) {
                    Bitmap bitmap = data.getBitmap();
                    if (bitmap != null) {
                        ivConfigBg.setImageBitmap(bitmap);
                        setJumpClick(layoutVideo, data);
                    }
                } else if (data.getFileType() == 2) {
                    String path = data.getLocalPath();
                    if (!TextUtils.isEmpty(path)) {
                        startPlayer(path);
                        setJumpClick(layoutVideo, data);
                    }
                }
            }
        });
        // The retry button shows the loading dialog and reloads channel config. The
        // channelLoadData observer hides the loading dialog and decides what happens next.
        ll_error_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading(getResources().getString(R.string.application_is_init_ing));
                presenter.loadChannelConfig();
            }
        });
    }

    @Override
    protected void initData() {
        //用户是否已同意隐私协议
        if (AndroidSpUtils.getBoolean("KEY_AGREEMENT_STATE", false)) {
            // Third-party SDKs are initialized here only when the stored flag says they were not
            // already started.
            if (!AndroidSpUtils.checkInitThirdsdkInit()) {
                initThirdSDK();
            }
            // Config loading and pre-initialization start before any permission dialog, so they
            // run while the user is still answering it.
            presenter.loadChannelConfig();
            mInitDataManager.preInitData();
            //检查是否需要弹窗
            boolean isCheckPermission = checkPermissions();
            //没有权限，需要弹框
            if (!isCheckPermission && SplashHttpApi.checkNeedPermissionDialog()) {
                boolean isShow = PermissionUtils.showPerimission1();
                if (isShow) {
                    showPermissionDialog();
                } else {
                    init();
                }
            } else {
                init();
            }
        } else {
            initFirst();
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // On a true result, startup leaves only if the timer already started and already finished,
        // which covers a countdown that ended while config was missing. A false result or a
        // failure shows the retry layout instead. The green live query runs on every successful
        // response.
        presenter.channelLoadData.observe(this, new LiveDataObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                hideDialogLoading();
                GreenAnchorFillerUtil.INSTANCE.httpGreenLiveQuery();
                if (result) {
                    if (presenter.isTimerStart() && presenter.isFinishTimer()) {
                        gotoActivity();
                    }
                } else {
                    ff_error_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                hideDialogLoading();
                ff_error_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void init() {
        //检测vpn
        boolean isVpn = presenter.isWifiProxy(getApplication());
        // A detected proxy shows a toast and finishes before any service or timer is started.
        if (isVpn) {
            ToastUtils.showToast(getString(R.string.please_close_vpn));
            finish();
            return;
        }
        //检测手机是否被篡改
        DebugUtils.isSuspectDevice = presenter.isSuspectDevice(getApplication());

        // The service start-ups share one try block, so an exception skips the remaining ones. The
        // timer below still starts either way.
        try {
            //初始化ARouter
            initARouter();
            //init推送服务
            PushMessageService.startService(this, PushMessageService.class);
            //init IM消息服务
            IMMessageService.startService(this, IMMessageService.class);
            //初始化数据
            mInitDataManager.initData();
            //启动定时器服务
            HandlerTimerService.getInstance(this).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timer starts in every branch, which lets a later finish retry gotoActivity when the
        // direct call below returned early for lack of config.
        presenter.startTimer();
        if (isNeedStartImage()) {
            // With image config, the countdown is shown and the image or video is loaded. Without
            // any channel config, the default background and countdown are shown while config
            // loads. With channel config but no image config, startup leaves at once.
            if (presenter.hasImageConfig()) {
                layoutTimer.setVisibility(View.VISIBLE);
                presenter.loadImage();
            } else {
                if (!presenter.hasChannelConfig()) {
                    //走默认样式
                    layoutTimer.setVisibility(View.VISIBLE);
                } else {
                    gotoActivity();
                }
            }
        } else {
            gotoActivity();
        }
    }

    private boolean isNeedStartImage() {
        try {
            // The comma-separated channel list is compared against the current channel by exact
            // string match. For example, "a,b" with channel "b" returns false, but "a, b" does not
            // match "b" because of the space. Any exception returns true.
            String[] split = AppUtils.getNeedStartImageChannel().split(",");
            List<String> channelNeedOpen = Arrays.asList(split);
            if (channelNeedOpen.contains(AppUtils.getQtxChannel())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void initFirst() {
        try {
            // The cancel button finishes the activity. The accept button stores the agreement
            // flag, so later launches take the other branch in initData, and then repeats the
            // start-up steps. The permission dialog here depends only on the local flag and not on
            // the server flag.
            FirstInfoDialog infoDialog = new FirstInfoDialog(this, "");
            infoDialog.setSureOrCancelListener(new FirstInfoDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    infoDialog.dismiss();
                    finish();
                }

                @Override
                public void sure() {
                    infoDialog.dismiss();
                    //第一次，初始化
                    AndroidSpUtils.put("KEY_AGREEMENT_STATE", true);
                    initThirdSDK();
                    presenter.loadChannelConfig();
                    mInitDataManager.preInitData();
                    //弹出敏感权限框
                    boolean isCheck = checkPermissions();
                    if (isCheck) {
                        init();
                        return;
                    }
                    boolean isShow = PermissionUtils.showPerimission1();
                    if (isShow) {
                        showPermissionDialog();
                    } else {
                        init();
                    }
                }
            });
            infoDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化三方库
    private void initThirdSDK() {
        // Records the third-party start-up as done first, then calls each initializer in the order
        // listed.
        InitDataManager.setInitThirdsdkKey(true);
        //初始化域名提供者
        InitDataManager.initDomainProvider(getApplication());
        //初始化HttpDns
        InitDataManager.initHttpDns(getApplication());
        //推送
        InitDataManager.initPush((BaseApplication) getApplication());
        //IM初始化
        InitDataManager.initIM((BaseApplication) getApplication());
        //初始化openinstall
        InitDataManager.initOpenInstall(getApplication());
        //Bugly
        InitDataManager.initBugly(getApplication());
        //初始化广点通
        InitDataManager.initGDT(getApplication());
        //初始化友盟
        InitDataManager.initUmeng(getApplication());
        //初始化听云
        InitDataManager.initTingYun(getApplication());
        //共享SDK
        InitDataManager.initShareSDK(getApplication());
        //SVGA
        InitDataManager.initSvga(getApplication());
    }

    /*************************************************权限配置************************************/
    /**
     * 权限请求码
     */
    private static final int PERMISSION_REQUEST_CODE = 1205;

    /**
     * 校验权限， 如果需要权限且未授权，返回false
     */
    private boolean checkPermissions() {
        // Only READ_PHONE_STATE is checked, so the result is true only when that single permission
        // is granted.
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 显示申请 dialog
     */
    private void showPermissionDialog() {
        // The cancel button turns off both dialog flags and continues startup without asking. The
        // accept button turns off only the server flag and then asks the system for the
        // permission.
        PermissionDialog dialog = new PermissionDialog(SplashActivity.this);
        dialog.setSureOrCancelListener(new PermissionDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
                PermissionUtils.setShowPerimission1(false);
                SplashHttpApi.setNeedPermissionDialog(false);
                init();
            }

            @Override
            public void sure() {
                dialog.dismiss();
                SplashHttpApi.setNeedPermissionDialog(false);
                applyPermissions();
            }
        });
        dialog.show();
    }


    // 该方法执行时机本来和onRequestPermissionResult一样，但是有了AfterPermissionGranted注解则只有
    // 同时满足同意授权以及该方法的requestCode和onRequestPermissionResult一致时，才会执行该方法
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void applyPermissions() {
        // When the permission is already granted, nothing is requested here. Otherwise the system
        // request goes out under PERMISSION_REQUEST_CODE, and the result arrives in
        // onRequestPermissionsResult.
        if (checkPermissions()) {
        } else {
            String[] perms = {Manifest.permission.READ_PHONE_STATE};
            EasyPermissions.requestPermissions(SplashActivity.this, "\u8fd9\u4e2a\u5e94\u7528\u7a0b\u5e8f\u9700\u8981\u7533\u8bf7\u4ee5\u4e0b\u6743\u9650", PERMISSION_REQUEST_CODE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // init runs for this request code whether the user granted or denied, so startup continues
        // either way.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            init();
        }
    }

    /*************************************************权限配置************************************/

    @Override
    protected void processClick(View v) {
    }

    private boolean hasGuideCheck() {
        // Channels that skip the launch image count as already past the guide. All other channels
        // use the stored guide flag.
        if (!isNeedStartImage()) {
            return true;
        }
        return SpUtil.getBoolean("SP_APP_GUIDE");
    }

    private void gotoActivity() {
        // Without channel config this only shows a toast and returns. A later timer tick or config
        // result calls it again.
        if (!presenter.hasChannelConfig()) {
            ToastUtils.showToast(getResources().getString(R.string.application_is_init_ing));
            return;
        }
        hideDialogLoading();
        presenter.updateChannelConfig();
        // The guide is shown at most once per stored flag: the flag is written right after
        // GuideActivity starts, and that path never reaches the main screen directly.
        if (!hasGuideCheck()) {
            //是否开启引导页
            boolean enable = presenter.enableShowGuide();
            if (enable) {
                startActivity(new Intent(SplashActivity.this, GuideActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                SpUtil.put("SP_APP_GUIDE", true);
                finish();
                return;
            }
        }
        Intent intent = new Intent(getBaseContext(), MainNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The push bundle from the launch intent is passed on unchanged, so the main screen can
        // handle the notification that opened the app.
        if (getIntent() != null) {
            Bundle extra = getIntent().getBundleExtra(BaseCommonConstant.Android_Push_Extra_Bundle);
            if (extra != null) {
                intent.putExtra(BaseCommonConstant.Android_Push_Extra_Bundle, extra);
            }
        }
        // The ad URL is forwarded only if the ad was clicked before leaving. Storing the URL alone
        // is not enough.
        if (!TextUtils.isEmpty(h5Url) && isStartH5) {
            intent.putExtra("KEY_START_H5", isStartH5);
            intent.putExtra("KEY_H5_URL", h5Url);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps ticks from reaching an activity that is being destroyed. The
        // video player is released only if a video was created.
        if (presenter != null) {
            presenter.stopTimer();
            presenter = null;
        }
        if (dkVideoView != null) {
            dkVideoView.release();
        }
    }

    private void initARouter() {
        // A stored true application flag is consumed, meaning reset to false, and ARouter setup is
        // skipped for this launch. Otherwise, if getInstance throws, ARouter is initialized with
        // the application. Both non-skipped paths record the init flag.
        if (SpUtil.getBoolean("SP_APP_APPLICATION")) {
            SpUtil.put("SP_APP_APPLICATION", false);
        } else {
            try {
                ARouter.getInstance();
                SpUtil.put("SP_APP_AROUTER_INIT", true);
            } catch (Exception e) {
                ARouter.init(XMSportApplication.getApplication());
                SpUtil.put("SP_APP_AROUTER_INIT", true);
                e.printStackTrace();
            }
        }
    }

    /**********************************************开屏视频***************************************/
    private DKVideoView dkVideoView;

    //播放视频
    private void startPlayer(String videoPath) {
        try {
            // The player is built on the application context with the Ijk factory and muted after
            // start. It replaces any children of the video container, fills it, and sits over a
            // black background. Any exception leaves the default background showing.
            dkVideoView = new DKVideoView(getApplication());
            dkVideoView.setPlayerFactory(IjkPlayerFactory.create());
            dkVideoView.setUrl(videoPath);
            dkVideoView.start();
            dkVideoView.setMute(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutVideo.removeAllViews();
            layoutVideo.addView(dkVideoView, params);
            layoutVideo.setBackgroundColor(Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置广告点击
     *
     * @param clickView
     * @param launchImg
     */
    private void setJumpClick(View clickView, LaunchImg launchImg) {
        // Only jump type 2 with a non-empty URL attaches a click. The URL is stored right away,
        // while the click only sets isStartH5; navigation waits for gotoActivity.
        if (clickView == null || launchImg == null) {
            return;
        }
        if (launchImg.getJumpType() == 2 && !TextUtils.isEmpty(launchImg.getJumpUrl())) {
            h5Url = launchImg.getJumpUrl();
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isStartH5 = true;
                }
            });
        }
    }


    /**********************************************开屏视频***************************************/
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_new;
    }

}
