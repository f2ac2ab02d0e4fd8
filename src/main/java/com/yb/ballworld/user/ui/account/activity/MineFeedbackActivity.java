/*
 * Opens a help screen whose title depends on an int "type" extra and whose ViewPager holds a
 * single ProblemFragment through BaseFragmentAdapter. The title reflects the extra only if the
 * base class calls getIntentData before initView; otherwise it keeps the IS_PROBLEM default.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.common.base.BaseFragmentAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.widget.ProblemFragment;

import java.util.ArrayList;
import java.util.List;

public class MineFeedbackActivity extends SystemBarActivity {
    private CommonTitleBar commonTitleBar;
    private ViewPager vpFeedback;
    /**
     * Starts as IS_PROBLEM (1). Any other value selects the "意见反馈" title.
     */
    private int showType = IS_PROBLEM;
    public final static int IS_PROBLEM = 1;


    /**
     * For example, toActivity(act, IS_PROBLEM) gives the "常见问题" title, while toActivity(act, 2)
     * gives "意见反馈" but still shows the same ProblemFragment page.
     */
    public static void toActivity(FragmentActivity activity,int type) {
        Intent intent=new Intent();
        intent.putExtra("type",type);
        intent.setClass(activity,MineFeedbackActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_feedback;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setCenterTitle( showType==IS_PROBLEM ? "常见问题" : "意见反馈");
        vpFeedback = findViewById(R.id.vp_feedback);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // A missing extra falls back to IS_PROBLEM. A null intent leaves showType at its
            // initial value.
            showType = getIntent().getIntExtra("type",IS_PROBLEM);
        }
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View titleBar, int action, String extra) {
                // 1 and 2 are the title bar's left-side actions
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        List<String> list = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        list.add("常见问题");

        // There is one page whatever showType is, so the type changes only the title.
        fragments.add(new ProblemFragment());

        BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, list);
        vpFeedback.setAdapter(baseFragmentAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void processClick(View view) {

    }
}
