/*
 * Opens the live room PCLiveActivity as users reach it, through LiveLauncher, against the
 * in-process server. It checks the anchor name, stream URL and tabs, bandwidth reporting without a
 * match, chat sign-in and sending, blocking the room and the anchor, danmu settings and definition
 * switching, following, sharing, and casting. setUp starts the server and signs out before every
 * test. tearDown clears the cast devices property the casting test sets. Helpers find views by
 * class or by text or hint across the decor view and open dialogs.
 */
package com.yb.ballworld.main.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView;
import com.dueeeke.videoplayer.util.SharedPreferenceUtil;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.widget.chat.LiveChatInputDialog;
import com.yb.ballworld.common.manager.BlockUserManager;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.sharesdk.InfoShareDialog;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.system.SystemShareManager;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.liveroom.activity.PCLiveActivity;
import com.yb.ballworld.main.liveroom.fragment.LiveChatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * The anchor whose room every test opens.
     */
    private static final String ANCHOR = "10003";
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppHarness.server();
        // Every test starts signed out, whatever an earlier test left behind.
        LoginManager.logout();
    }

    @After
    public void tearDown() {
        // Clears the system property so a value set by the casting test does not carry into later
        // tests in the same JVM.
        System.clearProperty(LelinkSourceSDK.DEVICES_PROPERTY);
    }

    @Test
    public void roomOpensWithAnchorNameStreamAndTabs() {
        PCLiveActivity room = open();
        assertEquals("主播阿强", ((TextView) room.findViewById(R.id.tv_anchor_nickName)).getText().toString());
        assertEquals("主播阿强", first(room, AnchorTitleView.class).getAnchorNameView().getText().toString());
        // signed out: the HD stream of the room
        assertEquals("http://stream.test/live/3001_hd.flv", first(room, DanmukuVideoView.class).getmUrl());
        ViewPager pager = room.findViewById(R.id.viewPager);
        List<String> tabs = new ArrayList<>();
        // Collects every page title, so a failure message shows the full tab list.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) tabs.add(pager.getAdapter().getPageTitle(i).toString());
        assertTrue(tabs.toString(), tabs.contains("聊天") && tabs.contains("主播"));
    }

    @Test
    public void bandwidthReportingKeepsARoomWithoutAMatchOpen() {
        // Turns on flow reporting with a 60000 ms interval, then removes matchId from this
        // anchor's room in the seed, so the room has no match.
        SpUtil.put("flow_config_switch", true);
        SpUtil.put("flow_config_up_Intervals", 60000);
        for (JsonElement e : server.store().seed.getAsJsonArray("liveRooms")) {
            if (ANCHOR.equals(e.getAsJsonObject().get("anchorId").getAsString())) e.getAsJsonObject().remove("matchId");
        }
        PCLiveActivity room = open();
        // Advancing two minutes at a 60 s interval gives the report time to fire twice; the short
        // idle after it lets any reply be handled before the room's state is checked.
        AppHarness.advance(Duration.ofMinutes(2));
        AppHarness.idleUntil(() -> false, 300);
        assertFalse(room.isFinishing());
    }

    @Test
    public void chatAsksSignedOutUsersToSignInAndSendsForSignedInOnes() {
        PCLiveActivity room = open();
        // The input bar is found by its hint; findText matches hints as well as texts.
        View inputBar = findText(room.getWindow().getDecorView(), "说点什么吧...");
        inputBar.performClick();
        AtomicReference<Intent> login = new AtomicReference<>();
        // updateAndGet keeps the first intent found and stops calling nextStarted once one is
        // held.
        assertTrue("sign-in asked", AppHarness.idleUntil(() -> login.updateAndGet(i -> i != null ? i : AppHarness.nextStarted()) != null, 3000));
        assertEquals("com.yb.ballworld.user.ui.login.LoginActivity", login.get().getComponent().getClassName());

        signIn(10001L);
        // A new room is opened after signing in, so the chat starts with the user already known.
        room = open();
        PCLiveActivity r = room;
        assertTrue("chat joined", AppHarness.idleUntil(() -> chatJoined(r), 5000));
        LiveChatInputDialog dialog = openInput(room);
        int before = chatCount(room);
        // A message of only spaces is not added, so the chat list's item count stays the same.
        dialog.getLiveChatLayout().getEditTextView().setText("   ");
        dialog.getLiveChatLayout().getSendView().performClick();
        AppHarness.idleUntil(() -> false, 300);
        assertEquals(before, chatCount(room));

        dialog.getLiveChatLayout().getEditTextView().setText("曼城必胜");
        dialog.getLiveChatLayout().getSendView().performClick();
        // The sent line shows the sender's nickname, a full-width colon and the text.
        assertTrue(AppHarness.idleUntil(() -> findText(r.getWindow().getDecorView(), "球迷老王：曼城必胜") != null, 5000));
    }

    @Test
    public void blockingTheRoomAndTheAnchor() {
        signIn(10002L);
        PCLiveActivity room = open();
        AtomicReference<String> posted = new AtomicReference<>();
        // Records the anchor id posted on the block event key so the test can check what each
        // block announced.
        LiveEventBus.get("key_block_anchor_live_room", String.class).observeForever(posted::set);
        first(room, AnchorTitleView.class).getMoreView().performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        // Blocking the room posts the anchor id, adds it to the block list and closes the room.
        feedback.findViewById(R.id.tv_shielded_live_room).performClick();
        AppHarness.idleUntil(() -> posted.get() != null, 2000);
        assertEquals(ANCHOR, posted.get());
        assertTrue(BlockUserManager.getInstance().isContainUser(ANCHOR, false));
        assertTrue(room.isFinishing());

        // Cleared so the second block's post is checked on its own.
        posted.set(null);
        PCLiveActivity again = open();
        first(again, AnchorTitleView.class).getMoreView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_shield_anchor).performClick();
        assertTrue(AppHarness.idleUntil(() -> again.isFinishing(), 5000));
        assertEquals(ANCHOR, posted.get());
        // Blocking the anchor also records a block on the server with blockType "1" for this user.
        assertTrue(server.store().blocksOf(10002L).stream()
                .anyMatch(b -> ANCHOR.equals(b.get("blockId").getAsString()) && "1".equals(b.get("blockType").getAsString())));
    }

    @Test
    public void danmuSettingsPersistAndApplyAndDefinitionSwitchesStream() {
        signIn(10001L);
        PCLiveActivity room = open();
        DanmukuVideoView video = first(room, DanmukuVideoView.class);
        // Signed in, the room plays the origin stream; signed out it was the HD one.
        assertEquals("http://stream.test/live/3001_origin.flv", video.getmUrl());

        SeekBar alpha = room.findViewById(R.id.seekBar);
        alpha.setProgress(40);
        // setProgress does not fire onStopTrackingTouch, so the test calls that listener itself.
        // The key_danmu_alpha assertion shows this is where the value is saved.
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);
        room.findViewById(R.id.rb_style_01).performClick();
        assertEquals(40, SharedPreferenceUtil.getInstance(room).getInt("key_danmu_alpha"));
        // Choosing rb_style_01 hides the danmu on this room's player.
        assertFalse(video.isDanmuShown());
        // a room opened later starts with the saved settings
        DanmukuVideoView next = first(open(), DanmukuVideoView.class);
        assertFalse(next.isDanmuShown());

        ResolutionOptionsView options = first(room, ResolutionOptionsView.class);
        options.showResolutionOptions(true);
        // Picking the SD option by its text switches both the stream URL and the shown definition
        // name.
        findText(options, "标清").performClick();
        assertEquals("http://stream.test/live/3001_sd.flv", video.getmUrl());
        assertEquals("标清", video.getDefinitionName());
    }

    @Test
    public void followTheAnchorFromTheRoom() {
        long uid = server.store().createUser("13900000009", "86", "abc123456", "新球迷");
        signIn(uid);
        PCLiveActivity room = open();
        TextView follow = room.findViewById(R.id.layout_follow_view);
        // Checked with startsWith, so any text after the label does not matter.
        assertTrue(follow.getText().toString().startsWith("+关注"));
        follow.performClick();
        assertTrue(AppHarness.idleUntil(() -> follow.getText().toString().startsWith("已关注"), 5000));
        assertTrue(server.store().follows(uid, 10003L));
    }

    @Test
    public void shareSheetFetchesTheShortLinkAndSystemShareSendsIt() {
        PCLiveActivity room = open();
        ShareSdkParamBean bean = new ShareSdkParamBean();
        bean.setUrlType("live");
        bean.setId(ANCHOR);
        bean.setTitle("英超：曼城 vs 阿森纳");
        bean.setUrl("http://long.test/room/10003");
        InfoShareDialog sheet = new InfoShareDialog(room, bean);
        // Building the sheet fetches a short link and rewrites the bean's URL, so the test waits
        // for that before showing it.
        assertTrue(AppHarness.idleUntil(() -> bean.getUrl().startsWith("http://s.test/"), 5000));
        sheet.show();
        assertTrue(AppHarness.idleUntil(() -> anyDialogHas("举报"), 3000));
        clickInDialogs("举报");
        assertTrue(AppHarness.idleUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Reporting from the sheet shows a toast and dismisses the sheet.
        assertFalse(sheet.isShowing());

        SystemShareManager.getInstance().share(room, bean);
        Intent chooser = AppHarness.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // System share starts a chooser wrapping an ACTION_SEND intent whose text carries the
        // short link fetched above.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(bean.getUrl()));
    }

    @Test
    public void castToAFoundDeviceAndDisconnect() throws InterruptedException {
        // Lists two comma-separated device names for the cast SDK, and the room is opened with
        // Wi-Fi as the connected active network.
        System.setProperty(LelinkSourceSDK.DEVICES_PROPERTY, "客厅电视,卧室盒子");
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PCLiveActivity room = open();
        String stream = first(room, DanmukuVideoView.class).getmUrl();
        View cast = first(room, AnchorTitleView.class).getShareSreenView();
        cast.performClick();
        // The device list may show in the room's own window or in a dialog, so both are searched.
        assertTrue(AppHarness.idleUntil(() -> findText(room.getWindow().getDecorView(), "卧室盒子") != null
                || anyDialogHas("卧室盒子"), 5000));
        clickInDialogs("卧室盒子");
        assertTrue(AppHarness.idleUntil(() -> LelinkSourceSDK.getInstance().getPlayingInfo() != null, 5000));
        // Casting plays the same URL as the room's player and connects to the chosen device.
        assertEquals(stream, LelinkSourceSDK.getInstance().getPlayingInfo().getUrl());
        assertEquals("卧室盒子", LelinkSourceSDK.getInstance().getConnectedDevice().getName());
        assertTrue(AppHarness.idleUntil(cast::isSelected, 3000));
        // A newly opened room marks its cast control as selected while the device stays connected.
        View reopened = first(open(), AnchorTitleView.class).getShareSreenView();
        assertTrue("a reopened room shows its cast", AppHarness.idleUntil(reopened::isSelected, 3000));

        Thread.sleep(850); // the cast button ignores taps within 800 ms of wall-clock time
        cast.performClick();
        // Confirming the dialog disconnects, so the control is deselected and no device remains
        // connected.
        ShadowDialog.getLatestDialog().findViewById(com.yb.ballworld.baselib.R.id.tv_dialog_sure).performClick();
        assertTrue(AppHarness.idleUntil(() -> !cast.isSelected(), 3000));
        assertEquals(null, LelinkSourceSDK.getInstance().getConnectedDevice());
    }

    // --- the room as a user reaches it

    private static PCLiveActivity open() {
        // The launcher only records the start; the room is then started with that intent and
        // awaited until the anchor's name has loaded.
        LiveLauncher.toLiveActivity(RuntimeEnvironment.getApplication(), new LiveParams(ANCHOR));
        Intent intent = AppHarness.nextStarted();
        PCLiveActivity room = AppHarness.start(PCLiveActivity.class, intent).get();
        assertTrue("room loaded", AppHarness.idleUntil(() ->
                ((TextView) room.findViewById(R.id.tv_anchor_nickName)).getText().length() > 0, 5000));
        return room;
    }

    private void signIn(long uid) {
        // Builds UserInfo from JSON that carries the store's nickname and a token the server
        // issues for this uid, so later requests are accepted as this user.
        UserInfo u = new Gson().fromJson("{\"uid\":" + uid + ",\"nickName\":\""
                + server.store().user(uid).get("nickName").getAsString() + "\",\"token\":\""
                + server.store().issueToken(uid) + "\"}", UserInfo.class);
        LoginManager.setUserInfo(u);
    }

    private static LiveChatInputDialog openInput(PCLiveActivity room) {
        // Taps the input bar and takes the latest dialog as the chat input. The cast fails if
        // another dialog opened last.
        findText(room.getWindow().getDecorView(), "说点什么吧...").performClick();
        return (LiveChatInputDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether the room's chat has joined its chat room, which sending waits for (the user sees no sign of it). */
    private static boolean chatJoined(PCLiveActivity room) {
        for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            // Reads the private "joined" field reflectively. The first LiveChatFragment found
            // decides the answer, and false is returned if there is none.
            if (f instanceof LiveChatFragment) return (Boolean) AppHarness.field(f, "joined");
        }
        return false;
    }

    private static int chatCount(PCLiveActivity room) {
        // Uses the first RecyclerView in depth-first order under the decor view as the chat list.
        RecyclerView list = first(room, RecyclerView.class);
        return list.getAdapter().getItemCount();
    }

    /**
     * Depth-first, pre-order search of the room's decor view. It fails with the type's simple name
     * if nothing matches.
     */
    private static <T extends View> T first(PCLiveActivity a, Class<T> type) {
        List<T> found = all(a.getWindow().getDecorView(), type);
        assertFalse(type.getSimpleName(), found.isEmpty());
        return found.get(0);
    }

    /**
     * Pre-order collection that includes the root itself when it matches.
     */
    private static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    private static View findText(View root, String text) {
        for (TextView t : all(root, TextView.class)) {
            // Matches on the text or on the hint. String.valueOf turns a missing hint into "null",
            // so searching for "null" would match any TextView without a hint.
            if (text.equals(t.getText().toString()) || text.equals(String.valueOf(t.getHint()))) return t;
        }
        return null;
    }

    private static boolean anyDialogHas(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs without a window are skipped.
            if (d.getWindow() != null && findText(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /**
     * Clicks in the first shown dialog holding the text. It climbs from the TextView to its
     * highest ancestor below a RecyclerView, which is the list row when the text sits in a list,
     * or the window root otherwise. Nothing happens if no dialog matches.
     */
    private static void clickInDialogs(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.getWindow() == null ? null : findText(d.getWindow().getDecorView(), text);
            if (v != null) {
                View item = v;
                while (item.getParent() instanceof View && !(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
                item.performClick();
                return;
            }
        }
    }
}
