/*
 * Wraps a click listener so that every click also triggers the global vibration, after the wrapped
 * listener has run.
 */
package com.yb.ballworld.hook;

import android.view.View;

import com.yb.ballworld.manager.VibratorManager;

/**
 * Hook的点击监听器代理类: the original click runs, then the click vibration.
 */
public class HookedClickListenerProxy implements View.OnClickListener {
    private final View.OnClickListener origin;

    public HookedClickListenerProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        // A null origin still vibrates; if origin throws, the vibration is skipped.
        if (origin != null) origin.onClick(v);
        VibratorManager.INSTANCE.optGlobeVibrator();
    }
}
