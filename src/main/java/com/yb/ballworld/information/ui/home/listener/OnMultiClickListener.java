package com.yb.ballworld.information.ui.home.listener;

/**
 * The information pages' click listener that ignores repeated clicks within a second.
 */
public abstract class OnMultiClickListener extends com.yb.ballworld.common.utils.OnMultiClickListener {
}
