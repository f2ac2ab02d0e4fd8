/*
 * Process-wide holder for the label list. The setter replaces the whole reference, and the getter
 * returns it as is.
 */
package com.yb.ballworld.common.api;

import com.yb.ballworld.common.api.bean.NewLableBean;

import java.util.List;

/**
 * The news labels loaded at start, which the information screen shows as extra tabs (null when
 * the server has none).
 */
public class NewLableDataManager {
    private static final NewLableDataManager INSTANCE = new NewLableDataManager();
    /**
     * Declared volatile so a list set on one thread is seen on another.
     */
    private volatile List<NewLableBean> newLableBeans;

    public static NewLableDataManager getInstance() {
        return INSTANCE;
    }

    public List<NewLableBean> getNewLableBeans() {
        return newLableBeans;
    }

    public void setNewLableBean(List<NewLableBean> beans) {
        newLableBeans = beans;
    }
}
