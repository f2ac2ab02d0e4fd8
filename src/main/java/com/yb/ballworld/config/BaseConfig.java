package com.yb.ballworld.config;

import com.yb.ballworld.config.api.MenuConfigHelper;

/**
 * Base of the module configs: a switch is on unless the menu config turns its id off.
 */
public class BaseConfig {
    protected static boolean isShowById(String id) {
        return MenuConfigHelper.getInstance().isShow(id);
    }
}
