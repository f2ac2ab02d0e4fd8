/*
 * Broadcast receiver that, on each broadcast it gets, checks connectivity through NetWorkUtils and
 * passes the result to the listener given at construction. Which broadcasts arrive depends on how
 * it is registered.
 */
package com.yb.ballworld.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yb.ballworld.common.utils.NetWorkUtils;

/**
 * Tells its listener whether the network is available each time connectivity changes.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    public interface NetworkLisener {
        void onNetworkChanger(boolean isAvailable);
    }

    private final NetworkLisener listener;

    public NetWorkStateReceiver(NetworkLisener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is required: a null one fails here on the first broadcast.
        listener.onNetworkChanger(NetWorkUtils.isNetConnected(context));
    }
}
