/*
 * Search result page for a keyword passed in the "search" extra: it shows the keyword in an
 * editable box and hosts result pages in a ViewPager under a SlidingTabLayout, with titles and
 * fragments kept as parallel lists. A new IME search pushes the trimmed keyword to each page
 * through refreshSearch. How the page is left matters to LiveSearchActivity's onActivityResult.
 * Cancel returns -1 so the caller closes too, while back, the delete button or emptying the box
 * return no result so the caller resets its input.
 */
package com.yb.ballworld.main.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.widget.chat.MyEditTextLengthFilter;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.search.fragment.LiveSearchResultAnchorFragment;
import com.yb.ballworld.main.search.fragment.LiveSearchResultComplexFragment;
import com.yb.ballworld.main.search.fragment.LiveSearchResultLiveFragment;
import com.yb.ballworld.main.search.fragment.LiveSearchResultMatchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 搜索结果页面
 */
public class LiveSearchResultActivity extends BaseRefreshActivity {
    private EditText editText;
    private ImageView ivDelete;
    private TextView tvCancel;
    private SlidingTabLayout tabLayout;

    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();
    private String search;

    /**
     * Started for a result so the caller can react to how this page was left; the keyword travels
     * as the "search" extra.
     */
    public static void lunch(Activity activity,String search,int requestCode) {
        Intent intent = new Intent(activity, LiveSearchResultActivity.class);
        intent.putExtra("search",search);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).navigationBarColor(R.color.white).init();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // initView builds the first page from search, so this must have run before it; a missing
        // extra leaves search null.
        Intent intent = getIntent();
        if (intent!=null) {
            search = intent.getStringExtra("search");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initStatusBar();
        editText = findView(R.id.et_search_input);
        ivDelete = findView(R.id.iv_delete);
        tvCancel = findView(R.id.tv_cancel);
        tabLayout = findView(R.id.tabLayout);
        ViewPager viewPager = findView(R.id.viewPager);

        // Titles and fragments are parallel: the title at index i labels fragment i. Only the
        // combined tab exists.
        titles.add("综合");

        fragments.add(LiveSearchResultComplexFragment.newInstance(search));

        findView(R.id.search_back).setOnClickListener(v -> finish());
        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments));
        // SlidingTabLayout takes its tab labels from this array, so its length must match the
        // adapter's page count.
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        // Prefills the box with the caret at the end; with no keyword the box stays empty and the
        // delete button keeps its layout visibility.
        if (!TextUtils.isEmpty(search)){
            editText.setText(search);
            editText.setSelection(search.length());
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    private void initStatusBar() {
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The cast requires statusView's parent to be a LinearLayout; any other parent would throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindEvent() {
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                boolean isEmpty = TextUtils.isEmpty(editText.getText());
                ivDelete.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                // Emptying the box closes the page with no result set, so the search page clears
                // its own input and reloads history.
                if (isEmpty) {
                    finish();
                }
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // A new search reruns the query on the existing pages instead of opening another
            // result page.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = editText.getText().toString().trim();
                refreshResult(key);
                return true;
            }
            return false;
        });
        editText.setFilters(new InputFilter[]{new MyEditTextLengthFilter(10)});
        ivDelete.setOnClickListener(v -> {
            editText.setText("");
            finish();
        });
        tvCancel.setOnClickListener(v -> {
            // -1 (Activity.RESULT_OK) tells LiveSearchActivity to finish as well, so cancel leaves
            // both pages.
            setResult(-1);
            finish();
        });
    }

    private void refreshResult(String key) {
        try {
            if (fragments==null||fragments.isEmpty())return;
            // Each page type is cast to its own class to reach refreshSearch, and types not listed
            // are skipped; with the current list only the combined page gets the key.
            for (int i = 0; i <fragments.size() ; i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof LiveSearchResultComplexFragment) {
                    ((LiveSearchResultComplexFragment)fragment).refreshSearch(key);
                }else if (fragment instanceof LiveSearchResultAnchorFragment) {
                    ((LiveSearchResultAnchorFragment)fragment).refreshSearch(key);
                }else if (fragment instanceof LiveSearchResultLiveFragment) {
                    ((LiveSearchResultLiveFragment)fragment).refreshSearch(key);
                }else if (fragment instanceof LiveSearchResultMatchFragment) {
                    ((LiveSearchResultMatchFragment)fragment).refreshSearch(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void processClick(View view) {

    }

    public void setSelectTab(String title) {
        int index=0;
        try {
            // The index of a title in titles is also its page position, because titles and
            // fragments are filled in step.
            index = titles.indexOf(title);
        }catch (Exception e) {
            e.printStackTrace();
        }
        tabLayout.setCurrentTab(index);
    }
}
