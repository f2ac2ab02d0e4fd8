/*
 * Adds nothing to BaseFragmentStateAdapter: both constructors pass straight through. Saved-state
 * paging, title fallbacks and null-list handling all behave identically.
 */
package com.yb.ballworld.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The same pages as {@link BaseFragmentStateAdapter}, under the name its callers use.
 */
public class CommonFragmentStateAdapter extends BaseFragmentStateAdapter {
    public CommonFragmentStateAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }

    public CommonFragmentStateAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
