/*
 * Test utilities shared by the Robolectric tests. server() starts ApiServer on first use and
 * points the app's networking at it. idleUntil and advance drive the main looper so that work the
 * app posts there runs. start brings an activity to resumed, and texts, rows, field and
 * nextStarted read back what the app shows or keeps. signIn and http go through server() and
 * idleUntil, so a test can call them first. The static server and the application it belongs to
 * are the only shared state; a new Robolectric application makes the next server() call replace
 * both.
 */
package com.pelrorex.douqiu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.bfw.tydomain.provider.bean.DomainBean;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.manager.BlockUserManager;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.data.UserHttpApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs the app as a user would: the API server stand-in on a loopback port, the app's domain
 * setting pointed at it, activities started as the app starts them, and the main looper run
 * while the app waits for the server.
 */
public final class AppHarness {
    /**
     * Kept for the whole JVM and replaced when the application changes.
     */
    private static ApiServer server;
    private static Object serverApp;

    private AppHarness() {
    }

    /**
     * Starts a server with a fresh store for each test (each test has its own Application) and
     * points the app's domain setting at it.
     */
    public static ApiServer server() {
        Object app = RuntimeEnvironment.getApplication();
        // Compared by identity: a second call from the same test reuses the running server and its
        // store.
        if (server == null || serverApp != app) {
            if (server != null) {
                // The old server is stopped first, so only one runs at a time.
                server.stop();
            }
            server = ApiServer.start();
            serverApp = app;
            freshProcess(app);
            // Both the setting named by TYDomainProviderSDK's constant and the domain cache are
            // updated. Requests built from getBaseUrl then go to this server, as AppStartTest
            // checks.
            System.setProperty(TYDomainProviderSDK.DOMAINS_SETTING, server.baseUrl());
            DomainCacheManager.getInstance().setNewDomain(new DomainBean(server.baseUrl()));
        }
        return server;
    }

    /**
     * Static state outlives a test under Robolectric, while a real start begins a new process:
     * the signed-in user, the blocked ids kept in memory and ARouter's application are reset to this test's.
     */
    private static void freshProcess(Object app) {
        LoginManager.logout();
        BlockUserManager.getInstance().clearBlockUser();
        try {
            // ARouter keeps its context in a private static field of an internal class, so
            // reflection is the only way to set it here. A missing class or field fails the test
            // at once through the AssertionError below.
            java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds or the time is up. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        // The deadline is in wall-clock time, because server replies arrive on other threads in
        // real time.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Each round runs what the app has posted to the main thread, such as delivered
            // callbacks, before testing the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The short sleep gives network threads time between rounds; a 10000 ms timeout
                // therefore allows at most about 2000 rounds.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interrupt ends the wait as a failure and keeps the interrupt flag set for the
                // caller.
                return false;
            }
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return condition.getAsBoolean();
    }

    /** Lets the app's clock run on, e.g. for countdowns. */
    public static void advance(Duration duration) {
        // idleFor moves the looper's clock forward and runs the tasks that come due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are attached when this returns.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The texts a view shows, in order, each followed by "|" (hidden views left out). */
    public static String texts(android.view.View v) {
        // An invisible or gone view adds nothing, and its children are skipped with it.
        if (v == null || v.getVisibility() != android.view.View.VISIBLE) return "";
        // Buttons and edit fields are TextViews too, so they are read as text. For example, a
        // visible group holding "A" and "B" gives "A|B|".
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Lays the list out and returns the text of the given view in each row that has it. */
    public static List<String> rows(androidx.recyclerview.widget.RecyclerView rv, int textId) {
        // Measures and lays out a fixed 1080 by 6000 pixel box, so the list binds as many rows as
        // fit without being on screen. Rows beyond that height are not bound and are missing from
        // the result.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.widget.TextView t = rv.getChildAt(i).findViewById(textId);
            // Rows without the given id, such as headers, are skipped.
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Signs a seeded user (password abc123456) in through the app's login call and keeps the account as the app does. */
    public static UserInfo signIn(String phone) {
        // Holds either the UserInfo or a "code message" string, so the assertion below can show
        // why sign-in failed.
        AtomicReference<Object> got = new AtomicReference<>();
        new UserHttpApi().appLogin(phone, "abc123456", "86", false, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                got.set(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                got.set(code + " " + msg);
            }
        });
        // Waits up to ten seconds while running the main looper; no reply by then fails the test.
        assertTrue(idleUntil(() -> got.get() != null, 10000));
        assertTrue("signed in: " + got.get(), got.get() instanceof UserInfo);
        LoginManager.setUserInfo((UserInfo) got.get());
        return (UserInfo) got.get();
    }

    /** A call to the server stand-in's back office (what its operator would do), answering the body. */
    public static String http(String method, String path, FormBody body) {
        // A plain OkHttp client goes straight to the server that server() ensures is running.
        // Method and body are passed through as given, so a GET needs a null body, because OkHttp
        // rejects a GET with a body.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server().baseUrl() + path).method(method, body).build()).execute()) {
            // try-with-resources closes the response after the body is read. A transport failure
            // becomes an AssertionError.
            return r.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A private field's value: state that the app keeps and shows no sign of, such as a ticket or a joined chat. */
    public static Object field(Object owner, String name) {
        try {
            // Looks only at fields declared on the owner's own class, not inherited ones; a wrong
            // name fails the test.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns from Robolectric's queue of started activities,
        // so a second call gives the next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
