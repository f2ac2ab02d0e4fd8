/*
 * Runs a live-room screen for one anchor. initData asks PCLiveVM for the room detail, and
 * handlerSuccess copies it into the shared liveRoomParams, picks a stream URL through a
 * BaseLiveVideoManager, and builds the player, the fragments, the tabs and the bet area. bindEvent
 * wires the view-model LiveData and LiveEventBus keys to the player, the follow buttons, the danmu
 * and the definition switching; most keys carry the uuId suffix. initVM must run before initView,
 * because initView reads the screen width that initVM stores. In onPause the player may move into
 * a PIPManager small window, and onResume or a later startPlay takes it back by its vid key.
 */
package com.yb.ballworld.main.liveroom.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.AnchorVideoController;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.anchor.AnchorBackView;
import com.dueeeke.videocontroller.component.anchor.AnchorCompleteView;
import com.dueeeke.videocontroller.component.anchor.AnchorDanmuSettingView;
import com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView;
import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView;
import com.dueeeke.videocontroller.component.anchor.ResolutionPromptView;
import com.dueeeke.videocontroller.component.anchor.WatermarkView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.manager.PCLiveAnimationFragment;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.data.entity.LiveAd;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.cast.engine.DeviceListDialog;
import com.yb.ballworld.cast.engine.DlnaManager;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.data.bean.LiveVideo;
import com.yb.ballworld.common.data.bean.RangeL;
import com.yb.ballworld.common.dialog.InputTextMsgDialog;
import com.yb.ballworld.common.dialog.LiveFeedbackDialog;
import com.yb.ballworld.common.dialog.LiveReportListDialog;
import com.yb.ballworld.common.dialog.PromptDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.AttentionLiveManager;
import com.yb.ballworld.common.manager.BaseLiveVideoManager;
import com.yb.ballworld.common.manager.BlockUserManager;
import com.yb.ballworld.common.manager.LiveLoginManager;
import com.yb.ballworld.common.manager.LiveNetSpeedManager;
import com.yb.ballworld.common.manager.LiveVideoManager;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.VirtualLiveVideoManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.manager.levitation.LivePIPView;
import com.yb.ballworld.common.manager.levitation.PIPManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.utils.ButtonUtils;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.webview.LiveWebview;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.config.anchor.AnchorDetailConfig;
import com.yb.ballworld.config.api.CommonApi;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.liveroom.fragment.LiveChatFragment;
import com.yb.ballworld.main.liveroom.fragment.LiveMatchDetailFragment;
import com.yb.ballworld.main.liveroom.fragment.LiveOfflineFragment;
import com.yb.ballworld.main.liveroom.fragment.LivePrivateChatFragment;
import com.yb.ballworld.main.liveroom.vm.PCLiveVM;
import com.yb.ballworld.main.manager.LiveBetManager;
import com.yb.ballworld.main.ui.fragment.AnchorInfoNewFragment;
import com.yb.ballworld.main.widget.AnchorAdView;
import com.yb.ballworld.main.widget.LiveFollowLayout;
import com.yb.ballworld.main.widget.TextViewVertical;
import com.yb.ballworld.routerApi.IReportProvider;
import com.yb.ballworld.utils.TraficcUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields used here but not declared (params, uuId, liveRoomParams, providerMap, isCloneSelf,
 * onStartTime) are inherited from the BaseLiveActivity hierarchy. liveRoomParams is the state
 * shared with every child fragment and manager created here.
 */
public class PCLiveActivity extends BaseLiveActivity {

    /**
     * Key under which PIPManager stores and returns the player view; handlerSuccess builds it by
     * string concatenation, so anchor id "88" and record id "5" give "885".
     */
    private String vid;
    private FrameLayout videoContainer;
    private StandardVideoController standardVideoController;
    private AnchorLiveControlView liveControlView;//直播控制栏，含发送栏
    private AnchorTitleView titleView;
    private AnchorBackView backView;
    private AnchorCompleteView completeView;
    private MatchErrorView errorView;
    private MatchGestureView matchGestureView;
    private MatchPrepareView prepareView;
    private AnchorDanmuSettingView settingView;
    private ResolutionOptionsView resolutionOptionsView;
    private ResolutionPromptView resolutionPromptView;
    private AnchorAdView adView;
    private WatermarkView watermarkView;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FrameLayout layoutBet;
    private ShareSdkParamBean mShareSdkParamBean;
    /**
     * View model whose LiveData fields (liveData, playUrlData, timerData, followResultData and
     * others) are all observed in bindEvent; its results arrive asynchronously after the matching
     * request call.
     */
    private PCLiveVM mPresenter;
    /**
     * Set from data.canPlay() on each successful load and from the uuId-scoped live-status event;
     * it gates danmu display, the float window and what liveProvider reports.
     */
    private boolean isLiving;
    /**
     * Null until startPlay runs; startPlay and onResume may replace it with the view held by
     * PIPManager, so never cache it elsewhere.
     */
    private DanmukuVideoView videoView;
    private View statusView;
    private LiveFollowLayout layoutFollow;
    private ViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;
    private PlaceholderView placeholder;
    private LinearLayout layoutBetTitle;
    private ViewGroup videoLayoutParent;
    private ImageView liveImage;
    private ImageView ivLeftImage;
    private LiveNetSpeedManager netSpeedManager;
    protected AttentionLiveManager attentionManager;
    private LiveBetManager liveBetManager;
    private STCircleImageView stv_head;
    private TextView tv_anchor_nickName;
    /**
     * Set in onPause once the player is handed to PIPManager; destroyComponent then skips
     * releasing the view so the small window keeps playing after this screen is gone.
     */
    boolean isShowPIP;
    private IReportProvider reportProvider;
    private TextViewVertical textViewVertical;
    private TextView tvAnchorId;
    private List<LiveDetailEntityV4.RecommendAnchorBean> recordList;
    /**
     * Created in parseUrl and replaced on every successful load; a VirtualLiveVideoManager for
     * robot anchors, otherwise a LiveVideoManager. It maps definition names to play URLs and takes
     * the speed samples.
     */
    private BaseLiveVideoManager liveVideoManager;
    private InputTextMsgDialog inputDialog;
    /**
     * Last successful room detail; the bandwidth runnable reads its anchor, match and league ids
     * and skips reporting while it is null.
     */
    private LiveDetailEntityV4 detailEntityV4;
    /**
     * Page shown in a black web view over the player when the room is hidden; parseUrl falls back
     * to a local empty asset page if the server sends none.
     */
    private String animationUrl;
    /**
     * True when the detail's isHide is "1"; the player is then muted and masked, only the back
     * control is attached, and speed monitoring is not started.
     */
    private boolean isForbidden;
    /**
     * Set before finish() on a kick so enableFloatWindow returns false in the onPause that follows
     * and no small window opens.
     */
    private boolean isKickout;
    private LiveLoginManager liveLoginManager;
    /**
     * Received-bytes counter at the previous report; each report sends the difference from it and
     * then moves it forward.
     */
    private long lastBandwidth;

    /**
     * Registers liveProvider in providerMap under this screen's uuId and creates liveRoomParams
     * with the anchor id, uuId, a random user id and the screen width, which initView needs to
     * size the player.
     */
    @Override
    public void initVM() {
        mPresenter = getViewModel(PCLiveVM.class);
        // Held through a WeakReference, so the map entry alone does not keep the provider (and
        // this activity through it) alive.
        providerMap.put(uuId, new WeakReference<ILiveProvider>(liveProvider));
        liveRoomParams = new LiveRoomParams();
        liveRoomParams.setAnchorId(params.getAnchorId());
        liveRoomParams.setLiveUUID(uuId);
        liveRoomParams.setRandomUserId(mPresenter.getRandomId());
        liveRoomParams.setScreenWidth(ScreenUtils.getScreenWidth(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_details;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_" + uuId, Boolean.class).post(isLandscape);
    }

    @Override
    protected void initView() {
        inputDialog = new InputTextMsgDialog(this);
        attentionManager = new AttentionLiveManager(mContext,getSupportFragmentManager(),this);
        liveLoginManager = new LiveLoginManager(this, getSupportFragmentManager());
        // This listener is also the one the resolution menu and the speed-based auto switch call,
        // so all three routes change definition the same way.
        liveLoginManager.setDefinitionChangeListener(definitionChangeListener);

        netSpeedManager = new LiveNetSpeedManager();
        netSpeedManager.setSpeedEvent(speedEvent);
        videoLayoutParent = findViewById(R.id.ll_live_video_container);
        ivLeftImage = findViewById(R.id.ivLeftImage);
        placeholder = findViewById(R.id.placeholder);
        liveImage = findViewById(R.id.liveImage);
        slidingTabLayout = findViewById(R.id.slidingTabLayout);
        layoutFollow = findViewById(R.id.layout_follow_view);
        viewPager = findViewById(R.id.viewPager);
        statusView = findViewById(R.id.statusView);
        initVideoController();
        videoContainer = findView(R.id.fl_live_video_container);
        layoutBetTitle = findView(R.id.layout_bet_title);
        layoutBet = findView(R.id.layout_live_bet);
        stv_head = findView(R.id.stv_head);
        tv_anchor_nickName = findView(R.id.tv_anchor_nickName);
        //根据状态栏高度，重新布局
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        // The spacer takes the status bar height so the content below it starts under the status
        // bar rather than behind it.
        layoutParams.height = getStatusHeight();
        statusView.setLayoutParams(layoutParams);

        //根据屏幕宽度，设置视频高度
        int videoHeight = (int) (liveRoomParams.getScreenWidth() * 9 / 16f);
        liveRoomParams.setVideoHeight(videoHeight);
        ViewGroup.LayoutParams layoutParams1 = videoLayoutParent.getLayoutParams();
        layoutParams1.height = videoHeight;
        videoLayoutParent.setLayoutParams(layoutParams1);
        textViewVertical = findViewById(R.id.textViewVertical);
        tvAnchorId = findViewById(R.id.tv_anchor_id);

        // The cast SDK is set up here so the cast button and the device dialog work before any
        // stream starts.
        DlnaManager.getInstance().initLeboSdk(this);// 初始化投屏SDK
        layoutFollow.setWhiteStyle();
    }

    /**
     * Writes "ID:" plus the stb value, and a formatted hot count into the control bar while the
     * player is visible. Counts above 10000 are shown in units of 万 with two decimals: "123456"
     * divided by 10000 with HALF_UP rounding gives 12.35, shown as "12.35万". Exactly 10000 is
     * shown as is.
     */
    public void updateText(LiveDetailEntityV4 data) {
        if (tvAnchorId != null && liveRoomParams != null) {
            tvAnchorId.setText("ID:" + liveRoomParams.getStb());
        }
        if (videoView != null && videoView.getVisibility() == View.VISIBLE && liveControlView != null) {
            try {
                String hotCountText = data.getHotCount();
                // Empty or null text counts as zero so the BigDecimal parse below does not fail;
                // non-numeric text still throws and is caught, leaving the old text in place.
                if (TextUtils.isEmpty(hotCountText)) {
                    hotCountText = "0";
                }

                BigDecimal hotCount = new BigDecimal(hotCountText);
                if (hotCount.intValue() > 10000) {
                    BigDecimal hotCountInWan = hotCount.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP);// 包留两位小数
                    liveControlView.getFollowCountView().setText(hotCountInWan.floatValue() + "万");
                } else {
                    liveControlView.getFollowCountView().setText((data.getHotCount() != null ? data.getHotCount() : "" + "0"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void bindEvent() {
        // A success hides the loader and runs the whole room setup; a failure shows the error page
        // and closes any small window, since there is no room to return to.
        mPresenter.liveData.observe(this, result -> {
            if (result.isSuccessed()) {
                hidePageLoading();
                handlerSuccess(result.getData());
            } else {
                hidePageLoading();
                showPageError(result.getErrorMsg());
                PIPManager.getInstance().dismiss();
            }
        });
        // Retry reruns the full load, which calls handlerSuccess again and rebuilds the fragments
        // and managers.
        setPageErrorRetryListener(v -> {
            initData();
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String stringTag = "";
                if (titles != null && titles.size() > position) {
                    stringTag = titles.get(position);
                }
                LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + uuId, String.class).post(DefaultV.stringV(stringTag));
            }
        });

        LiveEventBus.get("event_danma" + uuId, ChatMsgBody.class).observe(this, msgBody -> {
            // Danmu are dropped while the room is not live or when the message has no content.
            if (!isLiving || msgBody == null || TextUtils.isEmpty(msgBody.getContent())) {
                return;
            }
            String charSequence;
            // Link messages have their ** markers removed. Other messages have the &nbsp; entities
            // removed.
            if ("1".equals(msgBody.getIsLink())) {
                charSequence = DefaultV.stringV(msgBody.getContent());
                if (charSequence.contains("**")) {
                    charSequence = charSequence.replace("**", "");
                }
            } else {
                charSequence = msgBody.getContent();
                if (charSequence.contains("&nbsp;")) {
                    // replaceAll takes a regex, but "&nbsp;" contains no regex metacharacters, so
                    // it removes the literal text just like replace.
                    charSequence = charSequence.replaceAll("&nbsp;", "");
                }
            }

            // 普通弹幕
            if (msgBody.getMsgType() == 0) {
                String txtColor = msgBody.getContentColor();

                //转换色值
                int color = Color.WHITE;
                if (!TextUtils.isEmpty(txtColor) && !"#32343a".equalsIgnoreCase(txtColor) && !"#ff32343a".equalsIgnoreCase(txtColor)) {
                    try {
                        // parseColor throws on malformed text such as "red1"; the exception is
                        // caught and the text stays white.
                        color = Color.parseColor(txtColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                    videoView.addDanmu(charSequence, color);
                }

            } else if (msgBody.getMsgType() == 11) { //自定义背景的气泡弹幕
                //获取背景图
                String finalCharSequence = charSequence;
                mPresenter.createBubbleDanmuBitmap(msgBody.getLeftUrl(), msgBody.getCenterUrl(), msgBody.getRightUrl(), result -> {

                            // The bitmaps may arrive after the screen is closing, so the result is
                            // dropped rather than added to a released player.
                            if (isFinishing()) {
                                return;
                            }

                            if (result != null && result.size() == 3) {
                                if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                                    videoView.addBubbleDanma(finalCharSequence, result.get(0), result.get(1), result.get(2));
                                }
                            }
                        }
                );
            }
        });

        ivLeftImage.setOnClickListener(v -> onBackPressed());
        // The more button opens the block and report menu for logged-in users and sends everyone
        // else to login.
        titleView.getMoreView().setOnClickListener(v -> {
            boolean isLogin = LoginManager.isLogin();
            if (isLogin) {
                showLiveFeedBack();
            } else {
                NavigationUtils.toLogin(this);
            }
        });
        backView.setOnBackClickListener(v -> onBackPressed());
        // The view's selected state is taken as the current follow state, so a selected button
        // unfollows; onFollowStateChanged keeps it in sync with the server result. Tapping your
        // own room does nothing.
        titleView.getFollowView().setOnClickListener(v -> {
            boolean isLogin = LoginManager.isLogin();
            if (!isLogin) {
                NavigationUtils.toLogin(this);
                return;
            }
            //是否是主播自己
            if (PCLiveVM.isSelf(liveRoomParams.getAnchorUserId())) {
                return;
            }
            boolean isFollow = v.isSelected();
            if (isFollow) {
                mPresenter.unFollow(liveRoomParams.getAnchorUserId());
            } else {
                mPresenter.follow(liveRoomParams.getAnchorUserId());
            }
        });
        titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
            // lastTime belongs to this listener instance and drops taps less than 800 ms apart, so
            // a double tap cannot open two dialogs.
            private long lastTime;

            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastTime < 800) {
                    return;
                }
                lastTime = System.currentTimeMillis();
                // Leaves full screen first so the dialog below shows over the normal layout.
                stopFullScreen();
                // Selected means a cast session exists for this room (set in startPlay and by the
                // cast-state event), so the tap offers to stop it; otherwise it offers devices for
                // the current stream URL.
                if (titleView.getShareSreenView().isSelected()) {// 已连接状态
                    ChoiceDialog dialog = new ChoiceDialog(PCLiveActivity.this, "关闭投屏?");
                    dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void sure() {
                            dialog.dismiss();
                            DlnaManager.getInstance().stopPlay();
                        }
                    });
                    dialog.show();
                } else {
                    if (videoView != null) {
                        String url = videoView.getmUrl();
                        showDeviceListDialog(url);
                    }
                }
            }
        });

        if (inputDialog != null) {
            // Text typed in the input dialog is only posted to the bus; another listener sends it
            // to the chat.
            inputDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).post(msg);
                }
            });
        }

        // Emoji and keyboard buttons both reopen the same dialog, passing false or true to show;
        // an open dialog is dismissed first so it reopens in the requested mode.
        liveControlView.setOnEmojiBtListener(v -> {
            try {
                if (inputDialog != null) {
                    if (inputDialog.isShowing()) {
                        inputDialog.dismiss();
                    }
                    inputDialog.show(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        liveControlView.setOnKeyboardListner(v -> {
            try {
                if (inputDialog != null) {
                    if (inputDialog.isShowing()) {
                        inputDialog.dismiss();
                    }
                    inputDialog.show(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        liveControlView.setOnScreenOrientationListener((isFullScreen) -> {
            screenChange(isFullScreen);
        });

        mPresenter.onlineCountData.observe(this, result -> {
            // Online counts are forwarded only while the player is visible; a failed or null
            // result is ignored.
            try {
                if (result == null || !result.isSuccessed()) {
                    return;
                }
                if (videoView != null && videoView.getVisibility() == View.VISIBLE && liveControlView != null) {
                    LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).post(result.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Result of getVideoPlayUrl, requested by parseUrl for robot anchors. A non-empty URL is
        // added to the manager, and playback then starts from the manager's default URL with the
        // Referer header; an empty URL still starts the default one.
        mPresenter.playUrlData.observe(this, result -> {
            if (result == null || liveVideoManager == null) {
                return;
            }
            String playUrl = result.getData();
            if (!TextUtils.isEmpty(playUrl)) {
                liveVideoManager.addUrl(playUrl);
            }
            Map<String, String> header = new HashMap<>();
            header.put("Referer", DomainCacheManager.getInstance().getVideoPlayUrl());
            startPlay(liveVideoManager.getDefaultPlayUrl(),header);
        });
        LiveEventBus.get("KEY__LIVE_STATUS__" + uuId, Boolean.class).observe(this, isLive -> {
            // When the room goes offline, the timer, speed monitoring, full screen, rotation and
            // player are all stopped; going live again is not handled here.
            try {
                isLiving = isLive;
                if (!isLiving) {
                    ivLeftImage.setVisibility(View.VISIBLE);
                    liveLoginManager.onLiveStateChange(isLive);
                    mPresenter.stopTimer();
                    if (netSpeedManager!=null){
                        netSpeedManager.stop();
                        netSpeedManager.setSpeedEvent(null);
                    }
                    if (null != videoView) {
                        //停止全屏
                        stopFullScreen();
                        if (standardVideoController != null) {
                            standardVideoController.setEnableOrientation(false);
                        }
                        videoView.pause();
                        videoView.release();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + uuId, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setTitle(title);
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            // isKickout is set before finish() so the onPause that follows opens no small window.
            @Override
            public void onChanged(Boolean aBoolean) {
                showToastMsgShort("您已被踢出房间");
                isKickout = true;
                finish();
            }
        });

        resolutionOptionsView.setOnDefinitionClickListener(new ResolutionOptionsView.OnDefinitionClickListener() {
            // Guests get a toast and false; logged-in users go through the shared listener with
            // source 1, whose boolean result tells the menu whether the stream switched.
            @Override
            public boolean onChangeDefinition(String definition) {
                if (!LoginManager.isLogin()) {
                    ToastUtils.showToast("请登录后设置分辨率");
                } else {
                    if (definitionChangeListener != null) {
                        return definitionChangeListener.onChange(definition, 1);
                    }
                }
                return false;
            }
        });
        mPresenter.timerData.observe(this, new Observer<LiveDataResult<Long>>() {
            @Override
            public void onChanged(LiveDataResult<Long> result) {
                // Timer ticks arrive as a running count: every 30th tick reports online time as
                // the count times 1000 (tick 90 sends 90000), and every 60th tick also fetches the
                // online count, so tick 60 does both.
                Long data = result.getData();
                Logan.i("0xLiveTimer", "time=" + data);
                if (data % 30 == 0) {
                    Logan.i("0xLiveTimer", "执行每30秒上报");
                    mPresenter.getOnlineTime(PCLiveActivity.this.params.getAnchorId(), data * 1000);
                }
                // The online count request is skipped while the player is hidden, matching the
                // visibility check in the onlineCountData observer.
                if (data%60==0){//每60秒请求一次在线人数
                    if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                        mPresenter.getOnlineCount(PCLiveActivity.this.liveRoomParams.getRoomId());
                    }
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x" + uuId, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer screenNum) {
                stopFullScreen();
            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            // After login the wealth, the follow state and the login manager are refreshed,
            // because each was loaded for a guest.
            @Override
            public void onChanged(UserInfo userInfo) {
                mPresenter.refreshWealth();
                mPresenter.getFollowState(params.getAnchorId());
                if (liveLoginManager!=null){
                    liveLoginManager.onLoginStateChange(true);
                }
            }
        });

        mPresenter.followStateData.observe(this, result -> {
            // Only a confirmed follow is broadcast; a false or failed result posts nothing,
            // leaving the state set by handlerSuccess.
            if (result.isSuccessed()) {
                boolean isFollow = result.getData();
                if (isFollow){
                    FollowState.postFollowChangeEvent(true, liveRoomParams.getAnchorUserId());
                }
            }
        });

        mPresenter.followResultData.observe(this, result -> {
            // A successful follow or unfollow shows a toast, stops the follow-prompt timer when
            // following, and broadcasts the change; the UI itself is updated by the broadcast
            // handler below, not here.
            if (result.isSuccessed()) {
                boolean isFollow = result.getData();
                if (isFollow) {
                    showToastMsgLong("关注成功");
                }else {
                    showToastMsgLong("已取消");
                }
                if (isFollow) attentionManager.closeTime();
                FollowState.postFollowChangeEvent(isFollow, liveRoomParams.getAnchorUserId());
            } else {
                showToastMsgLong(result.getErrorMsg());
            }
        });

        FollowState.registerFollowChangeEvent(this, event -> {
            // Change events from any screen are applied only when they name this room's anchor
            // user.
            if (event != null) {
                    String anchorId = event.getUserId();
                    if (liveRoomParams.getAnchorUserId().equals(anchorId)){
                        onFollowStateChanged(event.isFollow(), event.getUserId());
                    }
            }
        });

        attentionManager.setShowListener(new AttentionLiveManager.OnDialogShowType() {
            @Override
            public void currentType(boolean showing) {
                LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW",Boolean.class).post(showing);
            }
        });

        // Following from the prompt dialog dismisses it first, then takes the same path as the
        // follow bar.
        attentionManager.addAttentionListener( (view)->{
            attentionManager.onDismiss();
            followAction();
        });

        layoutFollow.setOnClickListener((view) -> {
            // Taps on the follow bar inside the fast-double-click window are ignored, so one click
            // sends one follow request.
            if (ButtonUtils.isFastDoubleClick(view.getId())) {
                return;
            }
            followAction();
        });

        LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            // Any ad-state change refetches the ad; the posted value itself is not read.
            @Override
            public void onChanged(Boolean show) {
                mPresenter.getLiveAd(liveRoomParams.getAnchorId());
            }
        });
        mPresenter.adData.observe(this, new Observer<LiveDataResult<LiveAd>>() {
            @Override
            public void onChanged(LiveDataResult<LiveAd> result) {
                if (result.isSuccessed()) {
                    if (adView != null) {
                        adView.setAd(result.getData());
                    }
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            // Opens a fresh live screen for the same anchor with flag 131072 rather than reloading
            // this one.
            @Override
            public void onChanged(Boolean value) {
                LiveParams params = new LiveParams();
                params.setAnchorId(PCLiveActivity.this.params.getAnchorId());
                params.setFlag(131072);
                LiveLauncher.toLiveActivity(PCLiveActivity.this, params);
            }
        });
        LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                errorView.replay();
            }
        });

        LiveEventBus.get("key_cast_connect_state", Boolean.class).observe(this, new Observer<Boolean>() {
            // Keeps the cast button's selected state, which the click handler reads as
            // "connected", in step with the cast engine.
            @Override
            public void onChanged(Boolean value) {
                if (titleView != null && titleView.getShareSreenView() != null) {
                    titleView.getShareSreenView().setSelected(value);
                }
            }
        });
        mPresenter.addBlock.observe(this, new Observer<LiveDataResult<String>>() {
            // Both loaders are hidden whatever the outcome; only success stores the block,
            // broadcasts the anchor id and closes the room.
            @Override
            public void onChanged(LiveDataResult<String> result) {
                hidePageLoading();
                hideDialogLoading();
                if (result.isSuccessed()) {
                    ToastUtils.showToast("屏蔽主播成功");
                    BlockUserManager.getInstance().saveUser(liveRoomParams.getAnchorId(), false);
                    LiveEventBus.get("key_block_anchor_live_room", String.class).post(liveRoomParams.getAnchorId());
                    finish();
                }
            }
        });
    }


    /**
     * Adds the offline, optional match and animation fragments to fixed containers, then builds
     * the tabs. The match fragment needs the score-data switch and a match id other than empty or
     * "0". handlerSuccess calls this on every successful load, and addFragment replaces any
     * fragment with the same tag, so retries do not stack copies.
     */
    private void initFragments() {
        LiveOfflineFragment liveOfflineFragment = LiveOfflineFragment.newInstance(liveRoomParams);
        addFragment(liveOfflineFragment, R.id.layout_live_offline, LiveOfflineFragment.class.getName());

        if (AnchorDetailConfig.isShowScoreDataBtn()) {
            String matchId = liveRoomParams.getMatchId();
            if (!TextUtils.isEmpty(matchId) && !"0".equals(matchId)) {
                LiveMatchDetailFragment liveMatchFragment = LiveMatchDetailFragment.newInstance(liveRoomParams);
                addFragment(liveMatchFragment, R.id.layout_live_match, LiveMatchDetailFragment.class.getName());
            }
        }

        PCLiveAnimationFragment liveAnimationFragment = PCLiveAnimationFragment.newInstance(liveRoomParams);
        addFragment(liveAnimationFragment, R.id.layout_live_animation, PCLiveAnimationFragment.class.getName());
        initTab();
    }

    private void initTab() {
        // Both lists are rebuilt from scratch so a reload does not duplicate tabs; titles and
        // fragments must stay index-aligned for the adapter and selectTab.
        titles.clear();
        fragments.clear();
        if (AnchorDetailConfig.isShowChatFragment()) {
            titles.add("聊天");
            fragments.add(LiveChatFragment.newInstance(liveRoomParams));
        }
        if (AnchorDetailConfig.isShowLivePrivateChat()) {
            titles.add("私聊");
            fragments.add(LivePrivateChatFragment.newInstance(AnchorDetailConfig.getPrivateLink()));
        }
        // The anchor tab is always added, so there is at least one page.
        titles.add("主播");
        fragments.add(AnchorInfoNewFragment.newInstance(liveRoomParams.getAnchorUserId(), this.params.getAnchorId()));
        if (AnchorDetailConfig.isShowMaterial()) {
            titles.add("有料");

            MaterialParams params = new MaterialParams();
            params.setMatchId(liveRoomParams.getMatchId());
            params.setAnchorUserId(liveRoomParams.getAnchorUserId());
            params.setType(1);
            // The material fragment is created through the router path and cast to BaseFragment
            // for the adapter.
            fragments.add((BaseFragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment").withSerializable("params", params).navigation());
        }
        CommonFragmentStateAdapter fragmentStateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentStateAdapter);
        // The limit keeps every page alive, for example 4 tabs give 3; with a single tab the value
        // 0 is raised to ViewPager's minimum of 1.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        slidingTabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        //居中对齐
        ((LinearLayout) slidingTabLayout.getChildAt(0)).setGravity(Gravity.CENTER);

        /* 选中指定fragment */
        selectTab(this.params.getTabName());
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getLiveInfo(params.getAnchorId());
        if (LoginManager.isLogin()) {
            mPresenter.refreshWealth();
        }
    }

    private void handlerSuccess(LiveDetailEntityV4 data) {
        // liveRoomParams is filled before anything else because the follow logic, the player, the
        // fragments and the bet manager created below all read it.
        detailEntityV4 = data;
        recordList = data.getNoPlayRecommendList();
        liveRoomParams.setChatId(data.getChatId());
        liveRoomParams.setRoomId(data.getRoomId());
        liveRoomParams.setRoomRecordId("" + data.getRoomRecordId());
        liveRoomParams.setRoomNotice(data.getRoomDesc());
        liveRoomParams.setMatchId(data.getMatchId());
        liveRoomParams.setShowImType(data.getShowImType());
        liveRoomParams.setTitle(data.getLiveTitle());
        liveRoomParams.setTest(data.isTest());
        liveRoomParams.setStb(data.getStb());
        if (data.getAnchorDetail() != null) {
            ImgLoadUtil.loadOriginAvatar2(mContext, data.getAnchorDetail().getHeadImageUrl(), stv_head);
        }

        String anchorName = "";
        if (data.getAnchorDetail() != null) {
            anchorName = data.getAnchorDetail().getNickname();
        }
        // Nicknames over five characters are cut to five plus "...": "ABCDEFG" becomes "ABCDE...",
        // while a five-character name is shown unchanged.
        if (!TextUtils.isEmpty(anchorName) && anchorName.length() > 5) {
            anchorName = anchorName.substring(0, 5) + "...";
        }
        tv_anchor_nickName.setText(anchorName);

        //设置主播相关信息
        LiveDetailEntityV4.AnchorDetailBean anchorDetail = data.getAnchorDetail();
        if (anchorDetail != null) {
            liveRoomParams.setAnchorUserId(anchorDetail.getUserId());
            liveRoomParams.setAnchorLevelUrl(anchorDetail.getLevelImg());
            liveRoomParams.setAnchorHeadUrl(anchorDetail.getHeadImageUrl());
            liveRoomParams.setAnchorName(anchorDetail.getNickname());
        }
        // The room id falls back to the anchor detail's room id when the top-level one is empty.
        if (TextUtils.isEmpty(liveRoomParams.getRoomId()) && anchorDetail != null) {
            liveRoomParams.setRoomId(anchorDetail.getRoomId());
        }
        //判断是否关注主播

        boolean isFollow = anchorDetail != null && StringParser.toInt(anchorDetail.getFansType()) == 1;
        long Fans = anchorDetail != null ? StringParser.toLong(anchorDetail.getFans()) : 0L;
        layoutFollow.setLastFollowState(isFollow);
        layoutFollow.setFansCount(Fans);
        onFollowStateChanged(isFollow, liveRoomParams.getAnchorUserId());

        //显示关注提示
        if (!isFollow && LoginManager.isLogin() && !PCLiveVM.isSelf(liveRoomParams.getAnchorUserId()) ) {
            attentionManager.setAnchorData(liveRoomParams.getAnchorName(),liveRoomParams.getAnchorHeadUrl(),liveRoomParams.getAnchorLevelUrl());
            attentionManager.addFromType(params.getFrom());
            attentionManager.startTime();
        }

        isLiving = data.canPlay();
        // The same anchor and record ids give the same vid, which lets startPlay and onResume find
        // a small-window player for this room.
        vid = liveRoomParams.getAnchorId() + liveRoomParams.getRoomRecordId();

        if (isLiving) {
            parseUrl(data);

            titleView.setTitle(data.getLiveTitle());
            loadImage(liveRoomParams.getAnchorHeadUrl(), DisplayUtil.dip2px(36), DisplayUtil.dip2px(36), titleView.getIvAnchor());
            titleView.getAnchorNameView().setText(liveRoomParams.getAnchorName());
            // A null hot count or the text "null" shows "0"; updateText below replaces it with the
            // formatted count.
            liveControlView.getFollowCountView().setText((data.getHotCount() != null && !data.getHotCount().equals("null") ? data.getHotCount() : "" + "0"));
            ivLeftImage.setVisibility(View.GONE);
            liveImage.setVisibility(View.GONE);
            mPresenter.startTimer();

            mPresenter.getLiveAd(liveRoomParams.getAnchorId());

            mShareSdkParamBean = mPresenter.getShareBean(data,liveRoomParams);
        } else {
            // In an offline room any small window is closed, since it would hold a stale stream.
            PIPManager.getInstance().dismiss();
        }
        initFragments();
        // A new bet manager is created on each successful load with the current layouts and
        // parameters.
        liveBetManager = new LiveBetManager();
        liveBetManager.init(this, mPresenter, liveRoomParams, layoutBetTitle, layoutBet);
        updateText(data);

        // Restarts or cancels periodic bandwidth reporting according to the stored switch and
        // interval.
        initBandwidthReport();
    }

    /**
     * Chooses the stream URL and starts it. Robot anchors use the virtual manager: when
     * hasHighVideo is "2" and a vid exists, the URL is fetched and playback starts in the
     * playUrlData observer, otherwise it starts now with a Referer header. Other anchors start
     * without headers, guests on "高清" with "原画质" as fallback, logged-in users on "原画质".
     */
    private void parseUrl(LiveDetailEntityV4 data) {
        isForbidden = "1".equals(data.getIsHide());
        animationUrl = data.getAnimUrl();

        if (TextUtils.isEmpty(animationUrl)) {
            animationUrl = "file:///android_asset/empty_page.html";
        }
        String url = data.getPlayAddr();
        String isRobot = data.getAnchorDetail().getIsRobot();
        if ("1".equals(isRobot)){
            liveVideoManager = new VirtualLiveVideoManager();
            liveVideoManager.initUrl(url);
            String vid = data.getVid();
            if ("2".equals(data.getHasHighVideo()) && !TextUtils.isEmpty(vid)){
                mPresenter.getVideoPlayUrl(vid);
            }else {
                Map<String, String> header = new HashMap<>();
                header.put("Referer", DomainCacheManager.getInstance().getVideoPlayUrl());
                startPlay(liveVideoManager.getDefaultPlayUrl(), header);
            }
        }else {
            liveVideoManager = new LiveVideoManager();
            liveVideoManager.initUrl(url);
            String defaultPlayUrl ;
            if (!LoginManager.isLogin()){
                defaultPlayUrl = liveVideoManager.getPlayUrl("高清");
                if (TextUtils.isEmpty(defaultPlayUrl)){
                    defaultPlayUrl = liveVideoManager.getPlayUrl("原画质");
                }

            }else {
                defaultPlayUrl = liveVideoManager.getPlayUrl("原画质");
            }
            startPlay(defaultPlayUrl, null);
        }
    }

    private void startPlay(String playUrl,Map<String , String> headers) {
        // Attaches the player and starts or continues it. When the screen came from the small
        // window (from 100) and PIPManager still holds this vid's view, that view is reused with
        // its state copied into the controller; otherwise a new view is created.
        playUrl = DefaultV.stringV(playUrl);
        standardVideoController.setEnableOrientation(true);
        if (params.getFrom() == 100 && PIPManager.getInstance().isShowing() && PIPManager.getInstance().getVideoView(vid) != null) {
            // Dismissing with false keeps the player alive so it can be moved back into this
            // screen instead of being torn down.
            PIPManager.getInstance().dismiss(false);
            videoView = (DanmukuVideoView) PIPManager.getInstance().getVideoView(vid);
            if (isForbidden) {
                videoView.setMute(true);
            } else {
                videoView.setMute(false);
            }

            addVideoController(videoView);
            // Copying both states lets the controller show the reused player's current status
            // instead of its initial one.
            standardVideoController.setPlayerState(videoView.getCurrentPlayerState());
            standardVideoController.setPlayState(videoView.getCurrentPlayState());
            addView(videoContainer, videoView);
        } else {
            PIPManager.getInstance().dismiss();
            // The new player uses the application context; this same view may later be handed to
            // PIPManager in onPause.
            videoView = new DanmukuVideoView(AppContext.getAppContext());
            videoView.setDefinitionName(liveVideoManager.getDefinition(playUrl));
            videoView.setUrl(playUrl, headers);
            addVideoController(videoView);

            if (isForbidden) {
                LiveWebview liveWebview = new LiveWebview(AppContext.getAppContext());
                liveWebview.setBackgroundColor(Color.BLACK);
                liveWebview.loadUrl(animationUrl);
                // A hidden room plays behind a black web view showing animationUrl, and the player
                // is muted after start.
                videoView.addMask(liveWebview);
            }
            addView(videoContainer, videoView);
            videoView.start();
            if (isForbidden) {
                videoView.setMute(true);
            }
        }
        // Entering full screen is done only for the from-100 path with the full-screen option set.
        if (params.getFrom() == 100 && params.isOpenFullScreen()) {
            startFullScreen();
        }

        if (resolutionOptionsView != null && liveLoginManager!=null && videoView!=null){
            // The menu gets the manager's definition names and the player's current one, so the
            // check mark matches what plays.
            resolutionOptionsView.setResolutionList(liveVideoManager.getDefinitionNameList());
            resolutionOptionsView.setCurrentDefinition(videoView.getDefinitionName());
        }

        // Speed sampling, which drives auto definition, runs only for a visible stream.
        if (netSpeedManager!=null && videoView!=null && !isForbidden){
            netSpeedManager.start();
        }
        if (titleView != null && titleView.getShareSreenView() != null) {
            // Any request headers, as on the robot path, hide the cast button; its selected state
            // shows whether a cast session exists for this room id.
            if (headers != null && !headers.isEmpty()){
                titleView.getShareSreenView().setVisibility(View.GONE);
            }
            boolean isShareScreenStatus = DlnaManager.getInstance().isConnect() && DlnaManager.getInstance().isSameTagId(liveRoomParams.getRoomId());
            titleView.getShareSreenView().setSelected(isShareScreenStatus);
        }

        // Guests get the login-manager timer; logged-in users skip it.
        if (!LoginManager.isLogin() && liveLoginManager!=null){
            liveLoginManager.startTimer();
        }
    }




    /**
     * Never changed, so initVideoController always hides the cast button.
     */
    private boolean isHideToupingButton = true;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // The currentTime > onStartTime check skips the guard if the clock reads earlier than the
        // start time.
        if (currentTime > onStartTime && currentTime - onStartTime < 600L) {
            return;
        }
        if (null != videoView && videoView.isFullScreen()) {
            stopFullScreen();
            return;
        }
        boolean floatPromptShown = SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT");
        if (!floatPromptShown && !FloatWindowManager.getInstance().checkPermission(this)) {
            PromptDialog promptDialog = new PromptDialog()
                    .setTitle("开启悬浮窗权限可使用\n小屏播放功能")
                    .setConfirmText("去设置")
                    .setCancelText("我知道了")
                    .setConfirmClickListener(() -> {
                        FloatWindowManager.getInstance().applyPermission(getContext());
                    });
            promptDialog.setOnDismissListener(() -> SpUtil.put("SP_LIVE_FLOAT_WINDOW_PROMPT", true));
            promptDialog.showDialog(getSupportFragmentManager());
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops the bandwidth runnable, which would otherwise keep
        // reposting itself after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        try {
            // destroyComponent runs inside try so the cast engine is still shut down if any step
            // throws.
            destroyComponent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DlnaManager.getInstance().onDestroy();
    }

    private void destroyComponent() {
        // Stops the timers, dialogs and managers and releases the player. The player is kept when
        // it moved to the small window, and the controller is reset and nulled so later
        // full-screen calls find it null and do nothing.
        UmengUtil.pageEvent(mContext, liveRoomParams.getMatchId(), 0, "live");
        //取消计时器
        mPresenter.stopTimer();

        if (liveLoginManager!=null){
            liveLoginManager.onDestroy();
        }
        if (netSpeedManager!=null){
            netSpeedManager.stop();
            netSpeedManager.setSpeedEvent(null);
        }
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        if (videoView != null && !isShowPIP) {
            videoView.release();
        }
        if (liveBetManager != null) {
            liveBetManager.clear();
        }
        if (standardVideoController != null) {
            standardVideoController.reset();
            standardVideoController = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ViewUtils.INSTANCE.isVisible(videoView)) {
            videoView.release();
            if (PIPManager.getInstance().isShowing()) {
                PIPManager.getInstance().dismiss(false);
                videoView = (DanmukuVideoView) PIPManager.getInstance().getVideoView(vid);
                videoView.setVideoController(standardVideoController);
                addView(videoContainer, videoView);
            } else {
                if (videoView != null) {
                    videoView.setVideoController(standardVideoController);
                    addView(videoContainer, videoView);
                }
            }
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ViewUtils.INSTANCE.isVisible(videoView)) {
            if (standardVideoController != null && videoView != null && videoView.isFullScreen()) {
                standardVideoController.toggleFullScreen(this);
            }

            if (videoView != null) {
                if (!enableFloatWindow() || videoView.isFullScreen()) {
                    videoView.pause();
                }
            }
        }
        if (enableFloatWindow() && videoView != null && !videoView.isFullScreen()) {//直播才能开小屏
            LivePIPController pipController = new LivePIPController(AppUtils.getApplication());
            pipController.disableOrientation();
            LivePIPView pipView = new LivePIPView(AppUtils.getApplication());
            pipView.setAnchorId(params.getAnchorId());
            pipController.addControlComponent(pipView);
            videoView.setVideoController(pipController);
            videoView.clearDanmuOnScreen();
            PIPManager.getInstance().show(vid, videoView);
            isShowPIP = true;
        }
    }

    /**
     * An empty stream URL shows a toast instead of the device list; otherwise the dialog gets the
     * URL and the room id, the same id startPlay compares for the cast state.
     */
    private void showDeviceListDialog(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            DeviceListDialog dlg = new DeviceListDialog().setVideoUrl(videoUrl, liveRoomParams.getRoomId());
            dlg.showDialog(getSupportFragmentManager());
        } else {
            ToastUtils.showToast(R.string.main_not_get_video_url);
        }
    }

    private void screenChange(boolean fullScreen) {
        // Leaving full screen closes the input dialog; entering it changes nothing.
        if (!fullScreen) {
            if (inputDialog != null && inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
        }
    }

    private boolean enableFloatWindow() {
        // The small window needs a live room, a screen that is not a clone, no kick-out, and the
        // float-window permission.
        return isLiving && !isCloneSelf && !isKickout && FloatWindowManager.getInstance().isFloatWindowAvailable(getBaseContext());
    }

    private LiveNetSpeedManager.SpeedEvent speedEvent = new LiveNetSpeedManager.SpeedEvent() {
        // Called with each measured speed. In "自动" mode it switches, as source 2, only when the
        // auto URL differs from the playing one. In a fixed definition it warns when the speed is
        // below the definition's lower bound, for example x 500 against a speed of 300.
        @Override
        public void onMinute(long speed) {
            if (liveVideoManager!=null && videoView!=null){
                liveVideoManager.setCurrentSpeed(speed);
                String currentDefinition = videoView.getDefinitionName();
                currentDefinition = DefaultV.stringV(currentDefinition);
                Logan.i("0xAuto/change","currentDefinition="+currentDefinition);
                if ("自动".equals(currentDefinition)) {
                    if (definitionChangeListener != null) {
                        String playUrl = liveVideoManager.getPlayUrl("自动");
                        if (!TextUtils.isEmpty(playUrl) && !playUrl.equals(videoView.getmUrl())) {
                            definitionChangeListener.onChange("自动", 2);
                        }
                    }
                } else {
                    RangeL range = LiveVideoManager.getRange(videoView.getDefinitionName());
                    if (range != null) {
                        if (range.x > speed) {
                            showToastMsgLong("您当前网络不佳，建议调整清晰度或选择自动切换");
                        }
                    }
                }
            }
        }
    };

    /**
     * Source 0 is silent. Source 1 (menu) shows the prompt on a switch, and on a failed "自动"
     * choice closes the options. Source 2 (speed) shows the prompt only on a switch.
     */
    private  void onDefinitionChanged(boolean switched, String definition, int from) {
        if (from!=0){
            if (1 == from){
                if (switched) {
                    if (resolutionPromptView != null){
                        resolutionPromptView.show(definition);
                    }
                } else {
                    if ("自动".equals(definition)) {
                        if (resolutionOptionsView!=null){
                            resolutionOptionsView.showResolutionOptions(false);
                        }
                    }
                }
            }else if (2==from){
                if (switched){
                    if (resolutionPromptView != null){
                        resolutionPromptView.show(definition);
                    }
                }
            }

        }

    }

    private final LiveVideo.OnDefinitionChangeListener definitionChangeListener = new  LiveVideo.OnDefinitionChangeListener(){
        // Performs every definition change and returns whether the stream was restarted. The name
        // and the menu check mark update even when the URL stays the same, so choosing the playing
        // quality returns false without restarting.
        @Override
        public boolean onChange(String definition, int from) {
            definition = DefaultV.stringV(definition);
            // Null input, no manager or no player counts as a failed change, and onDefinitionChanged still
            // reports it.
            if (liveVideoManager == null || TextUtils.isEmpty(definition) || videoView == null){
                onDefinitionChanged(false , definition,from);
                return false;
            }
            String playUrl;
            if (!definition.equals(videoView.getDefinitionName())){
                videoView.setDefinitionName(definition);
                if (resolutionOptionsView!=null){
                    resolutionOptionsView.setCurrentDefinition(definition);
                }
            }

            playUrl = liveVideoManager.getPlayUrl(definition);
            boolean switched ;
            if (!TextUtils.isEmpty(playUrl) && !playUrl.equals(videoView.getmUrl())) {
                // The old headers are kept before release so a Referer set for a robot stream
                // carries over to the new URL.
                Map<String, String> headers = videoView.getHeaders();
                videoView.release();
                videoView.setUrl(playUrl,headers);
                videoView.start();
                switched = true;
                Logan.i("0xAuto/change","defintion="+ DefaultV.stringV(definition)+"url="+ DefaultV.stringV(playUrl)+"/from="+from);
            } else {
                switched = false;
            }
            onDefinitionChanged(switched , definition , from);
            return switched;
        }
    };

    private ILiveProvider liveProvider = new ILiveProvider() {
        // Answers queries from other components for this room's uuId with the live flag and the
        // recommended list from the last load.
        @Override
        public boolean isLiving() {
            return isLiving;
        }

        @Override
        public List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendLive() {
            return recordList;
        }
    };

    @Override
    public void finish() {
        super.finish();
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + uuId, String.class).post("");
        if (netSpeedManager!=null){
            netSpeedManager.stop();
            netSpeedManager.setSpeedEvent(null);
        }
    }

    private void startFullScreen() {
        // Toggles only when not already full screen, so repeated calls are harmless;
        // stopFullScreen mirrors it and does nothing when not full screen.
        try {
            if (standardVideoController != null && videoView != null && !videoView.isFullScreen()) {
                standardVideoController.toggleFullScreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopFullScreen() {
        try {
            if (standardVideoController != null && videoView != null && videoView.isFullScreen()) {
                standardVideoController.toggleFullScreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addFragment(Fragment fragment, int container, String tag) {
        // Any fragment with the same tag is removed in its own transaction before the new one is
        // added, so reloads keep one per container. commitAllowingStateLoss avoids the exception a
        // plain commit throws after state is saved.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment oldFragment = fragmentManager.findFragmentByTag(tag);
            if (oldFragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(oldFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(container, fragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 关注主播
     */
    protected void followAction() {
        // Only follows, never unfollows, unlike the title button; a user who is the anchor is
        // ignored, and guests go to login.
        if (LoginManager.getUserInfo() != null) {
            //是否是主播自己
            if (PCLiveVM.isSelf(liveRoomParams.getAnchorUserId())) {
                return;
            }
            mPresenter.follow(liveRoomParams.getAnchorUserId());

        } else {
            LiveDetailsHelper.toLogin(this);
        }
    }

    protected void loadImage(String url, int width, int height, ImageView imageView) {

        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default)
                .override(width, height);
        ImgLoadUtil.loadWrap(mContext, url, imageView, R.drawable.ic_user_default, options);
    }

    @Override
    protected void processClick(View v) {

    }

    private void onFollowStateChanged(boolean isFollow, String anchorUserId) {
        // The follow bar also gets whether the anchor is the current user; the title button's
        // selected state is the value its click handler reads.
        layoutFollow.setFollow(isFollow, PCLiveVM.isSelf(anchorUserId));
        if (titleView != null && titleView.getFollowView() != null) {
            titleView.getFollowView().setSelected(isFollow);
        }
    }

    private void selectTab(String tabName) {
        // Unknown or empty tab names leave the current page; because titles and fragments share an
        // index, the title position is the page to select.
        if (titles == null) {
            return;
        }
        if (!TextUtils.isEmpty(tabName)) {
            if (titles.contains(tabName)) {
                int index = titles.indexOf(tabName);
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        }
    }

    /**
     * 初始化视频控制器
     */
    private void initVideoController() {
        // Rotation stays off until startPlay turns it on, and seeking is disabled. Every component
        // is created once here and attached again by each addVideoController call.
        standardVideoController = new AnchorVideoController(this);
        standardVideoController.setEnableOrientation(false);
        standardVideoController.setAdaptCutout(true);
        standardVideoController.setCanChangePosition(false);
        prepareView = new MatchPrepareView(this);
        errorView = new MatchErrorView(this);
        liveControlView = new AnchorLiveControlView(this);
        titleView = new AnchorTitleView(this);
        if (isHideToupingButton) {
            hideToupingButton();
        }
        backView = new AnchorBackView(this);
        completeView = new AnchorCompleteView(this);
        matchGestureView = new MatchGestureView(this);
        settingView = new AnchorDanmuSettingView(this);
        resolutionOptionsView = new ResolutionOptionsView(this);
        resolutionPromptView = new ResolutionPromptView(this);
        watermarkView = new WatermarkView(this);
        adView = new AnchorAdView(this);
        // The resolution button in the control bar opens the options view created above.
        liveControlView.getResolutionFl().setOnClickListener(v -> resolutionOptionsView.showResolutionOptions(true));
    }

    private void hideToupingButton() {
        titleView.getShareSreenView().setVisibility(View.GONE);
    }

    private void addVideoController(SuperPlayerView videoView) {
        // Hidden rooms attach only the back control; others get the full set. Player state 11
        // hides the suspension window, and every other state shows it.
        if (videoView != null) {
            if (isForbidden) {
                standardVideoController.addControlComponent(backView);
            } else {
                standardVideoController.addControlComponent(backView, prepareView, errorView, liveControlView,
                        titleView, completeView, matchGestureView, settingView, resolutionOptionsView, resolutionPromptView,
                        adView,
                        watermarkView);
            }
            videoView.setVideoController(standardVideoController);
            videoView.setOnStateChangeListener(new SuperPlayerView.OnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {

                }

                @Override
                public void onPlayerStateChanged(int playerState) {
                    if (11 == playerState) {
                        SuspensionWindow.getInstance().hide(PCLiveActivity.this);
                    } else {
                        SuspensionWindow.getInstance().show(PCLiveActivity.this);
                    }
                }
            });
        }
    }

    private void addView(ViewGroup viewGroup, View child) {
        // A view can have only one parent, and addView throws if the child is still attached, so
        // it is detached from any previous parent first, such as the small-window container.
        if (viewGroup == null || child == null) {
            return;
        }
        ViewParent viewParent = child.getParent();
        if (viewParent != null) {
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(child);
            }
        }
        viewGroup.addView(child);
    }

    private void initBandwidthReport(){
        // Reporting is cancelled when the switch is off or the interval is 0; otherwise the
        // received-bytes baseline is taken and the first report is posted after the interval in
        // milliseconds.
        if (!isBanwidthSwitchOpen() || getBanwidthSwitchIntervals() == 0) {
            mHandler.removeCallbacks(reportRunable);
            return;
        }
        lastBandwidth = TraficcUtil.getUidRxBytes(this);
        mHandler.postDelayed(reportRunable,getBanwidthSwitchIntervals());
    }
    private Handler mHandler = new Handler();
    private CommonApi commonApi = new CommonApi();
    private Runnable reportRunable = new Runnable() {
        @Override
        public void run() {
            // The next run is scheduled before the work, so the cycle continues when there is no
            // detail yet or an id fails to parse. With a baseline of 1,000,000 bytes and a current
            // 1,500,000, it reports 500,000 and moves the baseline.
            mHandler.postDelayed(reportRunable,getBanwidthSwitchIntervals());
            if (detailEntityV4!=null){
                try {
                    long currentBandwidth = TraficcUtil.getUidRxBytes(PCLiveActivity.this);
                    commonApi.postBandWidthReport(0,  Integer.valueOf(detailEntityV4.getAnchorId()),Integer.valueOf(detailEntityV4.getMatchId()),String.valueOf(detailEntityV4.getLeagueId()),currentBandwidth-lastBandwidth);
                    lastBandwidth = currentBandwidth;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private boolean isBanwidthSwitchOpen() {
        // The switch defaults to off and the interval to 0, so with no stored config no reports
        // are sent.
        return SpUtil.getBoolean("flow_config_switch", false);
    }
    private int getBanwidthSwitchIntervals() {
        return SpUtil.getInt("flow_config_up_Intervals", 0);
    }

    private void showLiveFeedBack() {
        // Choice 0 blocks the room on the device and closes it at once; choice 1 asks the server
        // to block the anchor, and the addBlock observer closes the room on success; choice 2
        // opens the report list. Choices 0 and 1 send guests to login.
        LiveFeedbackDialog feedbackDialog = new LiveFeedbackDialog(getContext());
        feedbackDialog.setOnclickListener(new LiveFeedbackDialog.OnClickListeners() {
            @Override
            public void clickIndex(int type) {
                switch (type){
                    case 0:
                        if (LoginManager.isLogin()) {
                            BlockUserManager.getInstance().saveUserWithMemory(liveRoomParams.getAnchorId(), false);
                            LiveEventBus.get("key_block_anchor_live_room", String.class).post(liveRoomParams.getAnchorId());
                            ToastUtils.showToast("屏蔽直播间成功");
                            finish();
                        } else {
                            NavigationUtils.toLogin(PCLiveActivity.this);
                        }
                        break;
                    case 1:
                        if (LoginManager.isLogin()) {
                            showDialogLoading();
                            mPresenter.addBlockUser(LoginManager.getUid(), liveRoomParams.getAnchorId(),1,
                                    liveRoomParams.getAnchorHeadUrl(),liveRoomParams.getAnchorName());
                        }else {
                            NavigationUtils.toLogin(PCLiveActivity.this);
                        }
                        break;
                    case 2:
                        showReportRoom();
                        break;
                }
            }
        });

        feedbackDialog.show();

    }
    private void showReportRoom(){
        // Whichever report reason is chosen, the dialog only shows the success toast.
        LiveReportListDialog dialog = new LiveReportListDialog(getContext());
        dialog.setOnclickListener(new LiveReportListDialog.OnClickListeners() {
            @Override
            public void clickIndex(int type) {
                ToastUtils.showToast("举报成功");
            }
        });
        dialog.show();
    }

}
