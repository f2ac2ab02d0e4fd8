/*
 * Shows a paged news list whose requests go through InfoHotListVM. The fragment hands each result
 * to one shared adapter, puts a banner header above the rows and handles the match-reservation
 * flow. refresh and loadMore rebuild the request parameters from the tab fields before every call.
 * The observers in initDataObserver then fill or extend mAdapter and build the header. App-wide
 * LiveEventBus events patch single rows, reload the list or scroll it to the top. Three fields
 * carry state between calls: initLoad marks the first request, targetId keeps the first item id of
 * the last refresh, and isEditor picks what a tap on the publish button does.
 */
package com.yb.ballworld.information.ui.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.user.bean.ActRule;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.AppointmentDialog;
import com.yb.ballworld.baselib.widget.InfoPublishPopView;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.BannerClickManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.information.http.PersonalHttpApi;
import com.yb.ballworld.information.ui.auth.SpecialAuthActivity;
import com.yb.ballworld.information.ui.home.adapter.AnchorHeadAdapter;
import com.yb.ballworld.information.ui.home.adapter.InfoNewsListAdapter;
import com.yb.ballworld.information.ui.home.bean.InfoListParam;
import com.yb.ballworld.information.ui.home.bean.hot.InfoHotHeaderData;
import com.yb.ballworld.information.ui.home.bean.hot.NewHeadInfoTemp;
import com.yb.ballworld.information.ui.home.listener.OnAnchorItemClickListener;
import com.yb.ballworld.information.ui.home.listener.OnMultiClickListener;
import com.yb.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.yb.ballworld.information.ui.home.vm.InfoHotListVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息最热列表fragment
 */
public class InfoHotListFragment extends BaseInfoListFragment {

    /**
     * Runs every list, header, reservation and activity-rule request, and exposes their results as
     * observable fields. It is assigned in initVM, so refresh, loadMore and the observers depend
     * on initVM having run first.
     */
    private InfoHotListVM infoHotListVM;
    /**
     * Stays true only until the first setLoadParams call, so only the very first request asks the
     * view model to read from cache.
     */
    private boolean initLoad = true;
    /**
     * Floating publish button; it is visible only for a logged-in user and is hidden while the
     * list is being dragged.
     */
    private ImageView btnPublish;
    /**
     * Editor flag taken from the personal community info; when true, a publish tap opens the
     * publish popup, otherwise it leads to the auth screen. It is updated by getBtnPublishState
     * and by each publish tap made while it is false.
     */
    private boolean isEditor = false;
    private final PersonalHttpApi httpApi = new PersonalHttpApi();

    /**
     * Packs the five tab settings into the arguments bundle under plain string keys, so any code
     * that reads them back must use the same spellings.
     */
    public static InfoHotListFragment newInstance(String tabId, int labelType, String categoryId, String mediaType, String sportType) {
        InfoHotListFragment fragment = new InfoHotListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LABELTYPE", labelType);
        bundle.putString("TAB_ID", tabId);
        bundle.putString("CATEGORYID", categoryId);
        bundle.putString("MEDIATYPE", mediaType);
        bundle.putString("SPORTTYPE", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The button has to be looked up before getBtnPublishState, because that method changes
        // its visibility.
        btnPublish = findView(R.id.iv_publish);
        getBtnPublishState();
    }

    @Override
    public InfoNewsListAdapter getAdapter() {
        // Builds a fresh, empty adapter on every call and reads labelType at that moment, so
        // labelType must already hold its value.
        return new InfoNewsListAdapter(new ArrayList<>(), labelType);
    }

    @Override
    protected void initVM() {
        super.initVM();
        infoHotListVM = getViewModel(InfoHotListVM.class);
    }

    @Override
    public void refresh() {
        // The parameters are rebuilt before each request so that the current targetId and tab
        // fields go with it.
        setLoadParams();
        infoHotListVM.refresh();
    }

    @Override
    public void loadMore() {
        setLoadParams();
        infoHotListVM.loadMore();
    }

    private void setLoadParams() {
        // targetId is updated from the first item of each non-empty refresh, so after one refresh
        // every later request carries that id.
        InfoListParam loadParams = new InfoListParam(tabId, categoryId, sportType, targetId, mediaType);
        infoHotListVM.setLoadParams(loadParams);
        // Example: the first refresh sends fromCache true and then clears initLoad, so every later
        // refresh or load-more sends false.
        infoHotListVM.setFromCache(initLoad);
        if (initLoad) {
            initLoad = false;
        }
    }

    @Override
    public void initDataObserver() {
        // The activity-rule result arrives after the add_friend event. On success with a logged-in
        // user and a rule present, it opens the invite screen with the uid, the minimum amount and
        // the rule text.
        infoHotListVM.actRuleData.observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                ActRule actRule = result.getData();
                UserInfo userInfo = LoginManager.getUserInfo();
                if (userInfo != null && actRule != null) {
                    // A routing exception is caught and printed, so a navigation failure does not
                    // crash the observer.
                    try {
                        ARouter.getInstance()
                                .build("/USER/AccountInviteActivity")
                                .withLong("uid", userInfo.getUid())
                                .withString("leastMoney", actRule.getLeastMoney())
                                .withString("ruleExplain", actRule.getRuleExplain())
                                .navigation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Uses the generic list error text when the server message is empty.
                ToastUtils.showToast(TextUtils.isEmpty(result.getErrorMsg()) ? getString(R.string.app_recycler_error) : result.getErrorMsg());
            }
        });

        infoHotListVM.infoHotHeaderData.observe(this, result -> {
            if (result == null) {
                return;
            }
            InfoHotHeaderData data = result.getData();
        });

        // onDataLoadComplete runs before the null check, so the refresh indicator stops even when
        // the result is null.
        infoHotListVM.refreshData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> list = result.getData();
                boolean hasData = false;
                // A non-empty page replaces the adapter contents, and its first id becomes the
                // targetId sent with the next request.
                if (list != null && list.size() > 0) {
                    targetId = list.get(0).getId();
                    mAdapter.setNewData(setNewsShadowType(list));
                    hasData = true;
                }
                // Load-more is enabled only when this refresh returned at least one item.
                setEnableLoadMore(hasData);

                // A Boolean tag from the view model suppresses the empty placeholder. An empty
                // list with tag true leaves the page as it was; an empty list with tag false, no
                // tag or a tag of another type shows the no-data placeholder.
                boolean emptyNetData = false;
                if (result.getTag() != null) {
                    if (result.getTag() instanceof Boolean) {
                        emptyNetData = (boolean) result.getTag();
                    }
                }
                if (!hasData && !emptyNetData) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                }
            } else {
                // On failure, the MIN_VALUE code and any failure while the network is connected
                // both clear the list and show the empty placeholder. The error page with the
                // message appears only when no connection is found.
                if (result.getErrorCode() == Integer.MIN_VALUE) {
                    mAdapter.setNewData(new ArrayList<>());
                    setEnableLoadMore(false);
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                } else if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    mAdapter.setNewData(new ArrayList<>());
                    setEnableLoadMore(false);
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });
        // Load-more results are appended after the rows already shown, and each page is passed
        // through setNewsShadowType first, just as on refresh.
        infoHotListVM.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                List<InfoNews> list = result.getData();
                if (list != null && list.size() > 0) {
                    List<InfoNews> infoNewsList = setNewsShadowType(list);
                    // If the adapter holds no list yet, the page becomes its data. Otherwise the
                    // page is appended to the adapter's own list and the whole set is redrawn.
                    if (mAdapter.getData() == null) {
                        mAdapter.setNewData(infoNewsList);
                    } else {
                        List<InfoNews> data1 = mAdapter.getData();
                        data1.addAll(infoNewsList);
                        mAdapter.notifyDataSetChanged();
                    }
                    
                }
            } else {
                // Only error code MAX_VALUE ends paging with the no-more-data state; other
                // failures just stop the indicator through onDataLoadComplete.
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    finishLoadMoreWithNoMoreData();
                }
            }
        });

        // Each header result rebuilds the banner header from the template's banner list, so later
        // deliveries replace the earlier header.
        infoHotListVM.headinfoTemp.observe(this, result -> {
            if (result == null) {
                return;
            }
            NewHeadInfoTemp data = result.getData();
            InfoNewsListAdapter infoNewsListAdapter = InfoHotListFragment.this.mAdapter;
            Context context = InfoHotListFragment.this.getActivity();
            List<CommonBannerInfo> bannerInfos = data.bannerInfos;
            List<AnchorHotMatch> matches = data.matches;
            addHeader(infoNewsListAdapter, context, bannerInfos, matches);
        });
    }

    /**
     * Inflates a header layout that holds a nested RecyclerView. It fills that list with at most
     * one banner-group entry, swaps the header into the main adapter and then attaches the match
     * and banner click handlers.
     */
    public void addHeader(InfoNewsListAdapter infoNewsListAdapter, Context context, List<CommonBannerInfo> infoBannerBeans, List<AnchorHotMatch> hotMatches) {
        View headViews = View.inflate(context, R.layout.item_head_view1, null);
        RecyclerView headRecyclerView = headViews.findViewById(R.id.recyclerView_headView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        headRecyclerView.setLayoutManager(layoutManager);
        List<MultiItemEntity> infoNewsList = new ArrayList<>();
        AnchorHeadAdapter adapter = new AnchorHeadAdapter();
        // All banners go into a single AnchorBannerBeanGroup item; with a null or empty banner
        // list, the header adapter gets an empty list.
        if (infoBannerBeans != null && infoBannerBeans.size() > 0) {
            AnchorBannerBeanGroup anchorHotHeadBean = new AnchorBannerBeanGroup();
            anchorHotHeadBean.setBannerBeans(infoBannerBeans);
            infoNewsList.add(anchorHotHeadBean);
        }
        adapter.setNewData(infoNewsList);
        headRecyclerView.setAdapter(adapter);
        // Clearing the headers first stops repeated deliveries from stacking headers. It also
        // keeps exactly one header at position 0, which the count-update observers skip with their
        // +1 offset.
        infoNewsListAdapter.removeAllHeaderView();
        infoNewsListAdapter.addHeaderView(headViews, 0);
        infoNewsListAdapter.notifyDataSetChanged();
        // Tapping a hot-match row opens the match detail page; the reservation button either
        // reserves or hands off to the adapter's own item click.
        adapter.setHotMatchListener(new OnAnchorItemClickListener<AnchorHotMatch>() {
            @Override
            public void onItemClick(AnchorHotMatch anchorHotMatch, int position) {
                jumpAnchorSchedule(anchorHotMatch);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the reservation button are handled; other child views are ignored.
                if (R.id.tvReservation == view.getId()) {
                    Object o = adapter.getData().get(position);
                    if (o instanceof AnchorHotMatch) {
                        AnchorHotMatch bean = (AnchorHotMatch) o;
                        boolean userIsAppointment = bean.isUserIsAppointment();
                        String status = bean.getStatus();
                        // Status "1" is the only case where a tap can reserve. If the user has
                        // already reserved, or the button no longer shows the reserve label, the
                        // tap goes to the adapter's item click instead.
                        if ("1".equals(status)) {//预约逻辑
                            if (userIsAppointment || !"预约".equals(((TextView) view).getText().toString())) {//如果已经预约则走adapter内的跳转
                                if (adapter.getOnItemClickListener() != null) {
                                    adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                                }
                            } else {
                                appointmentAction(bean, view);
                            }
                        } else {
                            // For every other status, the reservation button behaves like a plain
                            // item click whenever the adapter has a click listener.
                            if (adapter.getOnItemClickListener() != null) {
                                adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                            }
                        }
                    }
                }
            }
        });

        adapter.setOnBannerClickListener(new OnAnchorItemClickListener<CommonBannerInfo>() {
            @Override
            public void onItemClick(CommonBannerInfo bean, int position) {
                // Casts the header's context to Activity; the headinfoTemp observer passes
                // getActivity(), so the cast holds on that path.
                BannerClickManager.bannerJump((Activity) context, bean);
            }
        });

    }

    /**
     * 跳转赛程详情
     */
    private void jumpAnchorSchedule(AnchorHotMatch matchesBean) {
        // A null match is ignored. The match and sport ids are parsed from strings through
        // StringParser.toInt and passed with a fixed source label.
        if (matchesBean != null) {
            RouterIntent.startMatchDetailActivity(getActivity(), StringParser.toInt(matchesBean.getMatchId()),
                    StringParser.toInt(matchesBean.getSportType()),"直播");
        }
    }

    /**
     * Set only when a logged-out user confirms the dialog. postAppointment's failure path checks
     * this field and appointView, clears both, and may suppress one duplicate-reservation message.
     */
    private AnchorHotMatch appointMatch = null;
    private View appointView = null;

    /**
     * A logged-in user posts the reservation right away. Anyone else sees a confirmation dialog:
     * confirming records the pending match and button and opens login, while cancelling only
     * closes the dialog.
     */
    private void appointmentAction(AnchorHotMatch bean, View view) {
        if (LoginManager.isLogin()) {
            //直接预约
            postAppointment(view, bean);
        } else {
            AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    appointMatch = bean;
                    appointView = view;
                    appointmentLogin();
                }
            });
            dialog.show();
        }
    }

    private void appointmentLogin() {
        //登录
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
    }

    /**
     * 执行预约请求
     */
    private void postAppointment(View view, AnchorHotMatch matchInfo) {
        // The button is disabled while the request runs to block repeat taps, and both callbacks
        // turn it back on.
        view.setEnabled(false);
        // Read before the request; it decides whether the request reserves or cancels, and which
        // toast and label follow. Example: false sends a reservation, and on success the toast
        // confirms it, the flag becomes true and the button shows the reserved label in grey.
        boolean userIsAppointment = matchInfo.isUserIsAppointment();
        infoHotListVM.postAppointment(userIsAppointment, matchInfo.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                view.setEnabled(true);
                showToastMsgShort(userIsAppointment ? "取消成功" : "预约成功");
                matchInfo.setUserIsAppointment(!userIsAppointment);
                ((TextView) view).setText(!userIsAppointment ? "已预约" : "预约");
                ((TextView) view).setTextColor(!userIsAppointment ? Color.parseColor("#b6bccb") : Color.WHITE);
            }

            @Override
            public void onFailed(int code, String msg) {
                view.setEnabled(true);
                // When a pending login reservation is recorded, it is cleared here. If the code is
                // 9046 with that exact message, no toast is shown; otherwise the server message,
                // or a reserve or cancel failure text, is shown.
                if (appointMatch != null && appointView != null) {
                    appointMatch = null;
                    appointView = null;
                    if (9046 == code && "预约失败:比赛不可重复预约!".equals(msg)) {
                        return;
                    }
                }
                showToastMsgShort(TextUtils.isEmpty(msg)
                        ? (userIsAppointment ? "取消失败" : "预约失败")
                        : (msg));
            }
        });
    }

    @Override
    protected void initScrollEvent() {
        // Hides the publish button while the user drags and shows it again when scrolling stops,
        // but only for a logged-in user; settling leaves it as it is.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ifShowEditor(true);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ifShowEditor(false);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
    }

    @Override
    protected void initEventObserver() {
        // A known editor gets the publish popup at once. Otherwise the fragment fetches the
        // community info for the logged-in user: if the user is now an editor it opens the popup,
        // and if not, or if the request fails, it opens the auth screen. With no user info, the
        // tap does nothing.
        btnPublish.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isEditor) {
                    initPopView(btnPublish);
                } else {
                    if (getActivity() != null) {
                        UserInfo userInfo = LoginManager.getUserInfo();
                        if (userInfo != null) {
                            httpApi.getPersonalCommunityInfo(userInfo.getUid() + "", new LifecycleCallback<PersonalInfo>(InfoHotListFragment.this) {
                                @Override
                                public void onSuccess(PersonalInfo result) {
                                    if (result != null) {
                                        isEditor = result.getIsEditor() == 1;
                                    }
                                    if (isEditor) {
                                        initPopView(btnPublish);
                                    } else {
                                        SpecialAuthActivity.launch(InfoHotListFragment.this.getActivity());
                                    }
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    SpecialAuthActivity.launch(InfoHotListFragment.this.getActivity());
                                }
                            });
                        }
                    }
                }
            }
        });

        // Comment event: the first item whose id matches gets its comment count raised by one, and
        // only that row is redrawn. The +1 skips the header row at position 0, and exceptions are
        // printed rather than thrown.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(getViewLifecycleOwner(), newsId -> {
            try {
                if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                    return;
                }
                List<InfoNews> infoNewsList = mAdapter.getData();
                int size1 = infoNewsList.size();
                for (int i = 0; i < size1; i++) {
                    InfoNews infoNews = infoNewsList.get(i);
                    String id = infoNews.getId();
                    int commentCount = infoNews.getCommentCount();
                    if (newsId.equals(id)) {
                        commentCount += 1;
                        infoNews.setCommentCount(commentCount);
                        mAdapter.notifyItemChanged(i + 1);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Like event: the matching item is marked liked, its like count rises by one, and its row,
        // shifted by the header, is redrawn.
        LiveEventBus.get("KEY_NEWS_LIKE", String.class).observe(getViewLifecycleOwner(), newsId -> {
            try {
                if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                    return;
                }
                List<InfoNews> infoNewsList = mAdapter.getData();
                int size1 = infoNewsList.size();
                for (int i = 0; i < size1; i++) {
                    InfoNews infoNews = infoNewsList.get(i);
                    String id = infoNews.getId();
                    int likeCount = infoNews.getLikeCount();
                    if (newsId.equals(id)) {
                        infoNews.setLike(true);
                        likeCount += 1;
                        infoNews.setLikeCount(likeCount);
                        mAdapter.notifyItemChanged(i + 1);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Login and logout both reload the list and check the publish button again, since both the
        // list and the button depend on the current user.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }

                refresh();
                getBtnPublishState();
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent event) {
                if (event == null) {
                    return;
                }

                refresh();
                getBtnPublishState();
            }
        });

        // Grey event: the first item with the given id is marked grey and the whole list is
        // redrawn; an id that does not match any item changes nothing.
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String id) {
                try {
                    if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                        return;
                    }
                    List<InfoNews> infoNewsList = mAdapter.getData();
                    int size = infoNewsList.size();
                    int index = -1;
                    for (int i = 0; i < size; i++) {
                        InfoNews infoNews = infoNewsList.get(i);
                        String newId = infoNews.getId();
                        if (id.equals(newId)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        infoNewsList.get(index).setGray(true);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // When the home tab is selected again while this page is visible, the list jumps to the
        // top if it is scrolled and starts the pull-to-refresh animation.
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean selected) {
                if (isVisible && recyclerView != null) {
                    try {
                        boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                        if (canScrollVertically) {
                            recyclerView.scrollToPosition(0);
                        }
                        smartRefreshLayout.autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Only acts on the labelType 2 tab. A logged-out user is sent to login with request code
        // 3000; otherwise the activity rule is fetched and handled by the actRuleData observer.
        LiveEventBus.get("add_friend", Boolean.class).observe(this, addFriend -> {
            try {
                if (addFriend != null && labelType == 2) {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (!LoginManager.isLogin() || userInfo == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                                .navigation((Activity) getContext(), 3000);
                        return;
                    }
                    infoHotListVM.getActRule();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Info tab bar reselection follows the same steps: scroll to the top when needed, then
        // start an automatic refresh while visible.
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (isVisible && recyclerView != null) {
                    try {
                        boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                        if (canScrollVertically) {
                            recyclerView.scrollToPosition(0);
                        }
                        smartRefreshLayout.autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The popup is shown only while the activity is attached and not finishing, and it receives
     * the current uid as a string.
     */
    private void initPopView(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            InfoPublishPopView popView = new InfoPublishPopView(activity, "" + LoginManager.getUid());
            popView.showPop(view);
        }
    }

    /**
     * For a logged-in user, shows the button and fetches the editor flag in the background; a
     * failed request leaves the flag unchanged. With no user, the button is hidden, but isEditor
     * is not reset here.
     */
    private void getBtnPublishState() {
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null) {
                ifShowBtnPublish(true);
                PersonalHttpApi httpApi = new PersonalHttpApi();
                httpApi.getPersonalCommunityInfo(userInfo.getUid() + "", new LifecycleCallback<PersonalInfo>(this) {
                    @Override
                    public void onSuccess(PersonalInfo result) {
                        if (result != null) {
                            isEditor = result.getIsEditor() == 1;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
            } else {
                ifShowBtnPublish(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    private void ifShowEditor(boolean show) {
        // The button appears only when it is requested and NavigateToDetailUtil reports a
        // logged-in user.
        ifShowBtnPublish(show && NavigateToDetailUtil.isLogin());
    }

    private void ifShowBtnPublish(boolean show) {
        // Returns early until initView has found the button, so calls that run before the view
        // exists do nothing.
        if (btnPublish == null) {
            return;
        }
        if (show) {
            btnPublish.setVisibility(View.VISIBLE);
        } else {
            btnPublish.setVisibility(View.GONE);
        }
    }
}
