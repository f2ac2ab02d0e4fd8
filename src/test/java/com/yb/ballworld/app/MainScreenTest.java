/*
 * Checks the main screen against the harness's API server. The first test covers the five bottom
 * tabs in a fixed order, the page the pager opens on, and tab clicks moving the pager. It also
 * covers the double back press: the first press only shows a toast, and the second finishes the
 * screen and exits the process with status 0. A second test signs a user in, makes the logout
 * request fail, and makes the user-info request answer with code 9527; it checks that the toast
 * appears and that the user is signed out anyway.
 */
package com.yb.ballworld.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelrorex.douqiu.AppHarness;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.data.UserHttpApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import apiserver.ApiServer;

/** The main screen: five tabs from the menu config, tab switching, and press back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void fiveTabsSwitchPagesAndBackTwiceLeaves() {
        AppHarness.server();
        MainNewActivity main = AppHarness.start(MainNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class)).get();
        ViewGroup tabs = main.findViewById(R.id.tab_selector);
        ViewPager pages = main.findViewById(R.id.vp_main_container);
        String[] names = {"资讯", "比分", "直播", "资料库", "我的"};
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_item_bot_title)).getText().toString());
        }
        assertEquals(2, pages.getCurrentItem()); // the live tab is the default

        tabs.getChildAt(1).performClick();
        assertEquals(1, pages.getCurrentItem());
        tabs.getChildAt(4).performClick();
        assertEquals(4, pages.getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only warns with the exit toast, and the activity stays open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.exit_application), ShadowToast.getTextOfLatestToast());

        int[] exitStatus = {-1};
        // System.exit is intercepted by swapping in a SecurityManager: checkPermission allows
        // everything so the test can keep running and later restore the previous manager, and
        // checkExit records the status and throws so the JVM is not stopped.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } finally {
            // Restored in finally so later tests run without the exit interceptor.
            System.setSecurityManager(previous);
        }
        assertTrue(main.isFinishing());
        assertEquals(0, exitStatus[0]);
    }

    @Test
    public void kickCodeSignsOutAlsoWhenTheLogoutRequestFails() {
        ApiServer server = AppHarness.server();
        AppHarness.signIn("13800000001");
        AppHarness.start(MainNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        // Logout answers with 500, so the sign-out this test expects cannot depend on that call
        // succeeding.
        server.on("GET /qiutx-passport/auth/logout", r -> {
            throw new ApiServer.ApiError(500, "服务繁忙");
        });
        server.on("GET /qiutx-usercenter/v1/user/info/{userId}", r -> {
            throw new ApiServer.ApiError(9527, "账号已在其他设备登录");
        });
        // Triggers the user-info request whose error code starts the kick handling.
        new UserHttpApi().updateUserInfo();
        assertTrue(AppHarness.idleUntil(() -> "账号已在其他设备登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // One more second of simulated time passes before the login state is read.
        AppHarness.advance(Duration.ofSeconds(1));
        assertFalse(LoginManager.isLogin());
    }
}
