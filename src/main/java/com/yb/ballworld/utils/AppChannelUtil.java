/*
 * Compares the build's distribution channel with fixed names, ignoring case. A null channel makes
 * both checks return false.
 */
package com.yb.ballworld.utils;

import com.yb.ballworld.baselib.utils.AppUtils;

/**
 * Channel checks on the build's distribution channel (meta-data QTX_CHANNEL).
 */
public final class AppChannelUtil {
    public static final AppChannelUtil INSTANCE = new AppChannelUtil();

    private AppChannelUtil() {
    }

    public boolean isVivoChannel() {
        return "vivo".equalsIgnoreCase(AppUtils.getQtxChannel());
    }

    public boolean isXiaoMiChannel() {
        return "xiaomi".equalsIgnoreCase(AppUtils.getQtxChannel());
    }
}
