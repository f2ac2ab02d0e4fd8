/*
 * The private constructor passes null and 0 to the parent, so only this class itself can create
 * instances.
 */
package com.yb.ballworld.baselib.entity;

/**
 * The main screen's tabs (INFO, MATCH, LIVE, COMMU) under the name other modules use (see
 * TaskIntegralEvent): the same tabs, so MainNewActivity.getIndexByName finds them by name.
 */
public class MainTab extends com.pelrorex.douqiu.xmsport.entity.MainTab {
    private MainTab() {
        super(null, 0);
    }
}
