/*
 * A WebView subclass set up entirely in its constructor: JavaScript is enabled in its settings and
 * both scroll bars are hidden before any page loads.
 */
package com.yb.ballworld.common.webview;

import android.content.Context;
import android.webkit.WebView;

/** The page laid over a hidden stream: scripts on, no scroll bars. */
public class LiveWebview extends WebView {
    public LiveWebview(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }
}
