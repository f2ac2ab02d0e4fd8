/*
 * newInstance builds a BlankFragment subclass with no arguments and no added behavior.
 */
package com.yb.ballworld.user.ui.account.fragment;

import com.yb.ballworld.common.base.BlankFragment;

/** A page with nothing in it yet (the live and posts tabs of the profile). */
public class BlankPageFragment extends BlankFragment {
    public static BlankPageFragment newInstance() {
        return new BlankPageFragment();
    }
}
