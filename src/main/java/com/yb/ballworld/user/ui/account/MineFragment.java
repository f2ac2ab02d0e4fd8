/*
 * Builds the mine tab from the login state held by LoginManager. initView binds the header views.
 * bindEvent wires every menu row to processClick and subscribes to the login, logout and
 * profile-update events. initData redraws the header, and it runs on every resume and on each of
 * those events, so the header always follows the latest state. Signed-in users also get their
 * follow and fan counts from the server. Most menu rows send signed-out users to login instead of
 * opening their page.
 */
package com.yb.ballworld.user.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.constant.RouterHub;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.routerApi.IAnchorApplyProvider;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.ui.account.activity.AnchorNoticeActivity;
import com.yb.ballworld.user.ui.account.activity.MineDetailActivity;
import com.yb.ballworld.user.ui.account.activity.MineFeedbackActivity;
import com.yb.ballworld.user.ui.account.activity.MineLiveRuleActivity;
import com.yb.ballworld.user.ui.account.activity.MineSettingActivity;
import com.yb.ballworld.user.ui.account.activity.OpenLiveActivity;
import com.yb.ballworld.user.ui.account.activity.PersonalizedPushActivity;
import com.yb.ballworld.user.ui.account.activity.ShieldUserActivity;
import com.yb.ballworld.user.ui.account.activity.UserMessageActivity;
import com.yb.ballworld.user.ui.account.activity.UserMyMaterialActivity;

/** The mine tab: the signed-in user's name, avatar and follow/fan counts, or a sign-in entry. */
@Route(path = RouterHub.USER_USER_FRAGMENT)
public class MineFragment extends BaseFragment {
    /**
     * One client for this fragment, used only for the personal info request in initData.
     */
    private final UserHttpApi api = new UserHttpApi();
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvFocus;
    private TextView tvFans;
    /**
     * Wraps the follow and fan counts; it is hidden while signed out.
     */
    private View llCounts;

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_mine;
    }

    @Override
    protected void initView() {
        ivIcon = findView(R.id.iv_user_icon);
        tvName = findView(R.id.tv_user_name);
        tvFocus = findView(R.id.tv_focus);
        tvFans = findView(R.id.tv_fans);
        llCounts = findView(R.id.ll_counts);
    }

    @Override
    protected void bindEvent() {
        // Every listed row shares the fragment as its click listener, so processClick routes by
        // view id; a new row needs its id here and a branch there.
        for (int id : new int[]{R.id.ll_user, R.id.tv_setting, R.id.tv_feedback, R.id.tv_shield, R.id.tv_material, R.id.tv_push,
                R.id.tv_message, R.id.tv_wallet, R.id.tv_mission, R.id.tv_open_live, R.id.tv_live_notice, R.id.tv_live_rule, R.id.tv_anchor_apply}) {
            findView(id).setOnClickListener(this);
        }
        // Each event just reruns initData; observing with this fragment as owner ties the
        // subscriptions to its lifecycle.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, u -> initData());
        LiveEventBus.get("KEY_LogoutEvent").observe(this, e -> initData());
        LiveEventBus.get("KEY_UpdateUserInfo").observe(this, e -> initData());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every return to the tab, picking up state that changed while another page was
        // in front, even when no event was posted.
        initData();
    }

    @Override
    protected void initData() {
        UserInfo user = LoginManager.getUserInfo();
        // Both checks must hold. A login flag without a stored user counts as signed out, which
        // keeps user.getNickName() below from running on null.
        boolean in = LoginManager.isLogin() && user != null;
        // Visibility is set before the early return, so on sign-out the previous user's counts are
        // hidden even though their text is left as it was.
        llCounts.setVisibility(in ? View.VISIBLE : View.GONE);
        if (!in) {
            // The signed-out header: the login/register prompt and the default avatar, replacing
            // whatever the last user left.
            tvName.setText(R.string.user_login_or_register);
            ivIcon.setImageResource(R.drawable.ic_user_default);
            return;
        }
        tvName.setText(user.getNickName());
        ImgLoadUtil.loadOriginAvatar(mContext, user.getImg(), ivIcon);
        // The counts arrive asynchronously after the name and avatar are drawn; a failed request
        // leaves the count texts as they were.
        api.getPersonalInfo(String.valueOf(LoginManager.getUid()), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                // The reply can arrive after the fragment is detached; isAdded then skips the view
                // updates, and a null body changes nothing.
                if (data != null && isAdded()) {
                    tvFocus.setText(String.valueOf(data.getFocusCount()));
                    tvFans.setText(String.valueOf(data.getFansCount()));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        // Only the settings and live-rule rows open without login; any other row tapped while
        // signed out goes to login instead of its page. For example, tv_wallet while signed out
        // reaches toLogin and never the router.
        if (!LoginManager.isLogin() && id != R.id.tv_setting && id != R.id.tv_live_rule) {
            NavigationUtils.toLogin(mContext);
        } else if (id == R.id.ll_user) {
            startActivity(new Intent(mContext, MineDetailActivity.class));
        } else if (id == R.id.tv_setting) {
            startActivity(new Intent(mContext, MineSettingActivity.class));
        } else if (id == R.id.tv_feedback) {
            MineFeedbackActivity.toActivity(requireActivity(), 2);
        } else if (id == R.id.tv_shield) {
            startActivity(new Intent(mContext, ShieldUserActivity.class));
        } else if (id == R.id.tv_material) {
            // The material page receives the current uid under the user_id extra.
            startActivity(new Intent(mContext, UserMyMaterialActivity.class).putExtra("user_id", LoginManager.getUid()));
        } else if (id == R.id.tv_push) {
            startActivity(new Intent(mContext, PersonalizedPushActivity.class));
        } else if (id == R.id.tv_message) {
            startActivity(new Intent(mContext, UserMessageActivity.class));
        } else if (id == R.id.tv_wallet) {
            // The wallet and mission pages are opened by route path rather than by class.
            ARouter.getInstance().build(RouterHub.USER_RECHARGECONSUMPTIONY).navigation(mContext);
        } else if (id == R.id.tv_mission) {
            ARouter.getInstance().build(RouterHub.USER_MISSION_ACTIVITY).navigation(mContext);
        } else if (id == R.id.tv_open_live) {
            startActivity(new Intent(mContext, OpenLiveActivity.class));
        } else if (id == R.id.tv_live_notice) {
            AnchorNoticeActivity.startActivity(requireActivity(), LoginManager.getUserInfo(), null);
        } else if (id == R.id.tv_live_rule) {
            MineLiveRuleActivity.start(mContext);
        } else if (id == R.id.tv_anchor_apply) {
            // The anchor apply provider is looked up by route, then init and start are called in
            // that order, both given this fragment.
            IAnchorApplyProvider apply = (IAnchorApplyProvider) ARouter.getInstance().build(RouterHub.LIVE_ANCHOR_APPLY_PROVIDER).navigation();
            apply.init(this);
            apply.start(this);
        }
    }
}
