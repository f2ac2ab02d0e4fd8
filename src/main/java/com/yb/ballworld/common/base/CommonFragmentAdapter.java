/*
 * Adds nothing to BaseFragmentAdapter: both constructors pass straight through. Pages, titles,
 * null-list handling and resuming only the current page all behave identically.
 */
package com.yb.ballworld.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The same pages as {@link BaseFragmentAdapter}, under the name its callers use.
 */
public class CommonFragmentAdapter extends BaseFragmentAdapter {
    public CommonFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }

    public CommonFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
