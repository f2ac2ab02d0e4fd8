/*
 * Full-screen image viewer. startActivity packs a list of image strings and a start index into the
 * intent, and initData reads them back and passes them to setData. setData hands the list to a
 * PhotoListAdapter on a ViewPager and jumps to the index. The adapter is built with the layout's
 * top and bottom toolbars, and the tvBack button closes the screen.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.base.user.photopreview.PhotoListAdapter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.SystemBarActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends SystemBarActivity {
    private PhotoListAdapter mAdapter;
    private ViewPager mViewPager;
    private ArrayList<String> mImageArr;
    private int position = 0;

    /**
     * The extras go under "image_list" and "position", the keys initData reads. position is the
     * page shown first, where 0 is the first image.
     */
    public static void startActivity(Context context, ArrayList<String> imageArr, int position) {
        Intent intent = new Intent();
        intent.setClass(context, PhotoListActivity.class);
        intent.putStringArrayListExtra("image_list", imageArr);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    protected int getStatusBarColor() {
        return super.getStatusBarColor();
    }


    @Override
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Hides the status bar by putting the window in full-screen mode for the viewer.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_window_photo_list;
    }

    @Override
    protected void initView() {
        LinearLayout toolBar = findViewById(R.id.bottom_toolbar);
        LinearLayout topToolbar = findViewById(R.id.top_toolbar);
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager = findViewById(R.id.viewpager);
        mAdapter = new PhotoListAdapter(toolBar, topToolbar);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setAdapter(mAdapter);

        mViewPager.setOnClickListener(v->{});
    }

    protected void bindEvent() {
    }

    protected void processClick(View v) {

    }


    @Override
    protected void initData() {
        // A missing "position" extra falls back to 0, the first page.
        position = getIntent().getIntExtra("position", 0);
        mImageArr = getIntent().getStringArrayListExtra("image_list");
        setData(mImageArr,position);

    }

    public void setData(List<String> list, int position) {
        // setData does nothing until initView has created mAdapter. It then replaces the adapter's
        // list and jumps to position without a scroll animation, so position 2 opens straight on
        // the third image.
        if (mAdapter != null) {
            mAdapter.setData(list);
            mViewPager.setCurrentItem(position, false);
        }
    }


}
