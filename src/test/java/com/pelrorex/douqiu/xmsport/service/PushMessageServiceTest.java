/*
 * Drives the push service end to end against the harness's API server. The IM push client is set
 * up with room 90001 and the service is created. The test then waits until sign-in is announced on
 * the event bus and the device appears in the member lists of three rooms. It posts a match status
 * push and an anchor push to room 90001 over HTTP, checks that each reaches its LiveEventBus key,
 * and finally destroys the service and checks that it reports itself stopped.
 */
package com.pelrorex.douqiu.xmsport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.iminterface.PushUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/** The push service signs in to IM through the server, joins its rooms and passes pushes to the app's keys. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageServiceTest {

    @Test
    public void startedServiceSignsInJoinsItsRoomsAndPassesPushesOn() {
        AppHarness.server();
        Application app = RuntimeEnvironment.getApplication();
        // Set up before the service is created; 90001 is also the room that push() posts every
        // message to.
        PushUtils.getInstance().init(1, 90001, app);
        List<Object> loggedIn = new ArrayList<>();
        LiveEventBus.get("KEY_IMLoginCompleteObserver").observeForever(loggedIn::add);
        ServiceController<PushMessageService> service = Robolectric.buildService(PushMessageService.class).create();
        assertTrue(PushMessageService.isRunning());
        // Polls until the login key has fired and the device id shows up in all three rooms'
        // member lists, failing after 5000 ms.
        assertTrue("signed in and joined the match, switch and domain rooms", AppHarness.idleUntil(() ->
                !loggedIn.isEmpty() && inRoom("90001") && inRoom("90002") && inRoom("90003"), 5000));

        // Registers sport 3, match 88, so the status push below is delivered on the baseball
        // single-match key observed next.
        ImPushParser.registerSingleMatch(3, 88);
        List<PushStatus> status = new ArrayList<>();
        List<AnchorInfo> anchors = new ArrayList<>();
        LiveEventBus.get("status_baseball_single", PushStatus.class).observeForever(status::add);
        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).observeForever(anchors::add);
        push("match", "{\"type\":\"status\",\"sportType\":3,\"matchId\":88,\"status\":2}");
        push("anchor", "{\"type\":1,\"data\":{\"anchorId\":\"31\",\"nickName\":\"小明\"}}");
        assertTrue(AppHarness.idleUntil(() -> !status.isEmpty() && !anchors.isEmpty(), 5000));
        assertEquals(2, status.get(0).getStatus());
        assertEquals("31", anchors.get(0).getAnchorId());

        service.destroy();
        assertFalse(PushMessageService.isRunning());
    }

    private boolean inRoom(String room) {
        // A device id that is still empty means not signed in yet, so no request is made;
        // membership is a plain text search for the quoted id in the members response.
        String uid = PushUtils.getInstance().getThirdImClient().getDeviceId();
        return !uid.isEmpty() && AppHarness.http("GET", "/qiutx-im/chatroom/members?roomId=" + room, null).contains("\"" + uid + "\"");
    }

    private void push(String kind, String text) {
        // Every push goes to room 90001, with kind and text sent as form fields alongside it.
        AppHarness.http("POST", "/qiutx-im/push/send", new FormBody.Builder().add("roomId", "90001").add("kind", kind).add("text", text).build());
    }
}
