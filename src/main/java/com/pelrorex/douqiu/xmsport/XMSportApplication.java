package com.pelrorex.douqiu.xmsport;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.utils.SpUtil;

import java.lang.reflect.Method;

/**
 * The Application: sets up ARouter with the app's routes, so the splash screen can skip it.
 */
public class XMSportApplication extends BaseApplication {
    private static XMSportApplication application;

    public static XMSportApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        try {
            ARouter.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        registerRoutes();
        SpUtil.put("SP_APP_APPLICATION", true);
    }

    /**
     * ARouter finds the generated route index by scanning the installed dex files; where there are
     * none to scan, the generated root, providers and interceptors are registered the way ARouter's
     * register plugin does it (LogisticsCenter.register), so routes keep their groups.
     */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String index : new String[]{"Root", "Providers", "Interceptors"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + index + "$$app");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
