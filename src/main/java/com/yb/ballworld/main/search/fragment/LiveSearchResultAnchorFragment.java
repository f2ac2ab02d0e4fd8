/*
 * Stores the search keyword in the fragment's "search" argument so it survives the fragment being
 * recreated.
 */
package com.yb.ballworld.main.search.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** The result page's tab of all anchors; it keeps the keyword in its "search" argument. */
public class LiveSearchResultAnchorFragment extends Fragment {
    public void refreshSearch(String key) {
        // An existing bundle is changed in place; setArguments is called only when there is none,
        // so an attached fragment's bundle is not replaced.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        args.putString("search", key);
        if (getArguments() == null) {
            setArguments(args);
        }
    }
}
