/*
 * Process-wide holder for the casting SDK: it binds the SDK, starts and stops device search,
 * connects a device and plays the stored video url on it. SDK callbacks update the shared device
 * list and current device. They then forward to the one registered listener and post the
 * connection state on the event bus under a fixed key. initLeboSdk must run before searching or
 * playing so the callbacks are installed. startPlay only requests the connection; playback begins
 * in the connect callback.
 */
package com.yb.ballworld.cast.engine;

import android.content.Context;
import android.text.TextUtils;

import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class DlnaManager {

    private static DlnaManager instance;
    private OnConnectListener listener;
    private LelinkServiceInfo currentDevice;
    private List<LelinkServiceInfo> deviceList = new ArrayList<>();
    private String videoUrl;
    private String tagId;

    private DlnaManager(){
        
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static DlnaManager getInstance() {
        if(instance == null){
            synchronized (DlnaManager.class){
                if(instance == null){
                    instance = new DlnaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Results arrive later through the browse listener set in initLeboSdk.
     */
    void searchDevice(){
        LelinkSourceSDK.getInstance().startBrowse();
    }

    void stopSearchDevice(){
        LelinkSourceSDK.getInstance().stopBrowse();
    }
    
    /**
     * Url and tag are stored before connecting because the connect callback reads them to start
     * playback. Any current device is disconnected first.
     */
    public void startPlay(LelinkServiceInfo info, String url, String tagId){
        videoUrl = url;
        this.tagId = tagId;
        stopPlay();
        LelinkSourceSDK.getInstance().connect(info);
    }

    /**
     * Returns the live list, which the browse callback clears and refills in place; the dialog
     * copies it rather than keeping it.
     */
    public List<LelinkServiceInfo> getDeviceList(){
        return deviceList;
    }

    public void stopPlay(){
        if(currentDevice != null){
            LelinkSourceSDK.getInstance().disconnect(currentDevice);
        }
        // Runs even when nothing is connected, so startPlay always stops playback before a new
        // connection.
        LelinkSourceSDK.getInstance().stopPlay();
    }

    public void setVolume(int volume){
        LelinkSourceSDK.getInstance().setVolume(volume);
    }

    public boolean isConnect(){
        return currentDevice != null;
    }

    /**
     * Keeps one listener: a new one replaces the old, and null is ignored, so this call cannot
     * clear it.
     */
    public void addOnConnectListener(OnConnectListener listener){
        if(listener == null) return;
        this.listener = listener;
    }

    public void init(){

    }

    /**
     * Stops search and playback before unbinding the SDK; the listener, stored url and tag are
     * kept.
     */
    public void onDestroy(){
        stopSearchDevice();
        stopPlay();
        deviceList.clear();
        LelinkSourceSDK.getInstance().unBindSdk();
    }

    public boolean isSameTagId(String tagId){
        // Null or empty input returns false, so an unset tag never matches.
        if(TextUtils.isEmpty(tagId)) return false;
        return tagId.equals(this.tagId);
    }

    public LelinkServiceInfo getCurrentDevice() {
        return currentDevice;
    }

    public interface OnConnectListener {
        void onConnect(LelinkServiceInfo info);

        void onDisconnect(LelinkServiceInfo info);

        void onBrowse(int flag, List<LelinkServiceInfo> list);
    }

    public void initLeboSdk(Context context){
        LelinkSourceSDK.getInstance()
                .setBindSdkListener(new IBindSdkListener() {
                    @Override
                    public void onBindCallback(boolean b) {
                    }
                })
                .setSdkInitInfo(context, "YOUR_APP_ID",
                        "YOUR_APP_SECRET").bindSdk();

        //设置搜索设备后得回调，设备目前以列表的形式展示出来
        LelinkSourceSDK.getInstance().setBrowseResultListener(new IBrowseListener() {
            @Override
            public void onBrowse(int type, List<LelinkServiceInfo> infos) {
                // 1: browse succeeded
                if (type == 1) {
                    // Fills the shared list before notifying so the listener's index lookups see
                    // the new devices.
                    deviceList.clear();
                    deviceList.addAll(infos);
                    if(listener != null){
                        listener.onBrowse(type, infos);
                    }
                } else {
                    // Any other result type empties the list and passes null, which the dialog
                    // shows as nothing found.
                    deviceList.clear();
                    if(listener != null){
                        listener.onBrowse(type, null);
                    }
                }
            }
        });

        //设置设备连接状态监听，成功与失败
        LelinkSourceSDK.getInstance().setConnectListener(new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo info, int connectType) {
                // Set before notifying so the listener's getCurrentDevice call sees the new
                // device.
                currentDevice = info;
                if(listener != null){
                    listener.onConnect(info);
                }
                // Playback starts only when startPlay stored a non-empty url; otherwise the device
                // is just connected.
                if (!TextUtils.isEmpty(videoUrl)) {
                    LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
                    lelinkPlayerInfo.setUrl(videoUrl);
                    lelinkPlayerInfo.setType(102);
                    lelinkPlayerInfo.setLelinkServiceInfo(currentDevice);
                    LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);

                }
                LiveEventBus.get("key_cast_connect_state", Boolean.class).post(true);
            }

            @Override
            public void onDisconnect(LelinkServiceInfo info, int errorCode, int extra) {
                switch (errorCode) {
                    case 212012:
                        info.getName();
                        break;
                    case 212000:
                        switch (extra) {
                            case 212013:
                                info.getName();
                                break;
                            case 212014:
                                info.getName();
                                break;
                            case 212015:
                                info.getName();
                                break;
                            default:
                                info.getName();
                                break;
                        }
                        break;
                    case 212010:
                        switch (extra) {
                            case 212018:
                                info.getName();
                                break;
                            default:
                                info.getName();
                                break;
                        }
                        break;
                }
                // The listener is told before currentDevice is cleared, so isConnect still reports
                // true during the callback.
                if(listener != null){
                    listener.onDisconnect(info);
                }
                currentDevice = null;
                // Event bus receivers get false under the same key as the true posted on connect.
                LiveEventBus.get("key_cast_connect_state", Boolean.class).post(false);
            }
        });
    }
}
