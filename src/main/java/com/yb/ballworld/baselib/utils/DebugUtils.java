/*
 * Reads the build environment from BuildConfig and answers which one the app runs in.
 */
package com.yb.ballworld.baselib.utils;

import com.yb.ballworld.baselib.BuildConfig;

/**
 * Build environment from BuildConfig.ENV_DEVELOP: 1 release, 2 beta (pre-release), 3 test,
 * anything else dev.
 */
public class DebugUtils {
    /** Set at start when the device looks like an emulator or is otherwise suspect. */
    public static boolean isSuspectDevice = false;

    private static int env() {
        // A null ENV_DEVELOP counts as release.
        return BuildConfig.ENV_DEVELOP == null ? 1 : BuildConfig.ENV_DEVELOP;
    }

    public static boolean isReleaseModel() {
        return env() == 1;
    }

    public static boolean isBetaModel() {
        return env() == 2;
    }

    public static boolean isTestModel() {
        return env() == 3;
    }

    public static boolean isDevModel() {
        // True for any value other than 1, 2 or 3, for example 0 or 4.
        return !isReleaseModel() && !isBetaModel() && !isTestModel();
    }
}
