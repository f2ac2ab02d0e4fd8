/*
 * Eagerly created singleton holding two label lists for readers anywhere in the app. Both fields
 * stay null until their setter runs.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.baselib.api.data.WorldCupBean;

import java.util.List;

/**
 * The match labels loaded at start: those of the match lists and those of the data library
 * (null when the server has none).
 */
public class WorldCupDataManager {
    private static final WorldCupDataManager INSTANCE = new WorldCupDataManager();
    /**
     * volatile, so a list set on one thread is seen by readers on other threads; the list is
     * stored as given, not copied.
     */
    private volatile List<WorldCupBean> worldCupBeans;
    private volatile List<WorldCupBean> worldCupBeanMaterials;

    public static WorldCupDataManager getInstance() {
        return INSTANCE;
    }

    public List<WorldCupBean> getWorldCupBeans() {
        return worldCupBeans;
    }

    public void setWorldCupBeans(List<WorldCupBean> beans) {
        worldCupBeans = beans;
    }

    public List<WorldCupBean> getWorldCupBeanMaterials() {
        return worldCupBeanMaterials;
    }

    public void setWorldCupBeanMaterials(List<WorldCupBean> beans) {
        worldCupBeanMaterials = beans;
    }
}
