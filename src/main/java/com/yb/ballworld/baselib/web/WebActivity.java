package com.yb.ballworld.baselib.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Shows a web page (terms, privacy, banners) with its title. */
public class WebActivity extends AppCompatActivity {
    public static final String URL = "url";
    public static final String TITLE = "title";

    public static void start(Context context, String url, String title, boolean showTitle, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, showTitle ? title : "");
        intent.putExtra("type", type);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        setTitle(getIntent().getStringExtra(TITLE));
        web.loadUrl(getIntent().getStringExtra(URL));
    }
}
