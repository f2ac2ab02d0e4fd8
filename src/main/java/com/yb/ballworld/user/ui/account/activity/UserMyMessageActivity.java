/*
 * Message center screen: a title bar, a ViewPager with a single tab hosting
 * MySystemMessageFragment, and two PromptDialogs built in initView. The right title bar action
 * opens deleteDialog. readDialog's confirm calls updateMsg, which asks the server to mark all
 * messages read and, on success, tells the fragment in fragments to update its read status.
 * fragments is filled in initData, and updateMsg reads it on success.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.PromptDialog;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.ui.account.fragment.MySystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class UserMyMessageActivity extends SystemBarActivity   {
    private CommonTitleBar commonTitleBar;
    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;
    private PromptDialog deleteDialog;
    private PromptDialog readDialog;
    private UserHttpApi api = new UserHttpApi();
    /**
     * Assigned in initData; updateMsg casts its first entry to MySystemMessageFragment.
     */
    List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_message;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        xTabLayout = findViewById(R.id.xtablayout_info);
        viewpager = findViewById(R.id.viewpager);
        intTabAndFragment();
        LinearLayout centerLayout = commonTitleBar.getCenterLayout();
        // The centre area of the title bar lays out its children side by side.
        centerLayout.setOrientation(LinearLayout.HORIZONTAL);

        deleteDialog=new PromptDialog();
        deleteDialog.setTitle("清空所有消息");
        deleteDialog.setCancelClickListener(new PromptDialog.OnPromptCancelClickListener() {
            @Override
            public void clickCancel() {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setConfirmClickListener(new PromptDialog.OnPromptConfirmClickListener() {
            @Override
            public void clickConfirm() {
                deleteDialog.dismiss();
            }
        });

        readDialog=new PromptDialog();
        readDialog.setTitle("全部标记为已读");
        readDialog.setCancelClickListener(new PromptDialog.OnPromptCancelClickListener() {
            @Override
            public void clickCancel() {
                readDialog.dismiss();
            }
        });
        readDialog.setConfirmClickListener(new PromptDialog.OnPromptConfirmClickListener() {
            @Override
            public void clickConfirm() {
                // The request runs asynchronously, so the dialog closes before the server answers.
                updateMsg();
                readDialog.dismiss();
            }
        });
        // INVISIBLE hides the right image button but keeps its space in the title bar, unlike
        // GONE.
        commonTitleBar.getRightImageButton().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                finish();
            }else if(action == CommonTitleBar.ACTION_RIGHT_BUTTON || action == CommonTitleBar.ACTION_RIGHT_TEXT){
                // The dialog is shown through the support fragment manager under the tag
                // "deleteDialog".
                deleteDialog.show(getSupportFragmentManager(),"deleteDialog");
            }
        });
    }

    @Override
    protected void initData() {
        List<String> tabArray = new ArrayList<>();
        // Kept as a field so updateMsg can reach the fragment after the server answers.
        fragments = new ArrayList<>();
        tabArray.add("系统");
        fragments.add(new MySystemMessageFragment());

        CommonFragmentStateAdapter stateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, tabArray);
        viewpager.setAdapter(stateAdapter);
        viewpager.setOffscreenPageLimit(fragments.size());
        // The title array is written out again here rather than taken from tabArray, so both must
        // be changed together to keep titles and pages in step.
        xTabLayout.setViewPager(viewpager, new String[]{"系统"});
        xTabLayout.setCurrentTab(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void intTabAndFragment() {


    }

    @Override
    protected void processClick(View v) {

    }


    private void updateMsg(){
        // A failed request is ignored, and the success body is not inspected before the fragment
        // is told to update.
        api.updateReadMsg(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String bean) {
                // Index 0 holds the MySystemMessageFragment added in initData as the only page,
                // which makes the cast hold.
                MySystemMessageFragment f = (MySystemMessageFragment)fragments.get(0);
                f.updateReadStatus();
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

}
