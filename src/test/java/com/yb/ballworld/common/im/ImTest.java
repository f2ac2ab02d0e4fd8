/*
 * Runs the app's IM stack against the IM server. Before each test, the IM, receive and push
 * utilities and the push manager are initialised and the IM service is created. Set-up then waits
 * for sign-in and joins room live-7, and the service is destroyed after each test. The tests send
 * chat from a second client and post pushes to live-7 over HTTP. They also follow notification
 * taps through the splash and main screens to the live room and match pages, reading started
 * activities from the harness queue.
 */
package com.yb.ballworld.common.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.douqiu.AppHarness;
import com.pelrorex.douqiu.xmsport.service.IMMessageService;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.IMMessageReceive;
import com.yb.ballworld.common.im.iminterface.IMUtils;
import com.yb.ballworld.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.common.im.jp.push.JPushJumpUtils;
import com.yb.ballworld.score.ui.detail.activity.MatchLiveActivity;
import com.yb.ballworld.common.im.jp.push.PushManager;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.liveroom.activity.PCLiveActivity;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import com.pelrorex.douqiu.xmsport.ui.splash.SplashActivity;
import com.yb.ballworld.common.utils.AndroidSpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/** The chat line through the IM server: the app's IM service signs in; chat and pushes in a joined room arrive by the server. */
@RunWith(RobolectricTestRunner.class)
public class ImTest {
    /**
     * Given to both the receive helper and the push client at set-up, while the pushes themselves
     * are posted to ROOM.
     */
    private static final long PUSH_ROOM = 90001;
    /**
     * The chat room joined in set-up; both the chat test and push() use it.
     */
    private static final String ROOM = "live-7";
    private ServiceController<IMMessageService> service;

    @Before
    public void startChatLine() {
        AppHarness.server();
        Application app = RuntimeEnvironment.getApplication();
        IMUtils.getInstance().init(1, app);
        IMMessageReceive.getInstance().init(PUSH_ROOM, app);
        PushUtils.getInstance().init(1, PUSH_ROOM, app);
        PushManager.init(app);
        service = Robolectric.buildService(IMMessageService.class).create();
        // Joining is only attempted once the IM client reports that it is logged in.
        assertTrue("chat line signed in", AppHarness.idleUntil(() -> IMUtils.getInstance().getThirdImClient().isLogin(), 5000));
        // A one-element array lets the callback lambda set a flag that the polling lambda reads.
        boolean[] joined = {false};
        IMUtils.getInstance().getThirdImClient().joinChatRoom(ROOM, ok(() -> joined[0] = true));
        assertTrue(AppHarness.idleUntil(() -> joined[0], 5000));
    }

    @After
    public void stop() {
        // Ends the service created in set-up.
        service.destroy();
    }

    @Test
    public void chatMessageReachesTheOtherMembersThroughTheServer() {
        List<String> got = new ArrayList<>();
        // Collects each delivered message as room, colon, text, so one assertion checks both.
        IMMessageReceive.getInstance().registerReceiveMessageListener((room, text) -> got.add(room + ": " + text));
        boolean[] joined = {false};
        // A second, independent client that plays another viewer; its message handler ignores
        // everything it receives.
        ThirdImClient other = new ThirdImClient("other", m -> { });
        // Token, login and join are chained through callbacks whose failure branches do nothing,
        // so a failure shows up as the 5000 ms wait below timing out.
        new ImHttpApi().getNimToken("viewer-b", 0, new ApiCallback<String>() {
            @Override
            public void onSuccess(String token) {
                other.login("viewer-b", token, new ILoginCallback() {
                    @Override
                    public void onSuccess(String uid, String t) {
                        other.joinChatRoom(ROOM, ok(() -> joined[0] = true));
                    }

                    @Override
                    public void onFail(int code) {
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        assertTrue(AppHarness.idleUntil(() -> joined[0], 5000));
        other.sendMessage(ROOM, "chat", "好球 spam", ok(() -> { }));
        assertTrue(AppHarness.idleUntil(() -> !got.isEmpty(), 5000));
        // The expected text has spam masked as *** on its way through the server, while the other
        // words pass unchanged.
        assertEquals("live-7: 好球 ***", got.get(0));
        other.logout();
    }

    @Test
    public void matchPushInTheRoomReachesTheDetailScreenKeys() {
        // The parser's static handler is registered as the push listener and removed at the end,
        // since PushUtils is a shared instance.
        IReceiveMatchMessageCallBack parser = ImPushParser::pushMsgHandle;
        PushUtils.getInstance().registerReceiveMessageListener(parser);
        // Sport 2, match 77 matches the push below, so it is routed to the basketball single-match
        // key.
        ImPushParser.registerSingleMatch(2, 77);
        List<PushStatus> got = new ArrayList<>();
        LiveEventBus.get("status_basketball_single", PushStatus.class).observeForever(got::add);
        push("match", "{\"type\":\"status\",\"sportType\":2,\"matchId\":77,\"status\":3}");
        assertTrue(AppHarness.idleUntil(() -> !got.isEmpty(), 5000));
        assertEquals(3, got.get(0).getStatus());
        PushUtils.getInstance().unregisterReceiveMessageListener(parser);
    }

    @Test
    public void tappedPushNotificationOpensTheLiveRoomOrMatchItNames() {
        // A notify push with jumpType 2 and an anchor id, expected to open that anchor's live room
        // when tapped.
        push("notify", "{\"title\":\"开播了\",\"content\":\"主播55开播\",\"extras\":{\"jumpType\":\"2\",\"anchorId\":\"55\"}}");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppHarness.idleUntil(() -> shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> "开播了".equals(shadowOf(n).getContentTitle().toString())), 5000));
        Notification n = shadowOf(nm).getAllNotifications().stream()
                .filter(x -> "开播了".equals(shadowOf(x).getContentTitle().toString())).findFirst().get();
        // The notification's pending intent is read back through its shadow, and its bundle extra
        // carries the push extras.
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        Bundle extras = opened.getBundleExtra(BaseCommonConstant.Android_Push_Extra_Bundle);
        // the app was closed: the splash hands the push to a new main screen
        AppHarness.start(MainNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class)
                .putExtra(BaseCommonConstant.Android_Push_Extra_Bundle, extras));
        Intent room;
        // Skips every other started intent until the live room appears or the queue runs out; a
        // null ends the loop and fails the next assertion.
        do room = AppHarness.nextStarted();
        while (room != null && !PCLiveActivity.class.getName().equals(room.getComponent().getClassName()));
        assertNotNull("room opened", room);
        assertEquals("55", ((LiveParams) room.getSerializableExtra(ParamsUtil.KEY)).getAnchorId());

        // The same bundle is reused as a match push: jumpType 1 with string ids, which must arrive
        // on the match screen as an int matchId of 1001.
        extras.putString(JPushJumpUtils.JUMP_TYPE, "1");
        extras.putString("matchId", "1001");
        extras.putString("sportType", "1");
        JPushJumpUtils.forwardBiz(RuntimeEnvironment.getApplication(), extras);
        Intent match = AppHarness.nextStarted();
        assertEquals(MatchLiveActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(1001, match.getIntExtra("matchId", 0));
    }

    @Test
    public void tappedPushWhileTheAppRunsReachesTheOpenMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidSpUtils.put("KEY_AGREEMENT_STATE", true); // agreed and allowed on the first start
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        AppHarness.start(MainNewActivity.class, new Intent(app, MainNewActivity.class));
        // Both notifications are posted before either is tapped.
        Intent matchPush = notified("{\"jumpType\":\"1\",\"matchId\":\"1001\",\"sportType\":\"1\"}");
        Intent roomPush = notified("{\"jumpType\":\"2\",\"anchorId\":\"55\"}");
        Intent match = tapWhileRunning(matchPush, MatchLiveActivity.class);
        assertEquals(1001, match.getIntExtra("matchId", 0));
        Intent room = tapWhileRunning(roomPush, PCLiveActivity.class);
        assertEquals("55", ((LiveParams) room.getSerializableExtra(ParamsUtil.KEY)).getAnchorId());

        // a launcher start of the running app only finishes the extra splash
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Not the task root, as when the main screen is already running; the splash must then
        // finish during setup.
        shadowOf(again.get()).setIsTaskRoot(false);
        assertTrue(again.setup().get().isFinishing());
    }

    /** Pushes a notification with these extras and answers what tapping it starts. */
    private Intent notified(String extras) {
        // The title is derived from the extras' hash, so each call waits for and picks its own
        // notification among any earlier ones.
        String title = "push " + extras.hashCode();
        push("notify", "{\"title\":\"" + title + "\",\"content\":\"\",\"extras\":" + extras + "}");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppHarness.idleUntil(() -> shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> title.equals(shadowOf(n).getContentTitle().toString())), 5000));
        // Returns the saved intent of the first notification with that title, which is what
        // tapping it would fire.
        return shadowOf(shadowOf(nm).getAllNotifications().stream()
                .filter(x -> title.equals(shadowOf(x).getContentTitle().toString())).findFirst().get().contentIntent).getSavedIntent();
    }

    /** Taps a push over the running main screen and answers the page it opens. */
    private Intent tapWhileRunning(Intent tapped, Class<?> page) {
        // The splash receives the tapped intent exactly as the notification would deliver it.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, tapped);
        shadowOf(splash.get()).setIsTaskRoot(false); // the task holds the main screen
        splash.setup();
        // Steps simulated time one second at a time, at most ten times, idling up to 300 ms after
        // each step, until the splash finishes.
        for (int s = 0; s < 10 && !splash.get().isFinishing(); s++) { // its countdown
            AppHarness.advance(java.time.Duration.ofSeconds(1));
            AppHarness.idleUntil(() -> splash.get().isFinishing(), 300);
        }
        // Drains the started-activity queue until it reaches the main screen intent that the
        // splash forwards the push with.
        Intent next = AppHarness.nextStarted();
        while (next != null && !MainNewActivity.class.getName().equals(next.getComponent().getClassName())) next = AppHarness.nextStarted();
        assertNotNull("the splash hands the push to the main screen", next);
        // Starts the main screen with that forwarded intent, then drains the queue again to find
        // the page it opens.
        AppHarness.start(MainNewActivity.class, next);
        do next = AppHarness.nextStarted();
        while (next != null && !page.getName().equals(next.getComponent().getClassName()));
        assertNotNull(page.getSimpleName() + " opened", next);
        return next;
    }

    private void push(String kind, String text) {
        AppHarness.http("POST", "/qiutx-im/push/send", new FormBody.Builder().add("roomId", ROOM)
                .add("kind", kind).add("text", text).build());
    }

    /**
     * Adapts an IM callback to a test step: success runs the given action, and failure throws an
     * AssertionError with the code on whichever thread calls it.
     */
    private static ICallback ok(Runnable then) {
        return new ICallback() {
            @Override
            public void onSuccess() {
                then.run();
            }

            @Override
            public void onFail(int code) {
                throw new AssertionError("IM call failed " + code);
            }
        };
    }
}
