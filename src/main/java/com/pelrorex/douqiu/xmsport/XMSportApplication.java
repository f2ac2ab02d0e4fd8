/*
 * Application entry: stores itself for static access, initialises ARouter, then registers route
 * groups by hand from the known root classes and reruns ARouter's post-init step so interceptors
 * see them. A failure at either stage is printed and swallowed, so the app starts even when
 * routing is incomplete.
 */
package com.pelrorex.douqiu.xmsport;

import com.alibaba.android.arouter.facade.model.RouteMeta;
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
    /**
     * Set in onCreate and null before it, so getApplication must not be called earlier.
     */
    private static XMSportApplication application;

    public static XMSportApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate, so anything BaseApplication runs during its own onCreate
        // still sees null here.
        application = this;
        try {
            ARouter.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if init threw, relying on the catch inside registerRoutes.
        registerRoutes();
        // Written last, so the flag is set only after routing setup has been attempted.
        SpUtil.put("SP_APP_APPLICATION", true);
    }

    /**
     * ARouter finds the generated route groups by scanning the installed dex files; where there are
     * none to scan, the groups of the generated root are added here.
     */
    private static void registerRoutes() {
        try {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            // Each name is a module suffix of a root class; a missing class throws and aborts the
            // whole registration, including the post-init step.
            for (String module : new String[]{"app", "arouterapi"}) {
                ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$" + module).newInstance()).loadInto(groups);
            }
            // One map serves both roots, so a group name found in both modules keeps only the
            // class from the later one.
            for (Class<? extends IRouteGroup> group : groups.values()) {
                IRouteGroup generated = group.newInstance();
                // The compiler writes each route's group in lower case, and addRouteGroup takes
                // only routes whose group is the path's first segment as written: set it so.
                ARouter.getInstance().addRouteGroup(atlas -> {
                    generated.loadInto(atlas);
                    for (Map.Entry<String, RouteMeta> e : atlas.entrySet()) {
                        e.getValue().setPath(e.getKey());
                        // The group is the text between the first and second slash, for example
                        // /main/home gives main; each path must therefore have at least two
                        // segments.
                        e.getValue().setGroup(e.getKey().substring(1, e.getKey().indexOf('/', 1)));
                    }
                });
            }
            // The interceptor service is looked up at init, before these groups were here.
            java.lang.reflect.Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            // The method is private, so access is forced before the static call with no arguments.
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
