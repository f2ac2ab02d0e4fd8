package com.yb.ballworld.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        listener.onNetworkChanger(info != null && info.isConnected());
    }
}
