package com.pelrorex.douqiu.xmsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelrorex.douqiu.AppHarness;
import com.pelrorex.douqiu.xmsport.httpapi.SplashHttpApi;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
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
        assertTrue(SpUtil.getBoolean("SP_APP_APPLICATION"));
    }

    @Test
    public void requestsReachTheDomainThatTheSettingNames() {
        String url = AppHarness.server().baseUrl();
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
}
