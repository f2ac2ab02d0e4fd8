/*
 * Shows the logged-in user's profile: avatar, nickname and bio from LoginManager's cached
 * UserInfo, read once in initData. The follow and fan counts come from the server on every
 * onResume. Below the header, a ViewPager holds two BlankPageFragment pages titled "直播" and "动态".
 * All clickable views share this activity as listener, and processClick dispatches by view id to
 * edit, back, the follow or fan list, or a toast.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.ui.account.fragment.BlankPageFragment;

import java.util.ArrayList;
import java.util.List;

public class MineDetailActivity extends SystemBarActivity {
    private ImageView ivUserIcon;
    private TextView tvUserName;
    private TextView tv_focus;
    private TextView tv_fan, tv_brief;
    private LinearLayout ll_live;

    /**
     * Set from LoginManager in initData and replaced whenever setUserDataInfo is called.
     */
    private UserInfo userInfo;

    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;

    /**
     * One API instance serves every count request made by this activity.
     */
    private final UserHttpApi userHttpApi = new UserHttpApi();


    /**
     * The user goes in under the key "info". This putExtra overload only compiles because UserInfo
     * is Parcelable or Serializable.
     */
    public static void startActivity(Activity activity, UserInfo info) {
        Intent intent = new Intent(activity, MineDetailActivity.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected void initView() {
        ivUserIcon = findViewById(R.id.ivUserIcon);
        tvUserName = findViewById(R.id.tvUserName);
        tv_focus = findViewById(R.id.tv_focus);
        tv_fan = findViewById(R.id.tv_fans);
        tv_brief = findViewById(R.id.tv_brief);
        xTabLayout = findViewById(R.id.xtablayout_info);
        xTabLayout.setSnapOnTabClick(true);
        xTabLayout.setEnabled(false);//设置是否允许点击
        viewpager = findViewById(R.id.viewpager);

        ll_live=findView(R.id.ll_live);
    }

    @Override
    protected void bindEvent() {
        // Each listener is this activity, so every tap lands in processClick. tv_focus and tv_fans
        // here are the same views held in the fields.
        findViewById(R.id.ll_eidt).setOnClickListener(this);
        findViewById(R.id.ivPassBack).setOnClickListener(this);
        findViewById(R.id.tv_focus).setOnClickListener(this);
        findViewById(R.id.tv_fans).setOnClickListener(this);
        findViewById(R.id.ll_live).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        userInfo = LoginManager.getUserInfo();
        // With no cached user, the name, bio and avatar keep whatever the layout shows.
        if (userInfo != null) {
            setUserDataInfo(userInfo);
            updateUserIcon(userInfo);
        }

        //数据源
        List<String> mTabTitleList = new ArrayList<>();
        List<Fragment> mFragmentList = new ArrayList<>();
        mTabTitleList.add("直播");
        mTabTitleList.add("动态");
        //添加Fragment
        mFragmentList.add(BlankPageFragment.newInstance());
        mFragmentList.add(BlankPageFragment.newInstance());
        //设置适配器
        CommonFragmentStateAdapter pagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), mFragmentList, mTabTitleList);
        viewpager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages in memory.
        viewpager.setOffscreenPageLimit(mFragmentList.size());
        // These literals repeat mTabTitleList, so changing a title means editing both places.
        xTabLayout.setViewPager(viewpager, new String[]{"直播", "动态"});
        viewpager.setCurrentItem(0, false);
    }

    @Override
    protected void processClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_eidt) {
            startActivity(new Intent(getContext(), MineInfoActivity.class));
        } else if (id == R.id.ivPassBack) {
            finish();
        } else if (id == R.id.tv_focus) {
            // The third argument is true for the follow list and false for the fan list; the
            // second is true in both calls.
            MineAttendActivity.startActivity(this, true, true);
        } else if (id == R.id.tv_fans) {
            MineAttendActivity.startActivity(this, true, false);
        } else if (R.id.ll_live == id) {
            // The live entry opens nothing; it only shows a short toast.
            showToastMsgShort("功能正在开发中");
        }
    }

    /**
     * Dark status-bar icons. ImmersionBar applies the 0.2 alpha to darken the status bar on
     * devices that cannot switch icon colour, and the navigation bar takes color_151f63.
     */
    @Override
    protected void initImmersionBar() {
        //初始化沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.color_151f63)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void updateUserIcon(UserInfo info) {
        // A null user leaves the current avatar untouched.
        if (info != null) {
            ImgLoadUtil.loadWrapAvatar(mContext, info.getImg(), ivUserIcon);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again after returning from MineAttendActivity or
        // MineInfoActivity, so the counts reflect any follow changes made there.
        getFollowAndFanNum();
    }

    public void setUserDataInfo(UserInfo userInfo) {
        // There is no null check here, unlike updateUserIcon, so callers must pass a non-null
        // user.
        this.userInfo = userInfo;
        tvUserName.setText(userInfo.getNickName());
        tv_brief.setText(this.userInfo.getPersonalDesc());
    }

    private void getFollowAndFanNum() {
        // The uid is sent as its decimal string. The callback writes straight into tv_focus and
        // tv_fan.
        userHttpApi.getPersonalInfo(String.valueOf(LoginManager.getUid()), new ApiCallback<PersonalInfo>() {

            @Override
            public void onSuccess(PersonalInfo data) {
                // If the user logged out while the request was in flight, both counts show 0
                // instead of the returned numbers.
                if (LoginManager.getUserInfo() != null) {
                    tv_focus.setText(String.valueOf(data.getFocusCount()));
                    tv_fan.setText(String.valueOf(data.getFansCount()));
                } else {
                    tv_focus.setText("0");
                    tv_fan.setText("0");
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                // On any failure both counts read 0; the code and message are not shown.
                tv_focus.setText("0");
                tv_fan.setText("0");
            }
        });
    }

}
