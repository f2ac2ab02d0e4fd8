/*
 * Robolectric tests of the signed-in user's screens, each run against the in-process API server
 * from AppHarness. They cover messages, private-message tabs, collected matches, followers, wallet
 * records, the anchor's live pages, the mine tab and sign-out. Each test signs in as a seeded
 * phone number, then drives the UI or UserHttpApi directly. It then polls both the views and the
 * server store until they agree. await turns the callback API into a blocking call. tearDown signs
 * out so the next test starts with no session.
 */
package com.yb.ballworld.user;

import static com.pelrorex.douqiu.AppHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.pelrorex.douqiu.AppHarness;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.data.Amount;
import com.yb.ballworld.user.data.Follow;
import com.yb.ballworld.user.data.OrderEntity;
import com.yb.ballworld.user.data.RechargeEntity;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.data.WalletTabList;
import com.yb.ballworld.user.ui.account.MineFragment;
import com.yb.ballworld.user.ui.account.activity.AnchorNoticeActivity;
import com.yb.ballworld.user.ui.account.activity.MineAttendActivity;
import com.yb.ballworld.user.ui.account.activity.MineDetailActivity;
import com.yb.ballworld.user.ui.account.activity.MineCollectionActivity;
import com.yb.ballworld.user.ui.account.activity.MineLiveRuleActivity;
import com.yb.ballworld.user.ui.account.activity.MineMsgDetailsActivity;
import com.yb.ballworld.user.ui.account.activity.OpenLiveActivity;
import com.yb.ballworld.user.ui.account.activity.PrivateMessageActivity;
import com.yb.ballworld.user.ui.account.activity.MineSettingActivity;
import com.yb.ballworld.user.ui.account.activity.RechargeConsumptionActivity;
import com.yb.ballworld.user.ui.account.activity.UserMessageActivity;
import com.yb.ballworld.user.ui.account.adapter.UserMessageNewAdapter;
import com.yb.ballworld.user.ui.account.fragment.MineAttendFragment;
import com.yb.ballworld.user.ui.account.fragment.MyCollectionFragment;
import com.yb.ballworld.user.ui.presenter.FollowVM;
import com.yb.ballworld.user.widget.RechargeFragment;
import com.yb.ballworld.user.widget.SpendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private ApiServer server;
    /**
     * One instance is shared by the tests that query the server directly rather than through a
     * screen.
     */
    private final UserHttpApi api = new UserHttpApi();

    @Before
    public void setUp() {
        server = AppHarness.server();
    }

    @After
    public void tearDown() {
        // The token is also cleared so that no request in the next test carries this test's
        // session.
        LoginManager.logout();
        LoginManager.setToken("");
    }

    /**
     * Adapts any UserHttpApi method that takes a trailing ApiCallback so await can drive it, as a
     * lambda or method reference.
     */
    interface Call<T> {
        void run(ApiCallback<T> cb);
    }

    /**
     * Runs the call and idles the main looper until a callback fires, failing if none comes within
     * 10 s. A failure reply is rethrown here as an AssertionError carrying its code and message,
     * so it fails the test method rather than the callback.
     */
    private static <T> T await(Call<T> call) {
        AtomicReference<Object> got = new AtomicReference<>();
        call.run(new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                // A null reference means "no reply yet", so a null result is stored as a marker to
                // let the wait end.
                got.set(data == null ? "null" : data);
            }

            @Override
            public void onFailed(int code, String msg) {
                got.set(new AssertionError(code + " " + msg));
            }
        });
        assertTrue(idleUntil(() -> got.get() != null, 10000));
        if (got.get() instanceof AssertionError) {
            throw (AssertionError) got.get();
        }
        @SuppressWarnings("unchecked") T t = (T) got.get();
        return t;
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    /** The list of the pager's fragment of that class (the index-th of them). */
    private static RecyclerView list(androidx.fragment.app.FragmentActivity a, Class<?> cls, int index) {
        List<View> views = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                views.add(f.getView());
            }
        }
        return list(views.get(index));
    }

    /**
     * Reads the server store directly, not the API. A message with no "read" field counts as
     * unread.
     */
    private long unread(long uid) {
        long n = 0;
        for (JsonObject m : server.store().messages) {
            if (m.get("userId").getAsLong() == uid && !(m.has("read") && m.get("read").getAsBoolean())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void messagesListOpenMarkReadAndEmpty() {
        AppHarness.signIn("13800000001");
        // The unread count is taken before the screen opens, so the check after the tap is
        // relative to the seeded data.
        long before = unread(10001);
        UserMessageActivity a = AppHarness.start(UserMessageActivity.class, new Intent()).get();
        RecyclerView rv = list(a.getWindow().getDecorView());
        assertTrue(idleUntil(() -> AppHarness.rows(rv, R.id.tvMsgTitle).size() == 2, 10000));
        // The row is found by its title rather than by position, since the server's order is not
        // fixed here.
        int row = AppHarness.rows(rv, R.id.tvMsgTitle).indexOf("系统通知");
        rv.getChildAt(row).performClick();
        Intent detail = AppHarness.nextStarted();
        assertEquals(MineMsgDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // read on the server, then the list reloaded (its badge gone), before a row is deleted
        assertTrue(idleUntil(() -> unread(10001) == before - 1 && AppHarness.rows(rv, R.id.tvMsgTitle).size() == 2
                && rv.getChildAt(row).findViewById(R.id.tvUnread).getVisibility() != View.VISIBLE, 10000));
        // The unread count is also fetched through the API. The LifecycleCallback is tied to
        // activity a and only forwards its result into await's callback.
        Integer has = await(cb -> api.userMessageFindHas(new com.yb.ballworld.common.callback.LifecycleCallback<Integer>(a) {
            @Override
            public void onSuccess(Integer data) {
                cb.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                cb.onFailed(code, msg);
            }
        }));
        assertEquals(before - 1, has.longValue());
        // The detail screen is started with the exact intent the list row produced, so the shown
        // content proves the message id was passed.
        Activity d = AppHarness.start(MineMsgDetailsActivity.class, detail).get();
        assertEquals("你的资料已通过审核。", ((TextView) d.findViewById(R.id.tvContent)).getText().toString());

        int live = AppHarness.rows(rv, R.id.tvMsgTitle).indexOf("开播提醒");
        // requestDelete is called directly with the item's id and its adapter position, skipping
        // any confirmation UI.
        a.requestDelete(((UserMessageNewAdapter) rv.getAdapter()).getItem(live).getId(), live);
        assertTrue(idleUntil(() -> AppHarness.rows(rv, R.id.tvMsgTitle).size() == 1, 10000));
        // A fresh screen reloads from the server, so this proves the delete reached the store and
        // was not just removed from the adapter.
        RecyclerView again = list(AppHarness.start(UserMessageActivity.class, new Intent()).get().getWindow().getDecorView());
        assertTrue(idleUntil(() -> !AppHarness.rows(again, R.id.tvMsgTitle).isEmpty(), 10000));
        assertEquals("the deleted row stays gone", List.of("系统通知"), AppHarness.rows(again, R.id.tvMsgTitle));

        LoginManager.logout();
        // A second seeded user with no messages makes the screen show its empty placeholder text.
        AppHarness.signIn("13800000002");
        UserMessageActivity empty = AppHarness.start(UserMessageActivity.class, new Intent()).get();
        assertTrue(idleUntil(() -> empty.getString(R.string.user_not_have_get_message).equals(
                ((TextView) empty.findViewById(R.id.tv_place_holder_text)).getText().toString()), 10000));
    }

    @Test
    public void privateMessagesSwitchTabs() {
        AppHarness.signIn("13800000001");
        PrivateMessageActivity a = AppHarness.start(PrivateMessageActivity.class, new Intent()).get();
        android.view.ViewGroup tabs = a.findViewById(R.id.ll_bottom_tab);
        // The first tab is selected on open; the click then moves the selection.
        assertTrue(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(1).performClick();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        // getCurrent picks the drawable for the view's present state, so differing colours prove
        // the selected and unselected states render differently.
        assertFalse("the chosen tab shows", ((android.graphics.drawable.ColorDrawable) tabs.getChildAt(1).getBackground().getCurrent()).getColor()
                == ((android.graphics.drawable.ColorDrawable) tabs.getChildAt(0).getBackground().getCurrent()).getColor());
    }

    @Test
    public void collectedMatchesPerSport() {
        AppHarness.signIn("13800000001");
        // The screen is opened through its ARouter path, checking that the route resolves to
        // MineCollectionActivity.
        ARouter.getInstance().build("/USER/UserCollectionList").navigation(RuntimeEnvironment.getApplication());
        Intent i = AppHarness.nextStarted();
        assertEquals(MineCollectionActivity.class.getName(), i.getComponent().getClassName());
        MineCollectionActivity a = AppHarness.start(MineCollectionActivity.class, i).get();
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.viewpager);
        // The pager holds one MyCollectionFragment per sport; index 0 is the first page.
        RecyclerView football = list(a, MyCollectionFragment.class, 0);
        assertTrue(idleUntil(() -> AppHarness.rows(football, R.id.name).size() == 2, 10000));
        assertTrue(AppHarness.rows(football, R.id.game).contains("曼城"));
        pager.setCurrentItem(1);
        // Its list is looked up only after switching pages, since the pager may not have created
        // its view before.
        RecyclerView basketball = list(a, MyCollectionFragment.class, 1);
        assertTrue(idleUntil(() -> AppHarness.rows(basketball, R.id.name).equals(java.util.Collections.singletonList("NBA")), 10000));
    }

    @Test
    public void followersPageInAndUnfollowLeavesTheServer() {
        // Seventeen new users all follow 10003, on top of its seeded followers. Phones run from
        // 13900000000 to 13900000016, as String.format pads n to four digits.
        for (int n = 0; n < 17; n++) {
            long fan = server.store().createUser("1390000" + String.format("%04d", n), "86", "abc123456", null);
            server.store().follow(fan, 10003, true);
        }
        AppHarness.signIn("13800000001");
        FollowVM vm = new FollowVM(RuntimeEnvironment.getApplication());
        vm.setFocusUserId("10003");
        List<Follow> seen = new ArrayList<>();
        vm.followData.observeForever(r -> seen.addAll(r.getData()));
        vm.getList();
        // The first getList yields one page of 15 followers. The second adds the remaining 4, 19
        // in all, after which hasMore is false.
        assertTrue(idleUntil(() -> seen.size() == 15, 10000));
        vm.getList();
        assertTrue(idleUntil(() -> seen.size() == 19, 10000));
        assertFalse(vm.hasMore());
        for (Follow f : seen) {
            // Only the follower 10001 has a fan of its own; every new user has none.
            assertEquals("10001".equals(f.getUserId()) ? 1 : 0, f.getFansCount());
        }

        // the followed list of the signed-in user, on its own screen: fan counts, then unfollow
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        MineAttendFragment attend = MineAttendFragment.newInstance(true, true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, attend).commitNow();
        RecyclerView rv = list(attend.getView());
        // The signed-in user follows only 10003, and the row shows its fan count of 19.
        assertTrue(idleUntil(() -> AppHarness.rows(rv, R.id.tv_fan_count).equals(java.util.Collections.singletonList("粉丝数  19")), 10000));
        rv.getChildAt(0).findViewById(R.id.ll_op).performClick();
        // The unfollow must reach the store and flip the button label before the fan count is
        // checked.
        assertTrue(idleUntil(() -> !server.store().follows(10001, 10003)
                && "关注".equals(AppHarness.rows(rv, R.id.tv_op).get(0)), 10000));
        // The row's count drops to 18 once the signed-in user has stopped following.
        assertEquals("粉丝数  18", AppHarness.rows(rv, R.id.tv_fan_count).get(0));
    }

    @Test
    public void walletRecordsAndUnpaidRecharge() {
        AppHarness.signIn("13800000001");
        ARouter.getInstance().build("/USER/RechargeConsumptionActivity").navigation(RuntimeEnvironment.getApplication());
        Intent i = AppHarness.nextStarted();
        RechargeConsumptionActivity a = AppHarness.start(RechargeConsumptionActivity.class, i).get();
        RecyclerView recharges = list(a, RechargeFragment.class, 0);
        // Recharges and spends live in separate pager fragments of the same screen, each at index
        // 0 of its class.
        assertTrue(idleUntil(() -> AppHarness.rows(recharges, R.id.tv_record_status).equals(java.util.Collections.singletonList("已到账")), 10000));
        RecyclerView spends = list(a, SpendFragment.class, 0);
        assertTrue(idleUntil(() -> AppHarness.rows(spends, R.id.tv_record_title).size() == 3, 10000));
        assertEquals("开通贵族", AppHarness.rows(spends, R.id.tv_record_title).get(0));

        List<WalletTabList> channels = await(api::getWalletList);
        assertEquals("alipay", channels.get(0).getChannelId());
        // A recharge of 6 on the second channel creates an order whose status stays 0 while it is
        // unpaid.
        RechargeEntity order = await(cb -> api.recharge(channels.get(1).getChannelId(), 6, "钻石", "60钻石", cb));
        assertEquals(0, order.getData().getStatus());
        OrderEntity queried = await(cb -> api.queryOrder(order.getData().getPayOrderId(), cb));
        assertEquals(0, queried.getData().getStatus());
        Amount amount = await(api::getCurAmount);
        // The diamond balance is unchanged by the unpaid order.
        assertEquals(120, amount.getDiamond());
    }

    @Test
    public void anchorOpenLiveNoticeAndRules() {
        // This phone belongs to 10003, the anchor, so the open-live screen shows the anchor
        // section and contact field.
        AppHarness.signIn("13800000003");
        OpenLiveActivity open = AppHarness.start(OpenLiveActivity.class, new Intent()).get();
        assertTrue(idleUntil(() -> open.findViewById(R.id.clAnchor).getVisibility() == View.VISIBLE
                && "10000".equals(((TextView) open.findViewById(R.id.contactQQ)).getText().toString()), 10000));

        Intent edit = new Intent(open, AnchorNoticeActivity.class).putExtra("AnchorDesc", "每晚八点直播英超");
        AnchorNoticeActivity notice = AppHarness.start(AnchorNoticeActivity.class, edit).get();
        // The counter shows the length of the passed description against a 50-character limit. The
        // eight-character extra gives "8/50".
        assertEquals("8/50", ((TextView) notice.findViewById(R.id.tvNum)).getText().toString());
        ((EditText) notice.findViewById(R.id.cetBriefName)).setText("今晚九点西甲");
        notice.findViewById(R.id.btSend).performClick();
        // The screen finishes once the server accepts the new notice. The text is then checked
        // through the API, not the screen.
        assertTrue(idleUntil(notice::isFinishing, 10000));
        String details = await(cb -> api.getAnchorDetaiLlist(java.util.Collections.singletonList("10003"),
                new com.yb.ballworld.common.callback.LifecycleCallback<String>(open) {
                    @Override
                    public void onSuccess(String data) {
                        cb.onSuccess(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        cb.onFailed(code, msg);
                    }
                }));
        assertTrue(details.contains("今晚九点西甲"));

        Activity rules = AppHarness.start(MineLiveRuleActivity.class, new Intent()).get();
        assertTrue(((TextView) rules.findViewById(R.id.tv_rule_content)).getText().toString().contains("严禁发送广告类弹幕"));
    }

    /** The view of the mine tab (我的), opened on the app's main screen. */
    private static View mineTab() {
        MainNewActivity main = AppHarness.start(MainNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class)).get();
        ((android.view.ViewGroup) main.findViewById(R.id.tab_selector)).getChildAt(4).performClick();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }

    /**
     * Clicks the view and checks that it started an activity of class cls. It then launches that
     * activity with the same intent, so any extras carry over.
     */
    private static <A extends Activity> A tapOpens(View v, Class<A> cls) {
        v.performClick();
        Intent next = AppHarness.nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return AppHarness.start(cls, next).get();
    }

    @Test
    public void userRowShowsFollowAndFanCountsAndTheFollowList() {
        // The seed already has 10001 following 10003, so this makes two follows. The comment's one
        // fan is 10002.
        server.store().follow(10001, 10002, true); // follows 10003 and 10002; 10002 is the one fan
        AppHarness.signIn("13800000001");
        MineDetailActivity detail = tapOpens(mineTab().findViewById(R.id.ll_user), MineDetailActivity.class);
        assertTrue(idleUntil(() -> "2".equals(((TextView) detail.findViewById(R.id.tv_focus)).getText().toString())
                && "1".equals(((TextView) detail.findViewById(R.id.tv_fans)).getText().toString()), 10000));
        MineAttendActivity attend = tapOpens(detail.findViewById(R.id.tv_focus), MineAttendActivity.class);
        RecyclerView rv = list(attend.getWindow().getDecorView());
        // A nonzero height shows the follow-list container was laid out, not just inflated.
        assertTrue(attend.findViewById(R.id.fl_attend).getHeight() > 0);
        // The names are compared as sets, since the test does not fix the row order.
        assertTrue(idleUntil(() -> new java.util.HashSet<>(AppHarness.rows(rv, R.id.tv_user_name)).equals(
                new java.util.HashSet<>(java.util.Arrays.asList("主播阿强", "篮球小李"))), 10000));
    }

    @Test
    public void signOutFromSettingsReturnsToTheMineTabSignedOut() {
        AppHarness.signIn("13800000001");
        View tab = mineTab();
        MineSettingActivity settings = tapOpens(tab.findViewById(R.id.tv_setting), MineSettingActivity.class);
        settings.findViewById(R.id.tv_login_out).performClick();
        // Sign-out asks for confirmation; clicking the latest dialog's submit button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.submitTv).performClick();
        assertTrue(idleUntil(settings::isFinishing, 5000));
        assertFalse(LoginManager.isLogin());
        // The mine tab view from before sign-out is reused. The test waits until it shows the
        // signed-out label and hides the counts row.
        assertTrue(idleUntil(() -> "登录/注册".equals(((TextView) tab.findViewById(R.id.tv_user_name)).getText().toString())
                && tab.findViewById(R.id.ll_counts).getVisibility() == View.GONE, 5000));
    }
}
