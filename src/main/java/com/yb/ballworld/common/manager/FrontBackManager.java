package com.yb.ballworld.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yb.ballworld.common.baseapp.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app comes to the front (its first activity starts) or goes to the
 * back (its last activity stops).
 */
public class FrontBackManager implements Application.ActivityLifecycleCallbacks {
    public interface OnFrontBackListener {
        void onFront();

        void onBack();
    }

    private static FrontBackManager instance;
    private final List<OnFrontBackListener> listeners = new ArrayList<>();
    private int started;

    public static synchronized FrontBackManager getInstance() {
        if (instance == null) {
            instance = new FrontBackManager();
            ((Application) AppContext.getAppContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void registerListener(OnFrontBackListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterListener(OnFrontBackListener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (OnFrontBackListener l : new ArrayList<>(listeners)) l.onFront();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (OnFrontBackListener l : new ArrayList<>(listeners)) l.onBack();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
