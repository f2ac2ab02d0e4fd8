/*
 * Registered under an ARouter path, this fragment answers skin changes by walking its whole view
 * tree.
 */
package com.yb.ballworld.main.home.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.skin.support.widget.SkinCompatSupportable;

/** The live tab the main screen shows: the anchor page, re-skinned when the app's skin changes. */
@Route(path = "/LIVE/AnchorFragmentHt")
public class AnchorHomeFragment extends AnchorFragmentHt implements SkinCompatSupportable {

    @Override
    public void applySkin() {
        // Before the view exists, or after it is gone, getView is null and nothing happens.
        applySkin(getView());
    }

    /**
     * Works depth-first: a view re-skins itself before its children, and every nested group is
     * visited.
     */
    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }
}
