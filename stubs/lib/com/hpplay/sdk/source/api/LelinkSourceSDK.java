// Stand-in for the Lebo cast SDK (not served; no receivers on this host). Browsing "finds" the receivers named in a
// setting: the system property lelink.devices, else the app's SharedPreferences "lelink_sdk" key "devices" (names
// separated by commas). Connecting succeeds for a receiver that is still named there; what the SDK is asked to play
// and stop is kept and can be read back. Callbacks arrive on the main thread, as posts.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {

    public static final String DEVICES_PROPERTY = "lelink.devices";
    private static final String DEVICES_PREFS = "lelink_sdk";
    private static final String DEVICES_KEY = "devices";

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private boolean mBound;
    private IBindSdkListener mBindListener;
    private IBrowseListener mBrowseListener;
    private IConnectListener mConnectListener;
    private LelinkServiceInfo mConnected;
    private LelinkPlayerInfo mPlaying;

    private final Runnable mBrowse = new Runnable() {
        @Override
        public void run() {
            if (mBrowseListener == null) {
                return;
            }
            if (!mBound) {
                mBrowseListener.onBrowse(IBrowseListener.BROWSE_ERROR_AUTH, null);
                return;
            }
            List<LelinkServiceInfo> found = new ArrayList<>();
            for (String name : deviceNames()) {
                found.add(new LelinkServiceInfo("lelink:" + name, name));
            }
            mBrowseListener.onBrowse(found.isEmpty() ? IBrowseListener.BROWSE_TIMEOUT : IBrowseListener.BROWSE_SUCCESS, found);
        }
    };

    private LelinkSourceSDK() {
    }

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        mBindListener = listener;
        return this;
    }

    /**
     * appId and appSecret are ignored, where the Lebo SDK authenticates with them; bindSdk then
     * succeeds whenever a context was given here first.
     */
    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        mContext = context.getApplicationContext();
        return this;
    }

    public void bindSdk() {
        mBound = mContext != null;
        final IBindSdkListener listener = mBindListener;
        final boolean bound = mBound;
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBindCallback(bound);
                }
            });
        }
    }

    public void unBindSdk() {
        stopBrowse();
        mBound = false;
        mConnected = null;
        mPlaying = null;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        mBrowseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        mConnectListener = listener;
    }

    /**
     * Reports once per call, from the names set at that moment; the Lebo SDK keeps searching and
     * can report again as receivers appear.
     */
    public void startBrowse() {
        mHandler.removeCallbacks(mBrowse);
        mHandler.post(mBrowse);
    }

    public void stopBrowse() {
        mHandler.removeCallbacks(mBrowse);
    }

    public void connect(final LelinkServiceInfo info) {
        if (info == null) {
            return;
        }
        final boolean online = mBound && deviceNames().contains(info.getName());
        if (online) {
            mConnected = info;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mConnectListener == null) {
                    return;
                }
                if (online) {
                    mConnectListener.onConnect(info, IConnectListener.CONNECT_TYPE_LELINK);
                } else {
                    mConnectListener.onDisconnect(info, IConnectListener.CONNECT_ERROR_FAILED,
                            IConnectListener.CONNECT_ERROR_DEVICE_OFFLINE);
                }
            }
        });
    }

    public void disconnect(final LelinkServiceInfo info) {
        if (info == null || !info.equals(mConnected)) {
            return;
        }
        mConnected = null;
        mPlaying = null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mConnectListener != null) {
                    mConnectListener.onDisconnect(info, IConnectListener.CONNECT_INFO_DISCONNECT,
                            IConnectListener.CONNECT_INFO_DISCONNECT_SUCCESS);
                }
            }
        });
    }

    /** Plays on the connected receiver only. */
    public void startPlayMedia(LelinkPlayerInfo info) {
        if (info != null && mConnected != null && mConnected.equals(info.getLelinkServiceInfo())) {
            mPlaying = info;
        }
    }

    public void stopPlay() {
        mPlaying = null;
    }

    /** No receiver plays sound here, so the volume goes nowhere. */
    public void setVolume(int volume) {
    }

    public LelinkServiceInfo getConnectedDevice() {
        return mConnected;
    }

    /** What the connected receiver plays, or null. */
    public LelinkPlayerInfo getPlayingInfo() {
        return mPlaying;
    }

    private List<String> deviceNames() {
        String names = System.getProperty(DEVICES_PROPERTY);
        if (names == null && mContext != null) {
            names = mContext.getSharedPreferences(DEVICES_PREFS, Context.MODE_PRIVATE).getString(DEVICES_KEY, null);
        }
        List<String> list = new ArrayList<>();
        if (names != null) {
            for (String name : names.split(",")) {
                if (!TextUtils.isEmpty(name.trim()) && !list.contains(name.trim())) {
                    list.add(name.trim());
                }
            }
        }
        return list;
    }
}
