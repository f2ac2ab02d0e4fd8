/*
 * Adds no behaviour: the constructor forwards the fragment manager, pages and titles unchanged to
 * BaseFragmentStateAdapter.
 */
package com.yb.ballworld.score.ui.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yb.ballworld.common.base.BaseFragmentStateAdapter;

import java.util.List;

/** The odds pages of a match, one per odds type, with their titles. */
public class IndexPagerAdapter extends BaseFragmentStateAdapter {

    public IndexPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
