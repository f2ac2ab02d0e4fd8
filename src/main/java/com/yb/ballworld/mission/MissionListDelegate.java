/*
 * Action for a tapped mission that cannot be claimed.
 */
package com.yb.ballworld.mission;

/** The mission screen: what a tap on an unfinished mission does. */
public interface MissionListDelegate {
    void itemTapped(MissionAdapterUseDataBean dataBean);
}
