/*
 * Hosts the app's main screen: a bottom tab selector drives a view pager whose fragments are built
 * from the show flags of the menu, match, anchor and user configs and from the app channel. Setup
 * runs through the base class hooks: onBeforeCreate, then initView builds the tabs and pager, then
 * bindEvent wires tab clicks, forced logout on server codes and shake reporting, and initData
 * starts the periodic timer. Much of its work is glue over LiveEventBus. It observes login,
 * logout, task, mission and live-launch events, and it rebroadcasts tab selections, activity
 * results, skin changes and timer ticks for other screens. On front and on start it also reads the
 * clipboard for a room invite.
 */
package com.pelrorex.douqiu.xmsport.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.support.utils.SkinPreference;
import com.github.skin.support.widget.SkinCompatSupportable;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.entity.MainTab;
import com.pelrorex.douqiu.xmsport.httpapi.MainHttpApi;
import com.pelrorex.douqiu.xmsport.ui.adapter.MainTabAdapter;
import com.pelrorex.douqiu.xmsport.ui.vm.MainVM;
import com.umeng.analytics.MobclickAgent;
import com.yb.ballworld.baselib.constant.RouterHub;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.event.MatchBGEvent1;
import com.yb.ballworld.baselib.data.event.OnActivityResultEvent;
import com.yb.ballworld.baselib.data.event.PhotoCameraUserAuthenticationBean;
import com.yb.ballworld.baselib.data.event.PhotoCameraUserIconBean;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.entity.TaskIntegralEvent;
import com.yb.ballworld.baselib.utils.ActivityHelper;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.baselib.utils.PhotoUtils;
import com.yb.ballworld.baselib.utils.utils.DataUtils;
import com.yb.ballworld.baselib.utils.utils.ThreadManager;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.SensorManagerHelper;
import com.yb.ballworld.common.activity.DouWordPromptActivity;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.CommonFragmentAdapter;
import com.yb.ballworld.common.base.MissionManager;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baseapp.AppManager;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.im.jp.push.PushManager;
import com.yb.ballworld.common.manager.FrontBackManager;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.VideoPlayManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.manager.levitation.PIPManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.receiver.NetWorkStateReceiver;
import com.yb.ballworld.common.sharesdk.system.SystemShareManager;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.threadpool.UISupportThreadPool;
import com.yb.ballworld.common.update.SQDialogManager;
import com.yb.ballworld.common.update.UpdateManager;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.ClipboardUtil;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.CommonViewPager;
import com.yb.ballworld.common.widget.MatchFilterToast;
import com.yb.ballworld.common.widget.TabAdapter;
import com.yb.ballworld.common.widget.TabSelector;
import com.yb.ballworld.config.Material.MaterialConfig;
import com.yb.ballworld.config.anchor.AnchorConfig;
import com.yb.ballworld.config.api.ChannelApkManager;
import com.yb.ballworld.config.api.MenuConfigHelper;
import com.yb.ballworld.config.index.IndexConfig;
import com.yb.ballworld.config.match.MatchConfig;
import com.yb.ballworld.config.mine.MineConfig;
import com.yb.ballworld.information.HomeInformationFragment;
import com.yb.ballworld.information.MatchLibFragment;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.MatchLiveParams;
import com.yb.ballworld.main.home.fragment.AnchorFragmentHt;
import com.yb.ballworld.main.home.fragment.AnchorHomeFragment;
import com.yb.ballworld.manager.ChannelInfoManager;
import com.yb.ballworld.manager.MatchListManager;
import com.yb.ballworld.score.ui.home.ui.MatchHomeFragment;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.yb.ballworld.score.util.WaterMarkMatchManager;
import com.yb.ballworld.skin.ServiceSettingManager;
import com.yb.ballworld.user.ui.account.MineFragment;
import com.yb.ballworld.user.ui.login.LoginHelper;
import com.yb.ballworld.utils.AppChannelUtil;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;
import com.yb.ballworld.vivo.VivoADUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rxhttp.DefaultConfig;
import rxhttp.RxHttp;

@Route(path = RouterHub.APP_MAIN_ACTIVITY)
public class MainNewActivity extends BaseMainActivity implements NetWorkStateReceiver.NetworkLisener, FrontBackManager.OnFrontBackListener, SkinCompatSupportable {

    /**
     * Log tag passed to Logan in the event observers.
     */
    private static final String TAG = "MainActivity";
    private CommonViewPager containerVp;
    private TabSelector<MainTab> selector;
    /**
     * Tab order here must match fragmentList position for position, because the selector position
     * is used directly as the pager item.
     */
    private List<MainTab> tabs = new ArrayList<>();
    private MainVM mainVM;
    /**
     * Filled only by getTabs, in the same order as tabs; the pager adapter and its offscreen limit
     * are built from it in initView.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Position of the last clicked tab; settingSkin(true) uses it to reselect that tab after the
     * adapter is rebuilt.
     */
    private int index = 0;
    /**
     * True until the first click on position 0, so that click alone posts 1 to
     * KEY_BAR_SCOLL_TOTAST and later ones post 0.
     */
    private Boolean first = true;
    private boolean isFirstInit = true;
    /**
     * Created only while ACTIVATION_ACCESS_LOG is not set in SpUtil; null otherwise, and every use
     * checks for null.
     */
    private SensorManagerHelper sensorManagerHelper;
    private boolean mIsStartEffects = false;
    /**
     * Counter for startESportTimerService, raised by 5 on each run and reset after passing 300.
     */
    private int eSportTimeNum = 0;
    private View iv_bg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        // The menu config file is initialised at most once, before the base class creates the
        // screen. An exception is printed and creation still goes on.
        try {
            if (!MenuConfigHelper.getInstance().isInitFile()) {
                MenuConfigHelper.getInstance().initFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every create, before the base class continues.
        ChannelApkManager.getInstance().init(this,MainNewActivity.class);
        return super.onBeforeCreate(savedInstanceState);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // mainVM is needed later by the shake listener and the KEY_STOP_SENSOR observer to send
        // reports 1 and 0.
        mainVM = getViewModel(MainVM.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A launch intent can ask for a web page to open on top of the main screen. This needs
        // KEY_START_H5 set to true and a non-empty KEY_H5_URL; if either is missing nothing opens.
        if (null != intent) {
            boolean openH5 = intent.getBooleanExtra("KEY_START_H5", false);
            String TYPE = intent.getStringExtra("KEY_H5_URL");
            if (openH5 && !TextUtils.isEmpty(TYPE)) {
                try {
                    WebActivity.start(this, TYPE, "", true, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        startTimer();
        addLiveEventBusObserve();
        // Analytics calls run on the UI support pool rather than the main thread.
        UISupportThreadPool.getInstance().execute(() -> {
            //记录
            MobclickAgent.onEvent(getContext(), "launcher");
            UmengUtil.loginEvent();
        });
        upAgentCode();
        SystemShareManager.getInstance().init();
        MissionManager.getInstance().init(this);
        new LiveHttpApi().getUserResources();
        new MainHttpApi().getFlowConfig();
        ChannelInfoManager.INSTANCE.init();
        WaterMarkMatchManager.INSTANCE.entryInit();
        // Activation and retention reports are sent only for the vivo channel.
        if (AppChannelUtil.INSTANCE.isVivoChannel()) {
            updatedVivo();
        }

    }

    /**
     * Reports activation once per install and retention at most once per date string. On the first
     * launch SP_IS_LAUNCHED_FIRST is false, so it sends ACTIVATION and stores the flag and today.
     * On a later launch it sends RETENTION_1 only when the stored date differs from today, then
     * stores today. A second launch on the same day therefore sends nothing.
     */
    private void updatedVivo(){
        VivoADUtil vivoADUtil = new VivoADUtil();
        String today = DataUtils.dateToString1(new Date());
        if (!SpUtil.getBoolean("SP_IS_LAUNCHED_FIRST")) {
            vivoADUtil.uploadInfo(getContext().getApplicationContext(), "ACTIVATION");
            SpUtil.put("SP_IS_LAUNCHED_FIRST", true);
            SpUtil.put("SP_IS_OPEN_TODAY", today);
        }else {
            if (!SpUtil.getString("SP_IS_OPEN_TODAY", "").equals(today)){
                vivoADUtil.uploadInfo(getContext().getApplicationContext(), "RETENTION_1");
                SpUtil.put("SP_IS_OPEN_TODAY", today);
            }
        }
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Puts the pager back on the selector's current item after restore, so the visible page
        // and the highlighted tab stay in step.
        if(selector!=null&&containerVp!=null){
            try {
                containerVp.setCurrentItem(selector.getCurrentSelected());
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {
        containerVp = findView(R.id.vp_main_container);
        selector = findView(R.id.tab_selector);
        iv_bg = findViewById(R.id.iv_bg);
        // settingSkin fills tabs and fragmentList, so it must run before initViewPager; otherwise
        // the pager would get an empty list and an offscreen limit of 0.
        settingSkin(false);
        initViewPager(fragmentList);
        AppManager.getInstance().setMainActivity(this);
        MatchListManager.getInstance().init();
        // The dialog check is delayed by 1000 ms, after the first layout.
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkDialog();
            }
        }, 1000);
        handlePushBundle(getIntent());
        // Registers for onFront callbacks; onDestroy unregisters.
        FrontBackManager.getInstance().registerListener(this);
        //获取剪贴板内容
        getTextFromClipboard();

        if (!SpUtil.getBoolean("ACTIVATION_ACCESS_LOG", false)) {
            sensorManagerHelper = new SensorManagerHelper(this);
        }
    }

    /**
     * Rebuilds the selector adapter from tabs; it runs once at startup and again on every skin
     * change. The tab list and its fragments are built only while tabs is empty, so a skin change
     * does not add more fragments. With reselectLastTab set, the new adapter is moved back to the
     * last clicked position.
     */
    private void settingSkin(boolean reselectLastTab) {
        if(selector!=null&&iv_bg!=null){
            RelativeLayout.LayoutParams paraBg = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
            RelativeLayout.LayoutParams paraSelector = (RelativeLayout.LayoutParams) selector.getLayoutParams();
            SkinPreference.getInstance().isDefaultSkin();
            TabAdapter<MainTab> adapter = new MainTabAdapter();
            // Both heights are set to dp_65. The selector then receives the same params object as
            // the background, so the two views share one height.
            paraBg.height = (int) AppUtils.getDimension(R.dimen.dp_65);
            paraSelector.height = (int) AppUtils.getDimension(R.dimen.dp_65);

            selector.setLayoutParams(paraBg);
            iv_bg.setLayoutParams(paraBg);
            if (tabs.isEmpty()) {
                tabs = getTabs();
            }
            adapter.setData(tabs);
            selector.setAdapter(adapter);
            if (reselectLastTab) {
                selector.setSelectItem(index);
            }
        }
    }


    @Override
    protected void initData() {
        super.initData();
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                MissionManager.getInstance().check();
            }
        }, 3000);
        ServiceSettingManager.getInstance().getSkinOpenData(this);
        SQDialogManager.getShuoQiuStatus(this);
        //启动电竞快讯赛事定时任务
        startESportTimerService();
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        // onItem handles a user click: it records and persists the position, moves the pager, and
        // sends analytics. onSelectedItem runs on selection and posts the refresh event for the
        // chosen tab.
        selector.setOnItemClickListener(new TabSelector.OnItemClickListener<MainTab>() {
            @Override
            public void onItem(MainTab tab, int position) {
                index = position;
                // The clicked position is persisted under KEY_MAIN_TBA_SELECTED.
                SpUtil.put("KEY_MAIN_TBA_SELECTED", position);
                if (0 == position) {
                    Log.d("打印列表totast提示", "主页底部菜单切换");
                    // Clicking the first tab posts 1 on the first click and 0 after that. Clicking
                    // any other tab cancels the match filter toast.
                    LiveEventBus.get("KEY_BAR_SCOLL_TOTAST").post(first == true ? 1 : 0);
                    first = false;
                } else {
                    MatchFilterToast.cancle();
                }
                if (null != tab) {
                    containerVp.setCurrentItem(position);
                    if (MainTab.user.getName().equals(tab.getName())) {
                        UmengUtil.pageEvent1(getContext(), getString(R.string.home_page_myself));
                    } else if (MainTab.material.getName().equals(tab.getName())) {
                        UmengUtil.pageEvent1(getContext(), getString(R.string.home_page_you_liao));
                    } else if (MainTab.match.getName().equals(tab.getName())) {
                    }
                    Log.d("justin4","MainTab.match.getName():"+MainTab.match.getName().equals(tab.getName()));
                    // The click-score flag is true only when the clicked tab is the match tab and
                    // false for every other tab.
                    MatchHomeDataManager.getInstance().setClickScore(MainTab.match.getName().equals(tab.getName()));
                    Log.d("justin4","MatchHomeDataManager.getInstance().isClickScore():"+MatchHomeDataManager.getInstance().isClickScore());
                }
            }

            @Override
            public void onSelectedItem(MainTab tab, int position) {
                playEffects();
                if (null != tab) {
                    if (MainTab.match.getName().equals(tab.getName())) {
                        // Each tab posts its own refresh key on selection; the user tab posts
                        // nothing.
                        LiveEventBus.get("KEY_DataRefresh", Boolean.class).post(true);
                    } else if (MainTab.anchor.getName().equals(tab.getName())) {
                        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____", Boolean.class).post(true);
                        UmengUtil.pageEvent1(getContext(), getString(R.string.home_page_myself));
                    } else if (MainTab.news.getName().equals(tab.getName())) {
                        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).post(true);
                    } else if (MainTab.user.getName().equals(tab.getName())) {

                    } else if (MainTab.material.getName().equals(tab.getName())) {
                        LiveEventBus.get("KEY_MAIN_MATERIAL_TAB_SELECTED____", Boolean.class).post(true);
                    }
                }
            }
        });
        // The initial tab is the anchor tab when present; otherwise it is the last tab (see
        // getDefaultIndex).
        selector.setSelectItem(getDefaultIndex());
        UpdateManager.getInstance().check(1);
        //判断状态码
        RxHttp.setResponseCodeListener(new DefaultConfig.ResponseCodeListener() {
            // Because the runnable runs on the UI thread, this flag means only one logout is
            // handled at a time. Repeated error responses that arrive while one is in progress are
            // dropped.
            private boolean isRequesting = false;

            @Override
            public void onResult(int errorCode, String msg) {
                // Any other code is ignored here.
                if (errorCode == 9527 || errorCode == 9528 || errorCode == 9529) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRequesting)
                                return;
                            isRequesting = true;
                            LoginHelper loginHelper = (LoginHelper) ARouter.getInstance().build("/USER/LoginHelper").navigation();
                            // 是否登录,已登录
                            if (LoginManager.getUserInfo() != null) {
                                if (loginHelper != null) {
                                    loginHelper.logout(new LifecycleCallback<String>(MainNewActivity.this) {
                                        @Override
                                        public void onSuccess(String data) {
                                            isRequesting = false;
                                            closeUserAccount(9527, msg, loginHelper);
                                        }

                                        @Override
                                        public void onFailed(int errCode, String errMsg) {
                                            isRequesting = false;
                                            closeUserAccount(errorCode, msg, loginHelper);
                                        }
                                    });
                                }
                            } else {
                                isRequesting = false;
                                closeUserAccount(errorCode, msg, loginHelper);
                            }
                        }
                    });
                }
            }
        });
        if (null != sensorManagerHelper) {
            // A shake reports 1 through mainVM. The KEY_STOP_SENSOR observer later reports 0 and
            // stops the sensor.
            sensorManagerHelper.setOnShakeListener(() -> {
                mainVM.report(1);
            });
        }
    }

    /**
     * 触摸.音效，震动效果
     * */
    private void playEffects(){
        AndroidSpUtils.getBoolean("KEY_TOUCH_SOUND",false);
        AndroidSpUtils.getBoolean("KEY_TOUCH_SHOCK",false);
        // Marks that a tab selection has happened; onSelectedItem calls this on every selection.
        mIsStartEffects=true;
    }

    private boolean isModeSilent() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // True for both silent and vibrate ringer modes.
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
    }

    /**
     * 关闭用户账户
     */
    private void closeUserAccount(int code, String msg, LoginHelper loginHelper) {
        // Shows the server message, or the generic network error text when the message is empty.
        // The action waits 500 ms so the toast appears first.
        showToastMsgLong(TextUtils.isEmpty(msg) ? getString(R.string.net_error) : msg);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For 9527 the user is logged out locally and sent to the LIVE tab, and
                // switch_tab_event asks for the recommended sub-tab. For 9528 and 9529 the user is
                // logged out and the app exits. Any other code only shows the toast.
                if (code == 9527) {
                    loginHelper.appLoginOutSuccess();
                    NavigationUtils.toMain(NavigationUtils.MainTab.LIVE);
                    LiveEventBus.get("switch_tab_event", String.class).post("推荐");
                } else if (code == 9528) {
                    loginHelper.appLoginOutSuccess();
                    AppManager.getInstance().AppExit(MainNewActivity.this, false);
                } else if (code == 9529) {
                    loginHelper.appLoginOutSuccess();
                    AppManager.getInstance().AppExit(MainNewActivity.this, false);
                }
            }
        }, 500);
    }

    private void initViewPager(List<Fragment> fragmentList) {
        containerVp.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // The offscreen limit equals the fragment count, so every tab's fragment is kept alive
        // once created.
        containerVp.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        changeStatusBarColor();
    }

    private void changeStatusBarColor() {
        // checkBarOpt applies an immersive setup with light status bar text and returns false in
        // every case. Execution therefore always goes on to the second setup, which uses dark
        // status bar text only on the default skin.
        if (checkBarOpt()) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(SkinCompatResources.getInstance().isDefaultSkin())
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColorInt(SkinCompatResources.getColor(this, R.color.color_skin_navigationbar))
                .init();
    }

    private boolean checkBarOpt() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColorInt(SkinCompatResources.getColor(this, R.color.color_skin_navigationbar))
                .init();
        // Hides the navigation bar in immersive mode by writing the window attribute flags
        // directly.
        getWindow().getAttributes().systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating suspension window is created and shown only when overlay permission is
        // granted and it is not yet initialised, so repeated resumes show it once.
        if (SuspensionWindow.checkFloatPermission(MainNewActivity.this)) {
            if (!SuspensionWindow.getInstance().isInit()) {
                SuspensionWindow.getInstance().init(getContext());
                SuspensionWindow.getInstance().show(MainNewActivity.this);
            }
        }
    }

    /**
     * Builds the visible tabs in a fixed order: news, match, anchor, material, user. Each tab
     * added gets its fragment appended to fragmentList, which keeps the two lists aligned. The
     * material tab depends only on the channel check and appears on every channel except XiaoMi.
     * Example: with news and match hidden, the list is anchor, material, user, and anchor sits at
     * position 0.
     */
    private List<MainTab> getTabs() {
        List<MainTab> list = new ArrayList<>();
        boolean matchIsShow = MatchConfig.isShow();
        boolean newsIsShow = IndexConfig.isShow();
        boolean anchorIsShow = AnchorConfig.isShow();
        MaterialConfig.isShow();
        boolean userIsShow = MineConfig.isShow();
        if (newsIsShow) {
            list.add(MainTab.news);
            HomeInformationFragment homeInformationFragment = (HomeInformationFragment) ARouter.getInstance().build("/INFORMATION/HomeInformationFragment").navigation();
            fragmentList.add(homeInformationFragment);
        }
        if (matchIsShow) {
            list.add(MainTab.match);
            MatchHomeFragment matchHomeFragment = (MatchHomeFragment) ARouter.getInstance().build("/SCORE/MatchHomeFragment").navigation();
            fragmentList.add(matchHomeFragment);
        }
        if (anchorIsShow) {
            list.add(MainTab.anchor);
            AnchorFragmentHt homeLiveFragment = (AnchorFragmentHt) ARouter.getInstance().build("/LIVE/AnchorFragmentHt").navigation();
            fragmentList.add(homeLiveFragment);
        }
        if (!AppChannelUtil.INSTANCE.isXiaoMiChannel()) { // 特定小米渠道
            list.add(MainTab.material);
            MatchLibFragment materialFragment = (MatchLibFragment) ARouter.getInstance().build("/MATERIAL/MaterialFragment").navigation();
            fragmentList.add(materialFragment);
        }
        if (userIsShow) {
            list.add(MainTab.user);
            MineFragment accountFragment = (MineFragment) ARouter.getInstance().build("/USER$USER/AccountFragment").navigation();
            fragmentList.add(accountFragment);
        }
        return list;
    }

    private int getIndexByName(String name) {
        // Returns -1 when tabs is null or empty, when the name is empty, or when no tab matches.
        // Null entries are skipped.
        if (tabs == null || tabs.isEmpty() || TextUtils.isEmpty(name)) return -1;
        for (int i = 0; i < tabs.size(); i++) {
            MainTab mainTab = tabs.get(i);
            if (mainTab == null) continue;
            if (name.equals(mainTab.getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Example: with tabs news, match, user there is no anchor, so the index becomes size - 1 = 2,
     * the user tab. With no tabs at all, size - 1 is -1, which is then clamped to 0.
     */
    private int getDefaultIndex() {
        int index = getIndexByName(MainTab.anchor.getName());
        // 没配直播，默认显示最后一个
        if (index < 0) {
            if (null != tabs) {
                index = tabs.size() - 1;
            }
            if (index < 0) {
                index = 0;
            }

        }
        return index;
    }

    /**
     * All observers are tied to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    private void addLiveEventBusObserve() {
        //登录和退出时都执行红绿直播信息查询
        LiveEventBus.get("KEY_LOGIN_LOGOUT_CHANCE", String.class).observe(this, info -> {
            GreenAnchorFillerUtil.INSTANCE.httpGreenLiveQuery();
        });

        //监听横屏全屏
        LiveEventBus.get("KEY_MatchBGEvent1", MatchBGEvent1.class).observe(this, message -> {
            Logan.d(TAG, "openOrCloseBusObserver message:" + message);
            isFullScreen();
        });

        //监听用户登录
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, (Observer<UserInfo>) message -> {
            UmengUtil.loginEvent();
            Logan.d(TAG, "userLoginSuccessObserver message:" + message);
            PushManager.postJPRegistrationID();
            MissionManager.getInstance().check();
            LiveEventBus.get("KEY_LOGIN_LOGOUT_CHANCE").post("login");
        });
        //监听用户退出
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, (Observer<LogoutEvent>) message -> {
            UmengUtil.loginOutEvent();
            Logan.d(TAG, "userExitBeanObserver message:" + message);
            PushManager.postJPRegistrationID();
            LiveEventBus.get("KEY_LOGIN_LOGOUT_CHANCE").post("logout");
        });

        // After 300 ms the selector switches to the tab whose name equals the event type, but only
        // if that tab exists and is not already selected. A missing or unknown type leaves the tab
        // as it is. The try covers only the posting of the runnable, not its body.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).observe(this, (Observer<TaskIntegralEvent>) message -> {
            try {
                mainHandler.postDelayed(() -> {
                    if (message != null) {
                        int index = getIndexByName(message.type);
                        if (index >= 0 && index != selector.getCurrentSelected()) {
                            selector.setSelectItem(index);
                        }
                    }
                    ActivityHelper.finishAll(MainNewActivity.class);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The message is used as the live parameter. After 300 ms the anchor tab is selected if it
        // exists, and then the live screen is opened for it.
        LiveEventBus.get("KEY_MISSION_EVENT", String.class).observe(this, (Observer<String>) message -> {
            try {
                mainHandler.postDelayed(() -> {
                    int index = getIndexByName(MainTab.anchor.getName());
                    if (index >= 0 && index != selector.getCurrentSelected()) {
                        selector.setSelectItem(index);
                    }
                    ActivityHelper.finishAll(MainNewActivity.class);
                    LiveLauncher.toLiveActivity(this, new LiveParams(message));
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Null payloads are ignored in this observer and the next.
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).observe(this, new Observer<LiveParams>() {
            @Override
            public void onChanged(LiveParams liveParams) {
                if(liveParams==null)return;
                LiveLauncher.toLiveActivity(MainNewActivity.this,liveParams);
            }
        });
        LiveEventBus.get("KEY_START_LIVE_MATCH_DETAILACTIVITY", MatchLiveParams.class).observe(this, new Observer<MatchLiveParams>() {
            @Override
            public void onChanged(MatchLiveParams params) {
                if(params==null)return;
                LiveLauncher.toMatchLiveActivity(MainNewActivity.this,params);
            }
        });

        // Reports 0 even when no sensor helper was created.
        LiveEventBus.get("KEY_STOP_SENSOR", String.class).observe(this, message -> {
            mainVM.report(0);
            if (null != sensorManagerHelper) {
                sensorManagerHelper.stop();
            }

        });
    }

    @Override
    public void onBack() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调交由基础业务处理
        LiveEventBus.get("KEY_ON_ACTIVITY_RESULT_EVENT", OnActivityResultEvent.class)
                .post(new OnActivityResultEvent(requestCode, resultCode, data));
        if (Activity.RESULT_OK != resultCode)
            return;
        // The 20xx codes feed the user icon flow and the 21xx codes feed the authentication flow.
        // In both, type 2 is camera, type 1 is gallery with the picked uri and its resolved path,
        // and type 3 is crop. A gallery result with null data posts nothing.
        switch (requestCode) {
            case 2000://照相机返回
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class).post(new PhotoCameraUserIconBean(2, null, ""));
                break;
            case 2001://图库返回
                if (null != data) {
                    Uri uri = data.getData();
                    String url = PhotoUtils.INSTANCE.getImageAbsolutePath(MainNewActivity.this, uri);
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class).post(new PhotoCameraUserIconBean(1, uri, url));
                }
                break;
            case 2002://剪切返回
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class).post(new PhotoCameraUserIconBean(3, null, ""));
                break;
            case 2005://判断允许开启悬浮窗权限
                // The overlay permission is checked again after 500 ms, and a toast reports
                // success or failure.
                mainHandler.postDelayed(() -> {
                    if (SuspensionWindow.checkFloatPermission(MainNewActivity.this)) {
                        ToastUtils.showToast(AppUtils.getString(R.string.alert_permission_apply_success));
                    } else {
                        ToastUtils.showToast(AppUtils.getString(R.string.alert_permission_apply_fail));
                    }
                }, 500);
                break;
            case 2100://照相机返回
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class).post(new PhotoCameraUserAuthenticationBean(2, null, ""));
                break;
            case 2101://图库返回
                if (null != data) {
                    Uri uri = data.getData();
                    String url = PhotoUtils.INSTANCE.getImageAbsolutePath(MainNewActivity.this, uri);
                    LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class).post(new PhotoCameraUserAuthenticationBean(1, uri, url));
                }
                break;
            case 2102://剪切返回
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class).post(new PhotoCameraUserAuthenticationBean(3, null, ""));
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed runnables are removed before the handler is dropped, so none of them run
        // against a destroyed activity.
        if (null != mainHandler) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (null != sensorManagerHelper) {
            sensorManagerHelper.stop();
        }
        // The picture-in-picture, float window, video and front/back managers are cleared and
        // their listener is unregistered. This happens before super.onDestroy.
        PIPManager.getInstance().dismiss();
        FloatWindowManager.getInstance().clear();
        VideoPlayManager.getInstance().clear();
        FrontBackManager.getInstance().unregisterListener(this);
        FrontBackManager.getInstance().clear();
        OpenInstallUtils.getI().clearWake();
        ThreadManager.getThreadPollProxy().cancelRunningTask();

        super.onDestroy();
    }

    /**
     * Reads an invite of the form $$key$$ and ##room## or ##room-channel## from the clipboard. The
     * clipboard is cleared as soon as either marker is present, so it is consumed even if parsing
     * later fails. Example: x$$k9$$y##88-5## gives start 1+2=3 and end 5, so the key is k9. It
     * also gives start 8+2=10 and end 14, so the room part is 88-5, which becomes room 88 and
     * channel 5.
     */
    private void getTextFromClipboard() {
        String text = ClipboardUtil.getText(getBaseContext());
        if (TextUtils.isEmpty(text)) return;
        if (!(text.contains("$$") || text.contains("##"))) return;
        ClipboardUtil.clear(getBaseContext());
        // A missing or single marker makes the end index not greater than the start: a missing
        // marker gives indexOf -1 + 2 = 1 against lastIndexOf -1. The part then stays empty, and
        // the method returns at the empty check below.
        int startIndex1 = text.indexOf("$$") + 2;
        int endIndex1 = text.lastIndexOf("$$");
        String mSuKey = "";
        if (startIndex1 >= 0 && endIndex1 > startIndex1) {
            mSuKey = text.substring(startIndex1, endIndex1);
        }
        int startIndex2 = text.indexOf("##") + 2;
        int endIndex2 = text.lastIndexOf("##");
        String mRoomNumber = "";
        if (startIndex2 >= 0 && endIndex2 > startIndex2) {
            mRoomNumber = text.substring(startIndex2, endIndex2);
        }
        if(TextUtils.isEmpty(mRoomNumber) || TextUtils.isEmpty(mSuKey))return;
        // ##房间号##的两种情况 1.房间号-渠道号 2.房间号
        if (mRoomNumber.contains("-")) {
            String[] ns = mRoomNumber.split("-");
            if (ns.length > 0) {
                String roomNumber = ns[0];
                if (!TextUtils.isEmpty(roomNumber)) {
                    DouWordPromptActivity.start(this, roomNumber, mSuKey);
                }
            }

            // The first channel number seen is stored as the install channel and posted once,
            // guarded by SP_IS_LAUNCHED_BEFORE. The current channel is overwritten on every
            // change.
            if (ns.length > 1) {
                String channelNumber = ns[1];
                boolean launchedBefore = SpUtil.getBoolean("SP_IS_LAUNCHED_BEFORE");
                if (!launchedBefore) {
                    SpUtil.put("SP_IS_LAUNCHED_BEFORE", true);
                    SpUtil.put("SP_CHANNEL_NUM_FOR_INSTALL", channelNumber);
                    new MainHttpApi().postChannelNum(channelNumber);
                }
                if(channelNumber.equals(SpUtil.getString("SP_CHANNEL_NUM"))) return;
                SpUtil.put("SP_CHANNEL_NUM", channelNumber);
            }
        } else {
            if(!TextUtils.isEmpty(mRoomNumber))
            DouWordPromptActivity.start(this, mRoomNumber, mSuKey);
        }
    }

    @Override
    public void onFront() {
        // The clipboard is read again 500 ms after the app returns to the foreground.
        mainHandler.postDelayed(() -> {
            getTextFromClipboard();
        }, 500);
        String channelNumber = SpUtil.getString("SP_CHANNEL_NUM_FOR_INSTALL");
        // While an install channel is stored and SP_LAUNCH_POST_CHANNEL_SUCCESS is not set, the
        // channel is posted again on every return to the foreground.
        if (!TextUtils.isEmpty(channelNumber) && !SpUtil.getBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS")) {
            new MainHttpApi().postChannelNum(channelNumber);
        }
    }




    /**
     * 启动电竞快讯赛事定时任务
     */
    private void startESportTimerService() {
        // Runs on a fixed schedule with the value 5, and the counter steps by 5 per run. It posts
        // COMMON_TIMER_POST_20 when the counter is a multiple of 20 and COMMON_TIMER_POST_30 when
        // it is a multiple of 30, so at 60 both fire. The counter keeps rising while the app is in
        // the background, but nothing is posted then. When it reaches 305 it is reset to 0, so
        // counting restarts at 5.
        ThreadManager.getThreadPollProxy().executeFixTimeWork(new Runnable() {
            @Override
            public void run() {
                eSportTimeNum = eSportTimeNum + 5;
                if (!AppContext.isFrontRunning()) {
                    return;
                }
                if (eSportTimeNum % 20 == 0) {
                    LiveEventBus.get("COMMON_TIMER_POST_20", Boolean.class).post(true);
                }
                if (eSportTimeNum % 30 == 0) {
                    LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true);
                }
                if (eSportTimeNum > 300) {
                    eSportTimeNum = 0;
                }
            }
        }, 5L);
    }


    @Override
    public void applySkin() {
        // Rebuilds the tab adapter while keeping the selected tab, refreshes the bar colours and
        // broadcasts KEY_SKIN_CHANGE to other screens.
        settingSkin(true);
        changeStatusBarColor();
        LiveEventBus.get("KEY_SKIN_CHANGE").post("");
        try {
            // Only an anchor fragment at a position above 0 is told to reapply its skin. Any
            // exception from the lookup or the cast is caught and printed, so the skin change
            // itself still completes.
            int index = getIndexByName(MainTab.anchor.getName());
            if (index > 0) {
                ((AnchorHomeFragment) fragmentList.get(index)).applySkin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
