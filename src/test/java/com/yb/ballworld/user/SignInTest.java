/*
 * Robolectric tests of sign-in, registration, SMS codes, password reset and sign-out, driven
 * through the login screens against AppHarness's in-process server. Helpers open screens by their
 * ARouter path and type into fields. Taps are spaced out in time and SMS codes are read straight
 * from the server store. Each test registers a listener for the login-success event before signing
 * in, then waits for it. Later asserts check the server's users, passwords and tokens alongside
 * LoginManager's state.
 */
package com.yb.ballworld.user;

import static com.pelrorex.douqiu.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.douqiu.AppHarness;
import com.pelrorex.douqiu.R;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.dialog.MatchLiveLoginDialog;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.user.ui.account.activity.MineSetPwdActivity;
import com.yb.ballworld.user.ui.account.activity.MineSettingActivity;
import com.yb.ballworld.user.ui.login.LoginActivity;
import com.yb.ballworld.user.ui.login.UserFindPassActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppHarness.server();
    }

    @After
    public void tearDown() {
        LoginManager.logout();
    }

    /**
     * Generic lookup, so callers get the view type they assign to without a cast.
     */
    static <T extends View> T v(Activity a, int id) {
        return a.findViewById(id);
    }

    /** A tap, more than half a second after the last one (the screens drop quicker repeats). */
    static void tap(Activity a, int id) {
        // Moving the clock on a second puts this tap well past the last one.
        AppHarness.advance(Duration.ofSeconds(1));
        // The condition never holds, so this just idles the main looper for the full 600 ms,
        // letting pending work finish first.
        idleUntil(() -> false, 600);
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String tip(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_login_error)).getText().toString();
    }

    /**
     * The users that sign-in reports once it has loaded the profile, its last step; a test waits for
     * it so that no reply of its sign-in lands in the next test.
     */
    private static List<UserInfo> signInsReported() {
        List<UserInfo> posted = new ArrayList<>();
        // The observer is registered before any sign-in starts, so the event cannot be missed, and
        // it is never removed.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(posted::add);
        return posted;
    }

    /** Opens sign-in through its route, as the app's screens do. */
    private LoginActivity openLogin() {
        Intent i = routed("/USER/LoginRegisterActivity");
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        return AppHarness.start(LoginActivity.class, i).get();
    }

    /** The activity that a route names, started from a screen as the app's screens start it. */
    static Intent routed(String path) {
        // A bare FragmentActivity gives ARouter an Activity to start from, so the started intent
        // can be read from its shadow.
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build(path).navigation(from);
        // The wait covers navigation that finishes on a later looper turn. If nothing starts
        // within 5 s, getNextStartedActivity returns null.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        return shadowOf(from).getNextStartedActivity();
    }

    private String codeFor(String phone) {
        // Codes are read from the server store once the send request lands there. If none arrives
        // within 5 s, the result is null.
        idleUntil(() -> server.store().smsCodes.containsKey(phone), 5000);
        return server.store().smsCodes.get(phone);
    }

    private void signInWithPassword(LoginActivity a, String phone, String pwd) {
        // Switches the screen to password mode before the fields are filled.
        tap(a, R.id.ln_password);
        type(a, R.id.cetInputPhone, phone);
        type(a, R.id.etPass, pwd);
        tap(a, R.id.iv_next);
    }

    @Test
    public void registerWithNewPhoneThenSetPassword() {
        List<UserInfo> posted = signInsReported();
        LoginActivity a = openLogin();
        // Tapping llServer ticks the terms, which sign-in requires; without it the screen only
        // shows its own tip.
        tap(a, R.id.llServer);
        type(a, R.id.cetInputPhone, "13912345678");
        tap(a, R.id.getAuthCode);
        String code = codeFor("13912345678");
        type(a, R.id.cetAuthCode, code);
        tap(a, R.id.iv_next);
        // An unknown phone number with a valid code registers a new user and signs it in.
        assertTrue(idleUntil(() -> server.store().userByPhone("13912345678") != null && LoginManager.isLogin(), 5000));
        // The set-password screen is started after a delay, so the clock is advanced before the
        // started intent is read.
        AppHarness.advance(Duration.ofSeconds(2));
        Intent next = AppHarness.nextStarted();
        assertEquals(MineSetPwdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LoginManager.isLogin());

        Activity setPwd = AppHarness.start(MineSetPwdActivity.class, next).get();
        type(setPwd, R.id.et_set_pwd, "pass1234");
        tap(setPwd, R.id.btSend);
        long uid = server.store().userByPhone("13912345678").get("uid").getAsLong();
        // The new password is checked in the server store, keyed by the new user's uid.
        assertTrue(idleUntil(() -> "pass1234".equals(server.store().passwords.get(uid)), 5000));
        assertTrue(idleUntil(() -> !posted.isEmpty(), 5000));
        assertEquals(uid, (long) LoginManager.getUid());
    }

    @Test
    public void signOutThenInWithPasswordAndTips() {
        List<UserInfo> posted = signInsReported();
        LoginActivity a = openLogin();
        // terms not ticked: the code's own tip
        signInWithPassword(a, "13800000001", "abc123456");
        assertEquals(a.getString(R.string.user_gou_xuan_service), tip(a));
        tap(a, R.id.llServer);
        // With the terms ticked, an empty phone number now fails the phone check instead.
        type(a, R.id.cetInputPhone, "");
        tap(a, R.id.iv_next);
        assertEquals(a.getString(R.string.user_phone_number_error), tip(a));
        // wrong password: the server's message
        signInWithPassword(a, "13800000001", "wrong999");
        // Waits for the server's error text; the assert below fails with the actual tip if it
        // never came.
        idleUntil(() -> "密码错误".equals(tip(a)), 5000);
        assertEquals("密码错误", tip(a));
        signInWithPassword(a, "13800000001", "abc123456");
        assertTrue(idleUntil(() -> !posted.isEmpty() && LoginManager.getUid() == 10001, 5000));
        String token = LoginManager.getToken();
        // The client's token must be one the server issued. After sign-out, the server must drop
        // it.
        assertTrue(server.store().tokens.containsKey(token));

        // sign out from the settings screen
        Activity settings = AppHarness.start(MineSettingActivity.class, new Intent()).get();
        tap(settings, R.id.tv_login_out);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.submitTv).performClick();
        assertFalse(LoginManager.isLogin());
        // The server drops the token after sign-out, which proves a sign-out request was sent, not
        // just local state cleared.
        assertTrue(idleUntil(() -> !server.store().tokens.containsKey(token), 5000));
    }

    @Test
    public void smsCodeSignInWithCountdown() {
        List<UserInfo> posted = signInsReported();
        LoginActivity a = openLogin();
        tap(a, R.id.llServer);
        type(a, R.id.cetInputPhone, "13800000002");
        TextView getCode = v(a, R.id.getAuthCode);
        getCode.performClick();
        String code = codeFor("13800000002");
        // Right after sending, the button is disabled and shows a countdown. Three advanced
        // seconds must change its text.
        assertFalse(getCode.isEnabled());
        String before = getCode.getText().toString();
        AppHarness.advance(Duration.ofSeconds(3));
        assertFalse(before.equals(getCode.getText().toString()));
        // Chooses a code that is sure to differ from the real one: "222222" if the real code is
        // "111111", else "111111".
        type(a, R.id.cetAuthCode, code.equals("111111") ? "222222" : "111111");
        tap(a, R.id.iv_next);
        assertTrue(idleUntil(() -> "验证码错误".equals(tip(a)), 5000));
        assertFalse(LoginManager.isLogin());
        type(a, R.id.cetAuthCode, code);
        tap(a, R.id.iv_next);
        assertTrue(idleUntil(() -> !posted.isEmpty() && LoginManager.getUid() == 10002, 5000));
    }

    @Test
    public void findPasswordThenSignIn() {
        LoginActivity login = openLogin();
        tap(login, R.id.ln_password);
        // The forgot-password link is in password mode, so that mode is opened first.
        tap(login, R.id.tvForgetPassword);
        Intent i = AppHarness.nextStarted();
        Activity f = AppHarness.start(UserFindPassActivity.class, i).get();
        type(f, R.id.cetInputPhone, "13800000003");
        tap(f, R.id.getAuthCode);
        type(f, R.id.cetAuthCode, codeFor("13800000003"));
        tap(f, R.id.btSubmitForget);
        // The reset screen starts the next activity itself, so its shadow is polled for the
        // started intent.
        assertTrue(idleUntil(() -> shadowOf(f).peekNextStartedActivity() != null, 5000));
        Activity setPwd = AppHarness.start(MineSetPwdActivity.class, shadowOf(f).getNextStartedActivity()).get();
        type(setPwd, R.id.et_set_pwd, "newpass88");
        tap(setPwd, R.id.btSend);
        assertTrue(idleUntil(() -> "newpass88".equals(server.store().passwords.get(10003L)), 5000));

        // The listener is registered only now, so the earlier reset steps cannot satisfy the wait
        // below.
        List<UserInfo> posted = signInsReported();
        LoginActivity again = openLogin();
        // A new login screen starts with the terms unticked, so they are ticked again.
        tap(again, R.id.llServer);
        signInWithPassword(again, "13800000003", "newpass88");
        assertTrue(idleUntil(() -> !posted.isEmpty() && LoginManager.getUid() == 10003, 5000));
    }

    @Test
    public void liveLoginDialogOpensSignIn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatchLiveLoginDialog dialog = new MatchLiveLoginDialog();
        // The listener stands in for the app's wiring: it starts login from the host, then closes
        // the dialog.
        dialog.setOnLoginClickListener(() -> {
            NavigationUtils.toLogin(host);
            dialog.dismiss();
        });
        dialog.show(host.getSupportFragmentManager(), "login");
        // Idling the main looper lets the dialog fragment show, so its dialog and button exist.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.btn_dialog_match_live_login).performClick();
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
    }
}
