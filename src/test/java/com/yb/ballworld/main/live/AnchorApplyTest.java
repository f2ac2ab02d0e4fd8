/*
 * Exercises the anchor-apply entry reached through ARouter's provider. It signs a user in, starts
 * the flow on a bare host activity, and checks which page the flow launches. An applicant with a
 * pending application on the server gets the result page showing the server's state. A freshly
 * created user gets the web form page pointed at the H5 apply path.
 */
package com.yb.ballworld.main.live;

import static com.pelrorex.douqiu.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.anchor.activity.AnchorApplyResultActivity;
import com.yb.ballworld.main.anchor.activity.AnchorApplyWebActivity;
import com.yb.ballworld.main.anchor.activity.AnchorApplyWebFragment;
import com.yb.ballworld.routerApi.IAnchorApplyProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** Applying to be an anchor from the app's apply entry: a pending application shows its state, a new one opens the form page. */
@RunWith(RobolectricTestRunner.class)
public class AnchorApplyTest {
    /**
     * The field initializer runs once per test instance, so the server is started before each test
     * body.
     */
    private final ApiServer server = AppHarness.server();

    /**
     * Clears both the login state and the token so the next test starts signed out.
     */
    @After
    public void signOut() {
        LoginManager.logout();
        LoginManager.setToken("");
    }

    /**
     * Signs in before anything is built, so the provider sees the user when it decides where to
     * go. The provider is initialised with the application and then with the host as its
     * LifecycleOwner before start is called. The launch happens asynchronously, so the test polls
     * nextStarted, using a one-element array because the lambda cannot assign a local.
     */
    private Intent startApply(String phone) {
        AppHarness.signIn(phone);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IAnchorApplyProvider apply = (IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        apply.init(RuntimeEnvironment.getApplication());
        apply.init((androidx.lifecycle.LifecycleOwner) host);
        apply.start(host);
        Intent[] next = new Intent[1];
        assertTrue(idleUntil(() -> (next[0] = AppHarness.nextStarted()) != null, 10000));
        return next[0];
    }

    @Test
    public void pendingApplicationShowsTheServersState() {
        Intent next = startApply("13800000001");
        assertEquals(AnchorApplyResultActivity.class.getName(), next.getComponent().getClassName());
        AnchorApplyResultActivity page = AppHarness.start(AnchorApplyResultActivity.class, next).get();
        TextView state = page.findViewById(R.id.tvState);
        // The state text comes from the server after the page opens, hence the wait before the
        // message text is read.
        assertTrue(idleUntil(() -> "审核中".contentEquals(state.getText()), 10000));
        assertEquals("资料已提交，正在审核中，请留意消息通知", ((TextView) page.findViewById(R.id.tvMsg)).getText().toString());
    }

    @Test
    public void newApplicantGetsTheApplicationPage() {
        // A user created here has no application on record, which sends the flow to the form page.
        server.store().createUser("13800000009", "86", "abc123456", "新人");
        Intent next = startApply("13800000009");
        assertEquals(AnchorApplyWebActivity.class.getName(), next.getComponent().getClassName());
        AnchorApplyWebActivity page = AppHarness.start(AnchorApplyWebActivity.class, next).get();
        AnchorApplyWebFragment web = (AnchorApplyWebFragment) page.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // The form's WebView sits in the fragment in flContainer. Robolectric's shadow reports the
        // last URL it loaded, which must be the H5 base plus /PendingAnchor.
        assertEquals(BaseHttpApi.getH5url() + "/PendingAnchor", shadowOf(web.getWebView()).getLastLoadedUrl());
    }
}
