/*
 * Private-message screen with a title bar and a bottom tab strip whose children are marked
 * selected by changeBottomTabSelect. initView selects the first tab, and tapping a tab child or
 * title-bar action 4 selects the matching tab. Title-bar actions 1 and 2 close the screen.
 * initViewPager sets up the CommonViewPager with a fragment adapter and turns off swiping.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.common.base.CommonFragmentAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.CommonViewPager;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessageActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private CommonViewPager containerVp;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private LinearLayout ll_bottom_tab;


    @Override
    public int getLayoutId() {
        return R.layout.user_private_message;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        containerVp = findViewById(R.id.vp_main_container);
        ll_bottom_tab = findViewById(R.id.ll_bottom_tab);

        changeBottomTabSelect(0);
    }

    @Override
    protected void initImmersionBar() {
       // Sets a white status bar and navigation bar with dark status-bar text, replacing the base
       // class setup.
       ImmersionBar.with(PrivateMessageActivity.this).statusBarDarkFont(true,0.2f).statusBarColor(R.color.white).navigationBarColor(R.color.white).init();
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 4://私信
                        changeBottomTabSelect(1);

                        break;

                    case 2://返回
                    case 1:
                        finish();
                        break;
                }
            }
        });
        // Each child's click selects its own index. The index is copied into a final local so that
        // each lambda keeps its own value rather than the loop's last one.
        for (int i = 0; i < ll_bottom_tab.getChildCount(); i++) {
            final int index = i;
            ll_bottom_tab.getChildAt(i).setOnClickListener(v -> changeBottomTabSelect(index));
        }


    }

    private void initViewPager(List<Fragment> fragmentList) {
        containerVp.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(),fragmentList ));
        // The off-screen limit equals the fragment count, so every page stays alive once it has
        // been created.
        containerVp.setOffscreenPageLimit(fragmentList.size());
        containerVp.setCanScroll(false);

    }

    /**
     * 改变底部tab选中
     */
    private void changeBottomTabSelect(int position) {
        // Assumes exactly two tabs: Math.abs(position - 1) maps 0 to 1 and 1 to 0, so the other
        // tab is deselected.
        ll_bottom_tab.getChildAt(position).setSelected(true);
        ll_bottom_tab.getChildAt(Math.abs(position - 1)).setSelected(false);
    }



}
