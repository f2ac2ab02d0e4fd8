/*
 * Registers itself with AppContext when the process starts, which also begins activity tracking
 * for AppManager.
 */
package com.yb.ballworld.common.baseapp;

import android.app.Application;

/**
 * The app's base Application: makes the application context available to the rest of the code.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
    }
}
