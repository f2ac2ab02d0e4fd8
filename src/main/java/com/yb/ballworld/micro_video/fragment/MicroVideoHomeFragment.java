/*
 * Micro-video tab built on the video list fragment, set up by its with arguments.
 */
package com.yb.ballworld.micro_video.fragment;

import com.yb.ballworld.information.ui.home.view.InfoVideoListFragment;

/** The micro-video tab: the video list of the micro-video label. */
public class MicroVideoHomeFragment extends InfoVideoListFragment {

    public static MicroVideoHomeFragment newInstance() {
        return with(new MicroVideoHomeFragment(), "29", 1, "", "1", "");
    }
}
