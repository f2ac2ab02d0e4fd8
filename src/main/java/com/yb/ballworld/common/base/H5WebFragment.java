/*
 * Builds a BaseWebFragment whose url is stored under KEY_URL, so the parent's initData loads it
 * when data loading runs.
 */
package com.yb.ballworld.common.base;

import android.os.Bundle;

/**
 * A web page used as a tab (e.g. a configured H5 tab of the information screen).
 */
public class H5WebFragment extends BaseWebFragment {
    public static H5WebFragment newInstance(String url) {
        H5WebFragment f = new H5WebFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        f.setArguments(args);
        return f;
    }
}
