package com.yb.ballworld.main.live;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.data.UserHttpApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the live tab tests: signing in through the app's API, reading list rows. */
final class LiveTestSupport {
    private LiveTestSupport() {
    }

    /**
     * ARouter keeps the context of the first Application it met in this JVM; each test has its own
     * Application, so point ARouter's context-free navigation at this test's one.
     */
    static void routerOnThisApp() {
        try {
            java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void signIn(String phone) {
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
        assertTrue(AppHarness.idleUntil(() -> got.get() != null, 10000));
        assertTrue("signed in: " + got.get(), got.get() instanceof UserInfo);
        LoginManager.setUserInfo((UserInfo) got.get());
    }

    /** Lays the list out and returns the text of the given view in each row that has it. */
    static List<String> rows(RecyclerView rv, int textId) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(textId);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Lays the view out and returns the text of every text view under it, one a line. */
    static String dump(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        return texts(v, new StringBuilder()).toString();
    }

    private static StringBuilder texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
