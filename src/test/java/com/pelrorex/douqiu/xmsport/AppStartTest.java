/*
 * Start-up tests, each run with its own application instance. They check that the manifest's
 * application class ran and set its flag, and that a request made through the app's own API class
 * reaches the address server() configured. They also check that the launch image fetched on one
 * splash start is shown by the next. Results arrive asynchronously, so each test waits with
 * idleUntil and fails after ten seconds.
 */
package com.pelrorex.douqiu.xmsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.pelrorex.douqiu.AppHarness;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.ui.splash.SplashActivity;
import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.mission.LineServiceData2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theManifestsApplicationStartsAndSetsUpRouting() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XMSportApplication);
        // The flag is expected to be true as soon as the application has been created.
        assertTrue(SpUtil.getBoolean("SP_APP_APPLICATION"));
    }

    @Test
    public void requestsReachTheDomainThatTheSettingNames() {
        String url = AppHarness.server().baseUrl();
        // server() has already pointed the app at the server, so the base URL must equal the
        // server's.
        assertEquals(url, BaseHttpApi.getBaseUrl());
        AtomicReference<LineServiceData2> got = new AtomicReference<>();
        new SplashHttpApi().getEchatUrl2(new ApiCallback<LineServiceData2>() {
            @Override
            public void onSuccess(LineServiceData2 data) {
                got.set(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        assertTrue(AppHarness.idleUntil(() -> got.get() != null, 10000));
        assertNotNull(got.get().getEchatUrl());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // as the start command runs
    public void aSecondStartShowsTheStartImageThatTheFirstOneFetched() {
        AppHarness.server();
        // With the agreement state stored and the permission granted, no prompt stands before the
        // splash's own requests.
        AndroidSpUtils.put("KEY_AGREEMENT_STATE", true); // agreed and allowed on an earlier start
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        AppHarness.start(SplashActivity.class, launch);
        // The first start stores the fetched image under SP_LAUNCH_IMG; an empty string means
        // nothing has been fetched yet.
        assertTrue(AppHarness.idleUntil(() -> !SpUtil.getString("SP_LAUNCH_IMG").isEmpty(), 10000));

        // A second activity of the same class reads the stored value, and its image view must end
        // up holding a decoded bitmap.
        ImageView image = AppHarness.start(SplashActivity.class, launch).get().findViewById(R.id.iv_config_bg);
        assertTrue(AppHarness.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable, 10000));
    }
}
