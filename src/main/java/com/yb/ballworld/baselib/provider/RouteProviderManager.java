/*
 * Builds the route with ARouter, navigates to obtain the object, and checks its type before
 * casting.
 */
package com.yb.ballworld.baselib.provider;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Looks up a service by its route (a class with @Route(path) implementing IProvider).
 */
public class RouteProviderManager {
    public static <T> T provide(Class<T> type, String path) {
        Object service = ARouter.getInstance().build(path).navigation();
        // Returns null instead of throwing when the route yields nothing or an object of another
        // type.
        return type.isInstance(service) ? type.cast(service) : null;
    }
}
