/*
 * Signs the chat client in when the service starts and signs it out when the service is destroyed.
 * initService fetches the client, asks ImHttpApi for a token for either the logged-in uid or the
 * device id, and only then calls client.login. A successful login saves the push login data and
 * posts true on the "KEY_IMStatusChangeObserver" bus. The static running flag lets other code see
 * whether a service instance is alive.
 */
package com.pelrorex.douqiu.xmsport.service;

import android.content.Intent;
import android.os.IBinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.im.ImHttpApi;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.IMUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.service.BaseService;

/** Keeps the chat line signed in, as the signed-in user or else as the device. */
public class IMMessageService extends BaseService {
    private static final String TAG = "IMMessageService";
    /**
     * Static, so isRunning can be read without a service instance. Only initService and onDestroy
     * write it.
     */
    private static boolean running = false;
    private ThirdImClient client;

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void initService() {
        // Set before the null check, so a service that stops itself at once still reads as running
        // until onDestroy clears the flag.
        running = true;
        client = IMUtils.getInstance().getThirdImClient();
        if (client == null) {
            // The chat line is set up only once the third-party SDKs may start (InitDataManager.initIM).
            stopSelf();
            return;
        }
        boolean user = LoginManager.isLogin();
        // A logged-in user signs in with their numeric uid and type 1. A guest uses the
        // 32-character device id and type 0.
        String uid = user ? String.valueOf(LoginManager.getUid()) : AppUtils.getDeviceId32();
        new ImHttpApi().getNimToken(uid, user ? 1 : 0, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String token) {
                // The token arrives asynchronously. If the service was destroyed meanwhile,
                // running is false and the login is skipped, so no session outlives the service.
                if (running) client.login(uid, token, loginCallback);
            }

            @Override
            public void onUIFailed(int httpCode, String errMsg) {
                Logan.d(TAG, "IM token failed " + httpCode + " " + errMsg);
            }
        });
    }

    private final ILoginCallback loginCallback = new ILoginCallback() {
        @Override
        public void onSuccess(String uid, String token) {
            // Only a successful login stores the uid and token with the client for push.
            client.savePushLoginInfo(uid, token);
            LiveEventBus.get("KEY_IMStatusChangeObserver").post(true);
        }

        @Override
        public void onFail(int code) {
            Logan.d(TAG, "IM login failed " + code);
        }
    };

    @Override
    public String getChannelId() {
        return "com.yb.ballworld.IMMessageService";
    }

    @Override
    public String getServerName() {
        return TAG;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // client is null when initService stopped early, so there is nothing to log out then.
        if (client != null) client.logout();
    }
}
