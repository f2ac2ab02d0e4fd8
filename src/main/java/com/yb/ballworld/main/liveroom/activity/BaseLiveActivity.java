/*
 * Base class for live-room screens. It reads the LiveParams from the launching intent, defaulting
 * the tab to chat. When the system recreates the screen, or when a new intent arrives, it closes
 * itself and reopens the room through LiveLauncher instead of reusing the current instance. A
 * static timestamp shared by all instances suppresses relaunches that come within 1.3 s of the
 * last creation or relaunch.
 */
package com.yb.ballworld.main.liveroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseLiveActivity extends BaseRefreshActivity {

    /**
     * 直播 Provider 缓存，key 为 hashCode
     */
    public static Map<Integer, WeakReference<ILiveProvider>> providerMap = new HashMap<>();
    protected int uuId;//主要用于记录Activity的hashCode

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected boolean getStatusBarDarkFont() {
        return false;
    }

    protected long onStartTime;//界面可见到显示的时间
    protected LiveParams params;
    protected LiveRoomParams liveRoomParams;

    @Override
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Kept as this instance's identity, matching the hashCode keys used by providerMap.
        uuId = this.hashCode();
        Intent intent = getIntent();
        params = getIntentParams(intent); //获取意图的intentParam
        if (TextUtils.isEmpty(params.getTabName())) { //没有选中的tab，则默认选中的聊天
            params.setTabName("聊天");
        }
        // 被系统重建时关闭当前页面，并以非全屏方式重新打开直播间
        if ((savedInstanceState != null && !BaseActivity.isReStart)) {
            finish();
            params.setOpenFullScreen(false);
            LiveLauncher.toLiveActivity(this, params);
            return false;
        }

        lastOnCreateTime = System.currentTimeMillis();
        return false;
    }

    private LiveParams getIntentParams(Intent intent) {
        // Never returns null: a missing or unreadable extra yields default LiveParams.
        LiveParams params = ParamsUtil.getSerializable(intent, LiveParams.class);
        if (params == null) {
            params = new LiveParams();
        }
        return params;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartTime = System.currentTimeMillis();

    }


    protected boolean isCloneSelf;
    /**
     * Static, so the debounce window in onNewIntent applies across every live-room instance.
     */
    protected static long lastOnCreateTime = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LiveParams params = getIntentParams(intent);
        long time = System.currentTimeMillis();
        // Ignores intents arriving less than 1300 ms after the last create or relaunch. For
        // example, a creation at t=1000 blocks an intent at t=2000 but allows one at t=2400. A
        // time equal to or earlier than the stored one is not ignored.
        if (time > lastOnCreateTime && (time - lastOnCreateTime < 1300)) {
            return;
        }
        lastOnCreateTime = time;
        // Flags that this finish is a self-relaunch, so subclasses can tell it apart from the user
        // leaving.
        isCloneSelf = true;
        finish();
        LiveLauncher.toLiveActivity(this, params);
    }

}
