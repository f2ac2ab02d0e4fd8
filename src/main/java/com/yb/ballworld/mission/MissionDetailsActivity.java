/*
 * Shows a three-tab task screen (new-user, daily and creator tasks), loads a tab's list through
 * MissionVM whenever that tab becomes current, and turns taps on unfinished tasks into navigation
 * or app-wide events. getIntentData picks the start tab, and initView builds the pager, whose
 * fragment order matches the MISSION_* constants. bindEvent needs both mPresenter and
 * fragmentAdapter set, and wires the view model's LiveData to those fragments and to dialogs. Tab
 * changes and retries go through onSelected, which shows a loading dialog that the list observers
 * hide again. Task taps arrive from the list fragments through itemTapped and are routed by
 * clickItem.
 */
package com.yb.ballworld.mission;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.entity.MainTab;
import com.yb.ballworld.baselib.entity.TaskIntegralEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.base.CommonFragmentAdapter;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Route(path = "/BASE/MissionDetailsActivity")
public class MissionDetailsActivity extends BaseRefreshActivity implements MissionListDelegate {

    private static final String NEWS_TITLE = "新手任务";
    private static final String DAYS_TITLE = "每日任务";
    private static final String CREATOR_TITLE = "创作者";

    /**
     * Page positions: they also index mFragments and the title list, and onSelected adds 1 to the
     * first two to form the type sent to getMissionList.
     */
    private static final int MISSION_NEWS = 0;  // 新手
    private static final int MISSION_DAYS = 1;  // 每日
    private static final int MISSION_CREATOR = 2; // 创作者

    private FrameLayout frameMoney;
    private TextView tvMoneys;
    private SlidingTabLayout tabLayout;
    private ViewPager missionViewPager;
    private CommonTitleBar commonTitleBar;
    private LinearLayout llMainLayout;
    private PlaceholderView placeholderView;


    private CommonFragmentAdapter fragmentAdapter;
    private List<Fragment> mFragments;
    private MissionAddFriendDialog addFriendDialog;
    private MissionVM mPresenter;

    /**
     * Current tab position: it is set from the intent before the pager is built, then kept in step
     * with the pager by onPageSelected, so initData reloads the visible tab.
     */
    private int index_pos = 0;
    /**
     * One-shot flag: it is set only when the intent opens the daily tab, and the first daily-list
     * reply clears it in autoShowQRCodeDialog.
     */
    private boolean isShowQRCode;


    public static void goActivity(Context context) {
        context.startActivity(new Intent(context, MissionDetailsActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mission_details;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // The tab arrives as a string extra, and a value outside 0..2 falls back to the
            // new-user tab; for example, "5" and "-1" both end up as 0.
            index_pos = StringParser.toInt(getIntent().getStringExtra("mediatype"));
            if (index_pos > MISSION_CREATOR || index_pos < MISSION_NEWS) {
                index_pos = MISSION_NEWS;
            }
            //二维码弹框只在 每日任务 使用
            if (index_pos == MISSION_DAYS) {
                isShowQRCode = getIntent().getBooleanExtra("isShowQRCode", false);
            }
        }
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

        frameMoney = findViewById(R.id.frame_money_layout);
        llMainLayout = findViewById(R.id.ll_main_mission_layout);
        tvMoneys = findViewById(R.id.tv_mission_get_money);
        tabLayout = findView(R.id.mission_tab_layout);
        missionViewPager = findViewById(R.id.mission_list_view_pager);
        placeholderView = findViewById(R.id.placeholder);
        // Created once and reused; goOther checks isShowing on it, so no second code request is
        // sent while it is on screen.
        addFriendDialog = new MissionAddFriendDialog(mContext);

        // Needs index_pos from getIntentData to open on the requested tab, and has to run before
        // bindEvent, which reads the fragments from fragmentAdapter.
        setupMissionTabs();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {

        // Reply to the customer-service request started from frameMoney: jump type "1" opens the
        // URL in an external browser, and any other value opens it in the in-app WebActivity.
        mPresenter.serviceBean.observe(this, new Observer<LiveDataResult<LineServiceData>>() {
            @Override
            public void onChanged(LiveDataResult<LineServiceData> result) {
                hideDialogLoading();
                if (result.isSuccessed()) {
                    LineServiceData data = result.getData();
                    if (data.getEchatJumpType().equals("1")) {
                        AppUtils.startBrowser(data.getEchatUrl());
                    } else {
                        WebActivity.start(getContext(), data.getEchatUrl(), "在线客服", true, false, 1);
                    }
                } else {
                    ToastUtils.showToast(result.getErrorMsg());
                }
            }
        });

        /** 作者主页点击 跳转 */
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // On true, opens the current user's homepage with type 0 and closes this screen;
                // false is ignored.
                if (aBoolean) {
                    ARouter.getInstance()
                            .build("/USER/PersonalHomepageActivity")
                            .withString("userId", String.valueOf(LoginManager.getUid()))
                            .withInt("type", 0)
                            .navigation(MissionDetailsActivity.this, 0);
                    finish();
                }
            }
        });


        placeholderView.setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                initData();
            }
        });
        commonTitleBar.setListener((view, action, text) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        frameMoney.setOnClickListener(new View.OnClickListener() {

            private long lastTime;

            @Override
            public void onClick(View v) {
                // Drops taps less than 1000 ms apart: a tap at t=1500 after one at t=1000 is
                // ignored, so a burst of taps sends one request. lastTime starts at 0, so the
                // first tap always passes.
                long curTime = System.currentTimeMillis();
                if (curTime - lastTime < 1000) {
                    return;
                }
                lastTime = curTime;
                showDialogLoading();
                mPresenter.getEchatUrl(MissionDetailsActivity.this);
            }
        });

        missionViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab change refetches that tab's data, so switching back and forth sends a
                // new request each time.
                index_pos = position;
                onSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The observer is bound to the lifecycle of the fragment that getItem returns for this
        // tab, not to the activity's lifecycle.
        MissionListFragment fragment1 = (MissionListFragment) fragmentAdapter.getItem(MISSION_NEWS);
        mPresenter.newsData.observe(fragment1, new Observer<LiveDataResult<MissionListBean>>() {
            @Override
            public void onChanged(LiveDataResult<MissionListBean> result) {

                hidePageLoading();
                hideDialogLoading();

                // isShowLayout needs a reply with data and at least one non-empty list. An empty
                // cash list with two consume entries still shows the layout, while two empty lists
                // fall through to the empty view.
                boolean isRequestSuccess = (result != null && result.getData() != null);
                // 是否给 UI 显示数据
                boolean isShowLayout = isRequestSuccess
                        && ((result.getData().getCashList() != null && !result.getData().getCashList().isEmpty())
                        || (result.getData().getConsumeList() != null && !result.getData().getConsumeList().isEmpty()));
                llMainLayout.setVisibility(View.VISIBLE);
                if (isShowLayout) {

                    fragment1.showDataLayout();

                    if (commonTitleBar.getLeftImageButton() != null) {
                        commonTitleBar.getLeftImageButton().setImageResource(R.mipmap.fh);
                    }
                    MissionListBean data = result.getData();
                    List<MissionAdapterUseDataBean> moneyList = result.getData().getCashList();
                    boolean isMoneyExist = moneyList != null && !moneyList.isEmpty();
                    fragment1.updateMoneyList(isMoneyExist, moneyList);

                    List<MissionItemBean> consume = result.getData().getConsume();
                    boolean isTicketExist = (consume == null || consume.isEmpty()) ? false : true;
                    fragment1.updateTicketList(isTicketExist, data.getConsumeList());
                } else {

                    //防止切换快时,一直显示 加载框
                    if (fragment1.hasTickets()) {
                        // Returning here also skips setMoneyTextView below, so the earned-cash
                        // text is left as it is.
                        return;
                    }
                    // Data with no entries shows the fragment's empty view. A reply with no data
                    // at all hides the main layout and shows the page error.
                    if (isRequestSuccess) {
                        // showAllEmpty takes a 1-based page number and subtracts 1, so
                        // MISSION_NEWS + 1 reaches the new-user fragment.
                        showAllEmpty(MISSION_NEWS + 1);
                    } else {
                        //显示 页面错误
                        showErrorPage();
                    }
                }

                // A reply without data passes "0", which is only written if the text is empty or
                // already shows zero cash.
                setMoneyTextView(isRequestSuccess ? result.getData().getMoney() : "0");

            }
        });

        MissionListFragment fragment2 = (MissionListFragment) fragmentAdapter.getItem(MISSION_DAYS);
        // Same handling as the new-user observer, but for the daily tab, plus the one-time QR
        // check.
        mPresenter.dayData.observe(fragment2, new Observer<LiveDataResult<MissionListBean>>() {
            @Override
            public void onChanged(LiveDataResult<MissionListBean> result) {
                hidePageLoading();
                hideDialogLoading();
                boolean isRequestSuccess = (result != null && result.getData() != null);
                // 是否给 UI 显示数据
                boolean isShowLayout = isRequestSuccess
                        && ((result.getData().getCashList() != null && !result.getData().getCashList().isEmpty())
                        || (result.getData().getConsumeList() != null && !result.getData().getConsumeList().isEmpty()));
                llMainLayout.setVisibility(View.VISIBLE);
                if (isShowLayout) {

                    MissionListFragment fragment = (MissionListFragment) fragmentAdapter.getItem(MISSION_NEWS);
                    fragment2.showDataLayout();

                    if (commonTitleBar.getLeftImageButton() != null) {
                        commonTitleBar.getLeftImageButton().setImageResource(R.mipmap.fh);
                    }

                    MissionListBean data = result.getData();
                    List<MissionAdapterUseDataBean> moneyList = data.getCashList();
                    boolean isMoneyExist = moneyList != null && !moneyList.isEmpty();
                    fragment2.updateMoneyList(isMoneyExist, moneyList);

                    // Runs before the ticket list is updated. With isShowQRCode set, it may start
                    // the code request through clickItem.
                    autoShowQRCodeDialog(moneyList);

                    List<MissionAdapterUseDataBean> tempTicketsList = data.getConsumeList();
                    boolean isTicketExist = (tempTicketsList == null || tempTicketsList.isEmpty()) ? false : true;
                    fragment2.updateTicketList(isTicketExist, tempTicketsList);
                } else {

                    //防止切换快时,一直显示 加载框
                    if (fragment2.hasTickets()) {
                        return;
                    }
                    if (isRequestSuccess) {
                        showAllEmpty(MISSION_DAYS + 1);
                    } else {
                        //显示 页面错误
                        showErrorPage();
                    }
                }
                setMoneyTextView(isRequestSuccess ? result.getData().getMoney() : "0");

            }
        });

        MissionAuthorFragment fragment3 = (MissionAuthorFragment) fragmentAdapter.getItem(MISSION_CREATOR);
        // Creator replies skip the empty and error handling and pass getData() to the fragment
        // unchanged.
        mPresenter.creatorNewsData.observe(fragment3, new Observer<LiveDataResult<List<MissionAuthorBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MissionAuthorBean>> result) {
                hideDialogLoading();
                fragment3.dataChanged(result.getData());
            }
        });

        // Reply to getCodeUrl from goOther: the dialog is shown first and then given the short
        // URL; replies without data are ignored.
        mPresenter.addFriendData.observe(this, new Observer<LiveDataResult<MissionOtherBean>>() {
            @Override
            public void onChanged(LiveDataResult<MissionOtherBean> result) {
                if (result != null && result.getData() != null) {
                    addFriendDialog.show();
                    addFriendDialog.setCodeUrl(result.getData().getShortUrl());
                }
            }
        });

        // Reply to getRandomAnchorInfo from goAnchorInfo: the anchor id is broadcast on
        // KEY_MISSION_EVENT, unless the reply failed, carries no data or the screen is finishing.
        mPresenter.randomAnchorInfoData.observe(this, new Observer<LiveDataResult<RandomAnchorInfo>>() {
            @Override
            public void onChanged(LiveDataResult<RandomAnchorInfo> result) {
                if (result != null && result.isSuccessed()) {
                    RandomAnchorInfo tempData = result.getData();

                    if (tempData == null || isFinishing()) {
                        return;
                    }
                    LiveEventBus.get("KEY_MISSION_EVENT", String.class).post(tempData.getAnchorId());
                }
            }
        });
    }

    private void setMoneyTextView(String money) {
        // Only the first value is written: once the text is set and is not the zero-cash sentence,
        // later replies from other tabs leave it alone.
        if (TextUtils.isEmpty(tvMoneys.getText()) || tvMoneys.getText().toString().equals("已获得0现金")) {
            // money is divided by 100 before formatting, so "250" becomes 2.5 and then passes
            // through DefaultV.splitNumber.
            tvMoneys.setText("已获得" + DefaultV.splitNumber((StringParser.toFloat(money) / 100f) + "") + "现金");
        }
    }

    /**
     * 二维码弹框只在 每日任务 使用
     */
    private void autoShowQRCodeDialog(List<MissionAdapterUseDataBean> tempMoneyList) {
        if (!isShowQRCode) {
            return;
        }
        // Cleared before the list check, so the dialog is tried at most once per screen, even when
        // the first daily reply has no cash tasks.
        isShowQRCode = false;
        if (tempMoneyList == null || tempMoneyList.isEmpty()) {
            return;
        }
        MissionAdapterUseDataBean entity = null;
        for (MissionAdapterUseDataBean item : tempMoneyList) {
            if (item == null) {
                continue;
            }
            String businessTypeId = item.getBusinessTypeId();
            String groupId = item.getGroupId();
            // Only the first non-null item with business type "6" and group "15" qualifies.
            // clickItem sends that item to goOther, which requests the code shown in
            // addFriendDialog.
            if (!"6".equals(businessTypeId) || !"15".equals(groupId)) {
                continue;
            }
            entity = item;
            break;
        }
        if (entity != null) {
            clickItem(entity);
        }
    }

    private void showAllEmpty(int pagerItemIndex) {
        // Converts the 1-based page number back to a fragment position; the cast to
        // MissionListFragment holds only for pages 1 and 2.
        MissionListFragment fragment = (MissionListFragment) fragmentAdapter.getItem(pagerItemIndex - 1);
        fragment.showEmpty();
    }

    private void showErrorPage() {
        // Hides the tab content and shows the placeholder error. The back icon switches to an_dd,
        // and a later reply that shows data switches it back to fh.
        llMainLayout.setVisibility(View.GONE);
        showPageError("网络出了小差，连接失败~");
        if (commonTitleBar.getLeftImageButton() != null) {
            commonTitleBar.getLeftImageButton().setImageResource(R.mipmap.an_dd);
        }
    }

    private void clickItem(MissionAdapterUseDataBean dataBean) {
        String businessTypeId = dataBean.getBusinessTypeId();
        String groupId = dataBean.getGroupId();
        String taskTypeId = dataBean.getTaskTypeId();

        TaskIntegralEvent taskIntegralEvent = null;
        // The business type picks the destination: 1, 2 and 4 post a tab-switch event directly, 3
        // lets goAnchorInfo decide, 5 does nothing, and 6 is handled by goOther without an event.
        if (businessTypeId.equals("1")) {
            //tab跳转   赛事tab
            taskIntegralEvent = new TaskIntegralEvent(MainTab.MATCH.getName());
        } else if (businessTypeId.equals("2")) {
            //信息tab
            taskIntegralEvent = new TaskIntegralEvent(MainTab.INFO.getName());
        } else if (businessTypeId.equals("3")) {
            //跳转主播房间  直播tab
            taskIntegralEvent = goAnchorInfo(groupId, taskTypeId);
        } else if (businessTypeId.equals("4")) {
            //社区tab
            taskIntegralEvent = new TaskIntegralEvent(MainTab.COMMU.getName());
        } else if (businessTypeId.equals("5")) {
        } else if (businessTypeId.equals("6")) {
            goOther(groupId);
        }
        // An event is posted on KEY_TASK_INTEGRAL_EVENT only when one was built; the request-based
        // paths act through their observers instead.
        if (taskIntegralEvent != null) {
            LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).post(taskIntegralEvent);
        }
    }

    private void setupMissionTabs() {

        // Fragments and titles are added in MISSION_* order, because positions index both lists
        // and fragmentAdapter.getItem.
        mFragments = new ArrayList<>();

        //新手任务
        MissionListFragment fragment1 = new MissionListFragment();
        fragment1.setDelegate(this);
        mFragments.add(fragment1);

        //每日任务
        MissionListFragment fragment2 = new MissionListFragment();
        fragment2.setDelegate(this);
        mFragments.add(fragment2);

        //创作者
        MissionAuthorFragment fragment3 = new MissionAuthorFragment();
        // Only the two list fragments get this activity as delegate; the creator fragment is given
        // none here.
        mFragments.add(fragment3);
        List<String> list = new ArrayList<>();
        list.add(NEWS_TITLE);
        list.add(DAYS_TITLE);
        list.add(CREATOR_TITLE);

        fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), mFragments);
        missionViewPager.setAdapter(fragmentAdapter);
        // The pager is moved to index_pos, and the tab strip is told the same position so it
        // highlights the start tab; the data for that tab is loaded by initData.
        missionViewPager.setCurrentItem(index_pos);

        tabLayout.setViewPager(missionViewPager, list.toArray(new String[0]));
        tabLayout.onPageSelected(index_pos);

    }

    private TaskIntegralEvent goOther(String groupId) {
        // Group 15 asks for the code URL unless the dialog is already showing, group 5 opens the
        // wallet and closes this screen, and any other group does nothing. Every path returns
        // null.
        if (groupId.equals("15")) {
            if (addFriendDialog.isShowing()) {
                return null;
            }
            mPresenter.getCodeUrl(9, "" + LoginManager.getUid(), MissionDetailsActivity.this);
        } else if (groupId.equals("5")) {
            //进入钱包

            ARouter.getInstance()
                    .build("/USER/WalletActivity")
                    .navigation(mContext);
            finish();
        }
        return null;
    }

    private TaskIntegralEvent goAnchorInfo(String groupId, String taskTypeId) {
        // Task type "1" and all other task types use different group sets for the random-anchor
        // request: 3, 4 and 7 versus 3, 7, 8 and 14.
        if (taskTypeId.equals("1")) {
            if (groupId.equals("3") || groupId.equals("4") || groupId.equals("7")) {
                mPresenter.getRandomAnchorInfo(MissionDetailsActivity.this);
                return null;
            } else if (groupId.equals("16")) {
                // nextInt(3) yields 0, 1 or 2, so one of the three tabs below is always returned;
                // for example, 2 gives the community tab.
                int i = new Random().nextInt(3);
                if (i == 1) {
                    return new TaskIntegralEvent(MainTab.INFO.getName());
                } else if (i == 2) {
                    return new TaskIntegralEvent(MainTab.COMMU.getName());
                } else if (i == 0) {
                    return new TaskIntegralEvent(MainTab.MATCH.getName());
                }
            }
        } else {
            if (groupId.equals("3") || groupId.equals("7") || groupId.equals("8") || groupId.equals("14")) {
                mPresenter.getRandomAnchorInfo(MissionDetailsActivity.this);
                return null;
            } else if (groupId.equals("16")) {
                int i = new Random().nextInt(3);
                if (i == 1) {
                    return new TaskIntegralEvent(MainTab.INFO.getName());
                } else if (i == 2) {
                    return new TaskIntegralEvent(MainTab.COMMU.getName());
                } else if (i == 0) {
                    return new TaskIntegralEvent(MainTab.MATCH.getName());
                }
            }
        }
        // Any group not handled above falls back to the live tab, for example group 5 with task
        // type "1".
        return new TaskIntegralEvent(MainTab.LIVE.getName());
    }


    @Override
    protected void initData() {
        // Runs on start and from the page-error retry, reloading whichever tab index_pos holds.
        onSelected(index_pos);
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)//透明即可
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    public void initVM() {
        // bindEvent observes this view model's LiveData, so mPresenter has to be set before it
        // runs.
        mPresenter = getViewModel(MissionVM.class);
    }

    @Override
    public void itemTapped(MissionAdapterUseDataBean dataBean) {
        if (dataBean == null){
            return;
        }
        // Completed tasks, where step has reached stepSum, are ignored: step 2 of 3 is routed,
        // while 3 of 3 is not.
        if (dataBean.getStep() != dataBean.getStepSum()) {
            clickItem(dataBean);
        }
    }

    private void onSelected(int position) {
        // Tabs 0 and 1 request list type position + 1 (1 or 2), and tab 2 requests the creator
        // list for the logged-in uid. Any other position sends nothing and shows no loading
        // dialog.
        switch (position) {
            case MISSION_NEWS:
                showDialogLoading();
                mPresenter.getMissionList(MISSION_NEWS + 1, this);
                break;
            case MISSION_DAYS:
                showDialogLoading();
                mPresenter.getMissionList(MISSION_DAYS + 1, this);
                break;
            case MISSION_CREATOR:
                showDialogLoading();
                String uid = String.valueOf(LoginManager.getUid());
                mPresenter.getMissionAuthorList(uid, MissionDetailsActivity.this);
                break;
        }
    }
}
