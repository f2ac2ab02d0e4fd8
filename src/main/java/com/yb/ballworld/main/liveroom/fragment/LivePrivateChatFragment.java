/*
 * Shows the room's private chat as a web page: the link passed to newInstance is kept in the
 * fragment's arguments, and onCreateView builds a WebView that loads it with JavaScript enabled.
 */
package com.yb.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** The room's private chat tab: the chat page the configured link opens. */
public class LivePrivateChatFragment extends Fragment {

    /**
     * The link goes in the arguments bundle, not a field, so it is still there when the system
     * recreates the fragment through its no-argument constructor.
     */
    public static LivePrivateChatFragment newInstance(String link) {
        LivePrivateChatFragment f = new LivePrivateChatFragment();
        Bundle b = new Bundle();
        b.putString("link", link);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView web = new WebView(inflater.getContext());
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks and redirects inside this WebView.
        web.setWebViewClient(new WebViewClient());
        // A missing "link" argument loads the empty string.
        web.loadUrl(requireArguments().getString("link", ""));
        return web;
    }
}
