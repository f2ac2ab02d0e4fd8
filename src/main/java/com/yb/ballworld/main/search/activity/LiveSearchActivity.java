/*
 * Live search entry page: it shows the user's search history and hot searches as two flexbox tag
 * lists, and sends a typed or tapped keyword to LiveSearchResultActivity. SearchVM supplies the
 * data: initData and the error retry call getHistory and getSearchGuessData, and two LiveData
 * observers fill the adapters and then call showDataPage. showDataPage looks at both adapters
 * together to choose which sections, or the loading, empty or error state, to show. The result
 * page is opened with request code 1000, and its result code decides in onActivityResult whether
 * this page closes too or resets.
 */
package com.yb.ballworld.main.search.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.data.live.data.entity.SearchGuessData;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.widget.chat.MyEditTextLengthFilter;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.search.vm.SearchVM;
import com.yb.ballworld.main.ui.adapter.SearchGuessAdapter;
import com.yb.ballworld.main.ui.adapter.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:直播搜索页
 */
@Route(path = "/LIVE/LiveSearchActivity")
public class LiveSearchActivity extends BaseRefreshActivity {
    private EditText editText;
    private ImageView ivDelete;
    private TextView tvCancel,tv_hot_search;

    private SearchVM searchVM;
    private RecyclerView recycler_history, recycler_search;
    private LinearLayout ll_search_history, ll_clean_history;
    /**
     * Both adapters start with empty lists, so showDataPage can test getData() for emptiness
     * before any response arrives.
     */
    private SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(new ArrayList<>());
    private SearchGuessAdapter searchGuessAdapter = new SearchGuessAdapter(new ArrayList<>());
    private PlaceholderView placeholder;
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initVM() {
        searchVM = getViewModel(SearchVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // White status and navigation bars with dark status icons; 0.2f is ImmersionBar's status
        // bar alpha argument.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).navigationBarColor(R.color.white).init();
        placeholder = findView(R.id.placeholder);
        editText = findView(R.id.etInput);
        ivDelete = findView(R.id.ivDelete);
        tvCancel = findView(R.id.tvCancel);
        ll_search_history = findView(R.id.ll_search_history);
        ll_clean_history = findView(R.id.ll_clean_history);
        tv_hot_search = findView(R.id.tv_hot_search);
        recycler_history = findView(R.id.recycler_history);
        recycler_search = findView(R.id.recycler_search);
        // FlexboxLayoutManager wraps tags onto a new row when the width fills, for both history
        // and hot searches.
        recycler_history.setLayoutManager(new FlexboxLayoutManager(mContext));
        recycler_history.setAdapter(historyAdapter);
        recycler_search.setLayoutManager(new FlexboxLayoutManager(mContext));
        recycler_search.setAdapter(searchGuessAdapter);
        initStatusBar();
    }

    /**
     * Sets the statusView spacer to the real status bar height so the content starts below it;
     * plain ViewGroup.LayoutParams works under any parent.
     */
    private void initStatusBar() {
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
    }



    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }


    @Override
    protected void bindEvent() {
        // Retry repeats the two loads from initData; each response ends in showDataPage, which
        // replaces the loading state.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                searchVM.getHistory();
                searchVM.getSearchGuessData();
            }
        });
        editText.requestFocus();
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The clear button shows only while the box has text.
                ivDelete.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
            }
        });
        // Only the IME search action is consumed (true); other actions return false so default
        // handling still runs. Whitespace-only input trims to empty and goToResult drops it.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    String key = editText.getText().toString().trim();
                    goToResult(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        });
        // setFilters replaces any filters set in the layout, so MyEditTextLengthFilter with a
        // limit of 10 is the only one.
        editText.setFilters(new InputFilter[]{new MyEditTextLengthFilter(10)});
        ivDelete.setOnClickListener(v -> editText.setText(""));
        tvCancel.setOnClickListener(v -> finish());
        findView(R.id.search_back).setOnClickListener(v -> finish());
        // The page redraws only when historyList emits again after the clear.
        ll_clean_history.setOnClickListener(v -> {
            searchVM.clearSearchHistory();
        });
        // Tapping a tag searches its name; the try guards against a position outside the adapter's
        // current data.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                goToResult(historyAdapter.getData().get(position).name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        searchGuessAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                goToResult(searchGuessAdapter.getData().get(position).name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // A successful empty history is still applied, so cleared history replaces the old tags; a
        // failed response keeps the previous list. showDataPage always runs, here with an empty
        // message.
        searchVM.historyList.observe(this,listData -> {
            if (listData!=null&&listData.isSuccessed()) {
                List<SearchGuessData> data = listData.getData();
                if (data!=null)  historyAdapter.setNewData(data);
            }
            showDataPage("");
        });
        // Hot searches are replaced only by a successful non-empty list. The error message, or a
        // fixed network-error text when it is blank or the response is null, is shown only if both
        // lists end up empty while offline.
        searchVM.guessDataList.observe(this,listData -> {
            if (listData!=null&&listData.isSuccessed()) {
                List<SearchGuessData> data = listData.getData();
                if (data!=null&&!data.isEmpty()) searchGuessAdapter.setNewData(data);
            }
            String msg="";
            if (listData!=null) {
                msg=listData.getErrorMsg();
            }
            showDataPage(TextUtils.isEmpty(msg)?"网络异常":msg);
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        searchVM.getHistory();
        searchVM.getSearchGuessData();
    }

    /**
     * 显示页面
     */
    public void showDataPage(String errrorMsg) {
        // Example: 3 history tags and no hot searches give a visible history block and
        // view_history divider, a hidden hot search title, and hidePageLoading. Both lists empty
        // while online give the empty page; both empty while offline give the error page with
        // errrorMsg.
        boolean isHasHistory = !historyAdapter.getData().isEmpty();
        boolean isHasSearch = !searchGuessAdapter.getData().isEmpty();

        ll_search_history.setVisibility(isHasHistory ? View.VISIBLE : View.GONE);

        findView(R.id.view_history).setVisibility(isHasHistory ? View.VISIBLE : View.GONE);

        tv_hot_search.setVisibility(isHasSearch ? View.VISIBLE : View.GONE);

        if (!isHasHistory && !isHasSearch) {
            //无热门搜索与历史搜索
            if (!NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                //没有网络
                showPageError(errrorMsg);
                return;
            }
            showPageEmpty("");
        }else {
            hidePageLoading();
        }
    }


    /**
     * Empty keys are ignored; otherwise the result page opens with request code 1000, which
     * onActivityResult checks.
     */
    private void goToResult(String search) {
        if (TextUtils.isEmpty(search)) {
            return;
        }
        LiveSearchResultActivity.lunch(this,search,1000);
    }

    /**
     * Starts the page only when the owner is a Fragment, using its host activity as the Context;
     * null or any other LifecycleOwner does nothing.
     */
    public static void lunch(LifecycleOwner activity) {
        if(activity == null){
            return;
        }
        if(activity instanceof Fragment){
            Intent goIntent = new Intent(((Fragment)activity).getActivity(), LiveSearchActivity.class);
            ((Fragment) activity).startActivity(goIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, which the result page returns from its cancel button, so both
        // pages close. Any other return, such as back, the delete button or an emptied box, clears
        // the input and reloads history, whose observer redraws the sections.
        if (1000==requestCode&&-1==resultCode) {
            finish();
        }else {
             editText.setText("");
            searchVM.getHistory();
        }
    }
}
