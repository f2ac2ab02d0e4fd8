package com.yb.ballworld.common.utils;

/** The common package's name for the screen size helpers. */
public class ScreenUtils extends com.yb.ballworld.base.ScreenUtils {
}
