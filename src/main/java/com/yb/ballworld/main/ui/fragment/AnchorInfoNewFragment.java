/*
 * Shows an anchor's profile page: a header with avatar, nickname, sign, level and notice, a follow
 * toggle, and a ViewPager holding a dynamics page and a replay page built through ARouter. initVM
 * reads the ids and hands them to the view model; initData and pull-to-refresh load the live
 * detail, whose result fills the header and the follow state. This fragment and its child pages
 * share LiveEventBus keys suffixed with this fragment's hashCode, which is also passed to each
 * child as its parent hash code. Follow clicks call add or delete attention, and a success posts a
 * global follow-change event that the registered listener applies to the button.
 */
package com.yb.ballworld.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.HtTabSeleView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseFragmentAdapter;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ButtonUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.config.zone.ZoneConfig;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.vm.AnchorInfoNewVM;

import java.util.Arrays;
import java.util.List;

public class AnchorInfoNewFragment extends BaseRefreshFragment {

    private AnchorInfoNewVM mPresenter;

    private SmartRefreshLayout smartRefreshLayout;

    private ViewPager viewPager;
    private ImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvFansCount;
    private ViewGroup layoutFollow;
    private TextView tvSign;
    private ImageView ivLevel;
    private ViewGroup layoutTabParent;
    private SlidingTabLayout tabLayout;
    private HtTabSeleView htTabSeleV;

    private BaseFragmentAdapter fragmentAdapter;

    /**
     * One flag per child index, set by LOAD_MORE_START and cleared by LOAD_MORE_END events for
     * that index; while any is true, pull-to-refresh is ended at once.
     */
    private boolean isLoadingMore0;
    private boolean isLoadingMore1;
    private boolean isLoadingMore2;

    private String anchorId;
    private String userId;
    private TextView tvAbout;
    private String headImageUrl;

    /**
     * userId goes in with putSerializable, but since it is a String, the getString call in initVM
     * reads it back.
     */
    public static AnchorInfoNewFragment newInstance(String userId, String anchorId) {
        AnchorInfoNewFragment fragment = new AnchorInfoNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        bundle.putSerializable("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {
        Bundle bundle = getArguments();
        // Missing arguments fall back to an empty bundle, so both ids become "" rather than null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        userId = bundle.getString("userId", "");
        anchorId = bundle.getString("anchorId", "");

        mPresenter = getViewModel(AnchorInfoNewVM.class);
        // The ids are set on the view model here so every later loadLiveDetail call has them.
        mPresenter.setAnchorId(anchorId);
        mPresenter.setAnchorUserId(userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_achor_info_new_layout;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        viewPager = findView(R.id.viewPager);
        ivAvatar = findViewById(R.id.iv_header);
        tvNickName = findViewById(R.id.tv_nick_name);
        tvFansCount = findViewById(R.id.tv_fans_count);
        layoutFollow = findViewById(R.id.layout_follow);
        // Starts as not followed until the detail result or a follow-change event sets the real
        // state.
        layoutFollow.setSelected(false);
        tvAbout = findViewById(R.id.tv_about);
        tvSign = findViewById(R.id.tv_sign);
        ivLevel = findViewById(R.id.iv_level);
        layoutTabParent = findViewById(R.id.layout_tab_parent);
        tabLayout = findViewById(R.id.tabLayout);
        htTabSeleV = findViewById(R.id.htTabSeleV);
        initRefreshView();
        // Paging is left to the child pages; this layout only pulls to refresh.
        enableLoadMore(false);

        // getTabFragments reads anchorId and userId, which initVM sets.
        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), getTabFragments());
        viewPager.setAdapter(fragmentAdapter);
        // The limit equals the page count (two), so neither child page is destroyed when swiped
        // away.
        viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        // One title per page: "直播预告" has no page, so it is not bound.
        tabLayout.setViewPager(viewPager, add(isSelf() ? "我的动态" : "主播动态", "直播回放").toArray(new String[0]));
        viewPager.setCurrentItem(0);

        // Viewing one's own profile hides the selector; otherwise it shows the same two titles,
        // and a pick switches page without animation, returning null for the callback's return
        // value.
        if (isSelf()) {
            htTabSeleV.setVisibility(View.GONE);
        } else {
            htTabSeleV.setVisibility(View.VISIBLE);
            htTabSeleV.initData(add("主播动态", "直播回放"));
            htTabSeleV.setCallBack(integer -> {
                viewPager.setCurrentItem(integer, false);
                return null;
            });
        }
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        // Only events whose key carries this instance's hashCode arrive here, so refreshes of
        // other anchor pages' children do not stop this spinner.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + hashCode(), Integer.class).observe(this, integer -> {
            getSmartRefreshLayout().finishRefresh();
        });

        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + hashCode(), Integer.class).observe(this, integer -> {
            // Null and indexes other than 0, 1 and 2 are ignored.
            if (integer == null) return;
            if (integer == 0) isLoadingMore0 = true;
            else if (integer == 1) isLoadingMore1 = true;
            else if (integer == 2) isLoadingMore2 = true;
        });
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + hashCode(), Integer.class).observe(this, integer -> {
            if (integer == null) return;
            if (integer == 0) isLoadingMore0 = false;
            else if (integer == 1) isLoadingMore1 = false;
            else if (integer == 2) isLoadingMore2 = false;
        });

        // A null detail shows the empty page; a failed request shows the error page.
        mPresenter.getLiveDetail().observe(this, new LiveDataObserver<LiveDetailEntityV4>() {
            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
                if (data != null) {
                    showDetailInfo(data);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showPageError("");
            }
        });

        layoutFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The button is disabled until the add or delete result re-enables it; its
                // selected state picks delete (followed) or add (not followed).
                if (LoginManager.isLogin()) {
                    long uid = LoginManager.getUid();
                    layoutFollow.setEnabled(false);
                    if (layoutFollow.isSelected()) {
                        mPresenter.deleteAttention(uid + "", userId);
                    } else {
                        mPresenter.addAttention(uid + "", userId);
                    }
                } else {
                    // Not logged in: open login with request code 3000.
                    ARouter.getInstance().build("/USER/LoginRegisterActivity")
                            .navigation(getActivity(), 3000);
                }
            }
        });

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The homepage opens only when the zone config shows both the zone and anchors.
                if (ZoneConfig.isShow() && ZoneConfig.isShowAnchor()) {
                    ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                            .withString("userId", userId)
                            .withInt("type", 4)
                            .navigation(getActivity(), 0);
                }
            }
        });

        mPresenter.getAttentionAdd().observe(this, new LiveDataObserver<LiveDetailEntity>() {
            @Override
            public void onSuccess(LiveDetailEntity data) {
                // The selected state is not set here; the posted event reaches the listener
                // registered below, which updates the button.
                FollowState.postFollowChangeEvent(true, userId);
                layoutFollow.setEnabled(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure, the message is shown and the selected state is left as it was.
                showToastMsgShort(msg);
                layoutFollow.setEnabled(true);
            }
        });

        mPresenter.getAttentionDelete().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                FollowState.postFollowChangeEvent(false, userId );
                layoutFollow.setEnabled(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
                layoutFollow.setEnabled(true);
            }
        });

        FollowState.registerFollowChangeEvent(this, followState -> {
            // Events for other users are dropped.
            if (followState == null || !followState.getUserId().equals(userId)) {
                return;
            }
            // The state is written only when it differs from the button's current state.
            if (followState.isFollow() != layoutFollow.isSelected()) {
                layoutFollow.setSelected(followState.isFollow());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Filling the header depends on the getLiveDetail observer set up in bindEvent.
        mPresenter.loadLiveDetail();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return super.getPlaceholderView();
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Example: a child at index 2 posts LOAD_MORE_START 2, so until its LOAD_MORE_END 2
        // arrives, every pull ends at once with nothing reloaded.
        if (isLoadingMore0 || isLoadingMore1 || isLoadingMore2) {
            getSmartRefreshLayout().finishRefresh();
            return;
        }
        // -1 tells the children that the whole page is refreshing; the spinner is stopped later by
        // KEY_ANCHOR_REFRESH_END.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + hashCode(), Integer.class).post(-1);
        mPresenter.loadLiveDetail();
    }

    private List<Fragment> getTabFragments() {
         // Indexes are 0 and 2, and the children post those values in their load-more events; the
         // parent hash code ties their event keys to this fragment.
         AnchorZoneParams params0 = (AnchorZoneParams) new AnchorZoneParams().setAnchorId(anchorId).setUserId(userId).setIndex(0)
                .setParentHashCode(hashCode());
         AnchorZoneParams params2 = (AnchorZoneParams) new AnchorZoneParams().setAnchorId(anchorId).setUserId(userId).setIndex(2)
                .setParentHashCode(hashCode());

        Fragment fragment0 = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorDynamicFragment")
                .withSerializable("params", params0).navigation();
        Fragment fragment2 = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorRecordFragment")
                .withSerializable("params", params2).navigation();

        // Page order is dynamics first and replays second, matching the tab titles.
        return add(fragment0, fragment2);
    }

    private boolean isSelf() {
        try {
            // Example: logged-in uid 123 and userId "123" give true; an empty userId or any
            // exception gives false.
            if (!TextUtils.isEmpty(userId) && String.valueOf(LoginManager.getUid()).equals(userId)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * A null anchor detail leaves the whole header unchanged.
     */
    private void showDetailInfo(LiveDetailEntityV4 data) {
        LiveDetailEntityV4.AnchorDetailBean anchorDetail = data.getAnchorDetail();
        if (anchorDetail != null) {
            String id = anchorDetail.getUserId();
            if (String.valueOf(LoginManager.getUid()).equals(id)) {
                // INVISIBLE keeps the button's space in the layout, so the header does not shift
                // when the anchor is the current user.
                layoutFollow.setVisibility(View.INVISIBLE);
            } else {
                layoutFollow.setVisibility(View.VISIBLE);
            }

            headImageUrl = anchorDetail.getHeadImageUrl();
            // An empty URL keeps whatever avatar was shown before.
            if (!TextUtils.isEmpty(headImageUrl)) {
                ImgLoadUtil.loadWrap(getContext(), headImageUrl, ivAvatar, R.mipmap.ic_u_avatar);
            }

            String nickName = anchorDetail.getNickname();
            tvNickName.setText(nickName);

            String sign = anchorDetail.getProfile();
            tvSign.setText(TextUtils.isEmpty(sign) ? "暂无简介" : sign);

            // fansType arrives as a string; refreshAttentionState acts only on 1 or 0.
            int anchorStatu = StringParser.toInt(anchorDetail.getFansType());
            refreshAttentionState(anchorStatu);

            ImgLoadUtil.loadWrap(getContext(), anchorDetail.getLevelImg(), ivLevel);

            if (TextUtils.isEmpty(data.getSystemDesc())) {
                tvAbout.setText("暂无主播公告");
            } else {
                tvAbout.setText(data.getSystemDesc());
            }
        }
    }

    /**
     * 1 selects (followed), 0 unselects, and any other value leaves the button as it is.
     */
    private void refreshAttentionState(int isAttenion) {
        if (1 == isAttenion) {
            layoutFollow.setSelected(true);
        } else if (isAttenion == 0) {
            layoutFollow.setSelected(false);
        }
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the varargs array, so callers must not add
     * or remove items.
     */
    private <T> List<T> add(T... tR) {
        return Arrays.asList(tR);
    }
}
