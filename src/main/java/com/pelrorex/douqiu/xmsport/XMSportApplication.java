package com.pelrorex.douqiu.xmsport;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.common.baseapp.BaseApplication;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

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
     * ARouter finds the generated route groups by scanning the installed dex files; where there are
     * none to scan, the groups of the generated root are added here.
     */
    private static void registerRoutes() {
        try {
            IRouteRoot root = (IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$app").newInstance();
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            root.loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                ARouter.getInstance().addRouteGroup(group.newInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
