/*
 * Hosts a WebView with JavaScript and DOM storage enabled. It loads the url argument in initData
 * and destroys the view along with the fragment's view. The two clients share the loading display:
 * when isProgressBarLoading is true, progress drives a thin bar; otherwise page start shows the
 * placeholder's loading state. Page finish hides both. Load errors show the placeholder's error
 * state, whose retry reloads the page.
 */
package com.yb.ballworld.common.base;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelrorex.douqiu.R;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;

/**
 * A web page in a fragment: loads the "url" argument, shows loading (a progress bar or the
 * placeholder), hands the page title to setPageTitle and offers retry on errors.
 */
public class BaseWebFragment extends BaseFragment {
    /**
     * Argument key read by initData; H5WebFragment.newInstance writes the url under it.
     */
    public static final String KEY_URL = "url";
    protected PlaceholderView placeholderView;
    protected WebView baseWebView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_web;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder_web);
        baseWebView = findView(R.id.web_view);
        progressBar = findView(R.id.pb_web);
        baseWebView.getSettings().setJavaScriptEnabled(true);
        baseWebView.getSettings().setDomStorageEnabled(true);
        baseWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // While the progress bar is in use, the placeholder's loading state is never
                // shown, so loading appears only once.
                if (!isProgressBarLoading()) placeholderView.showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides both indicators, whichever one was in use.
                placeholderView.hideLoading();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                placeholderView.showError(description);
            }
        });
        baseWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (isProgressBarLoading()) {
                    // For example, progress 40 shows the bar at 40, and progress 100 hides it,
                    // possibly before onPageFinished.
                    progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setPageTitle(title);
            }
        });
        // Retry reloads the current page; it does not re-read the argument.
        placeholderView.setPageErrorRetryListener(v -> baseWebView.reload());
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // KEY_URL wins, and the "KEY_WEB_URL" argument is only the default when KEY_URL is absent.
        // With no arguments, or neither key, nothing loads.
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL, getArguments().getString("KEY_WEB_URL"));
        if (url != null) baseWebView.loadUrl(url);
    }

    /** The page's title; the web screen shows it when it was opened without one. */
    protected void setPageTitle(String title) {
        // Under any other host the title is dropped.
        if (getActivity() instanceof com.yb.ballworld.baselib.web.WebActivity) {
            ((com.yb.ballworld.baselib.web.WebActivity) getActivity()).onPageTitle(title);
        }
    }

    public WebView getWebView() {
        return baseWebView;
    }

    /** Loading shows as the thin progress bar (true) or the placeholder (false). */
    protected boolean isProgressBarLoading() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed together with the view, so getWebView must not be used after
        // onDestroyView.
        baseWebView.destroy();
        super.onDestroyView();
    }
}
