/*
 * Check-change listener that first forwards to the wrapped listener, if there is one, then
 * triggers the global vibration through VibratorManager on each check change.
 */
package com.yb.ballworld.hook;

import android.widget.CompoundButton;

import com.yb.ballworld.manager.VibratorManager;

/**
 * Hook的选中状态监听器代理类
 */

public class HookedOnCheckedChangeListenerProxy implements CompoundButton.OnCheckedChangeListener {

    private CompoundButton.OnCheckedChangeListener origin;

    public HookedOnCheckedChangeListenerProxy(CompoundButton.OnCheckedChangeListener originOnClickListener) {
        origin = originOnClickListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A null original is allowed, so a button hooked before any listener was set still
        // vibrates.
        if (origin != null) origin.onCheckedChanged(buttonView,isChecked);
        VibratorManager.INSTANCE.optGlobeVibrator() ;
    }

}
