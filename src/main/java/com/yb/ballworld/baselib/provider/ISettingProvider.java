/*
 * One call takes a sport type id and returns nothing.
 */
package com.yb.ballworld.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The score push settings ("/MATCH/setting"), loaded per sport type at start.
 */
public interface ISettingProvider extends IProvider {
    void querySettingPushList(int sportType);
}
