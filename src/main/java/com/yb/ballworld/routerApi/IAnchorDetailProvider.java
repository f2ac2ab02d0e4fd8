/*
 * Router service that looks up an anchor's details by id.
 */
package com.yb.ballworld.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.yb.ballworld.common.callback.LifecycleCallback;

public interface IAnchorDetailProvider extends IProvider {
    void anchorDetail(String anchorId, LifecycleCallback callback);
}
