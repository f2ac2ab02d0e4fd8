/*
 * Loads one news item by the NEWS_ID intent extra through InfoHttpApi.getNewsDetail and fills the
 * title, author line and text. The placeholder found in initView is also what getPlaceholderView
 * returns. It shows loading before the request, then hides on success or shows the error message
 * on failure.
 */
package com.yb.ballworld.information.ui.detail;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.baselib.constant.RouterHub;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.http.InfoHttpApi;

/** A news item's text page: title, author and time, and its text, fetched by NEWS_ID. */
@Route(path = RouterHub.INFORMATION_NEW_TEXT_DETAIL)
public class NewsTextDetailActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView tvAuthor;
    private TextView tvContent;
    private PlaceholderView placeholder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_text_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_news_title);
        tvAuthor = findViewById(R.id.tv_news_author);
        tvContent = findViewById(R.id.tv_news_content);
        placeholder = findViewById(R.id.placeholder_news);
    }

    @Override
    protected void bindEvent() {
        // Retry calls initData, which shows loading again and repeats the whole request with the
        // same extra.
        placeholder.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        placeholder.showLoading();
        new InfoHttpApi().getNewsDetail(getIntent().getStringExtra("NEWS_ID"), new LifecycleCallback<InfoNews>(this) {
            @Override
            public void onSuccess(InfoNews news) {
                placeholder.hideLoading();
                tvTitle.setText(news.getTitle());
                // Nickname, then two spaces and the created date when the date is not null; a null
                // date leaves the nickname alone rather than appending the word null.
                tvAuthor.setText(news.getNickName() + (news.getCreatedDate() == null ? "" : "  " + news.getCreatedDate()));
                tvContent.setText(news.getContent());
            }

            @Override
            public void onFailed(int code, String msg) {
                placeholder.showError(msg);
            }
        });
    }
}
