/*
 * Drives the account screens against the harness API server and checks both what the screen shows
 * and what the server's store holds. setUp gets the server before each test and tearDown signs
 * out, so every test begins signed out and signs in itself. Accounts made with store().createUser
 * exist in that server's store. Screens are reached either by building an activity directly with
 * AppHarness.start, or by tapping a row and following the intent it started, which row checks
 * against the expected class. Requests finish asynchronously, so checks poll with idleUntil.
 * Typing and tapping reuse SignInTest's type and tap helpers.
 */
package com.yb.ballworld.user;

import static com.pelrorex.douqiu.AppHarness.idleUntil;
import static com.yb.ballworld.user.SignInTest.tap;
import static com.yb.ballworld.user.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.pelrorex.douqiu.AppHarness;
import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.PhotoUtils;
import com.yb.ballworld.common.manager.BlockUserManager;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.information.ui.material.MaterialConsumeFragment;
import com.yb.ballworld.information.ui.material.MaterialSubscribeFragment;
import com.yb.ballworld.user.data.ThirdLoginData;
import com.yb.ballworld.user.ui.account.MineFragment;
import com.yb.ballworld.user.ui.account.activity.AlterUserIconActivity;
import com.yb.ballworld.user.ui.account.activity.MineFeedbackActivity;
import com.yb.ballworld.user.ui.account.activity.MineInfoActivity;
import com.yb.ballworld.user.ui.account.activity.MineResetPwdActivity;
import com.yb.ballworld.user.ui.account.activity.MineSetBriefActivity;
import com.yb.ballworld.user.ui.account.activity.MineSetPhoneActivityNew;
import com.yb.ballworld.user.ui.account.activity.MineSetNameActivity;
import com.yb.ballworld.user.ui.account.activity.PersonalizedPushActivity;
import com.yb.ballworld.user.ui.account.activity.PhotoListActivity;
import com.yb.ballworld.user.ui.account.activity.UserMyMaterialActivity;
import com.yb.ballworld.user.ui.account.activity.MineSettingActivity;
import com.yb.ballworld.user.ui.account.activity.MineUnregisterActivity;
import com.yb.ballworld.user.ui.account.activity.ShieldUserActivity;
import com.yb.ballworld.user.ui.login.LoginActivity;
import com.yb.ballworld.user.ui.presenter.ThirdBindPhoneVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Server handle whose store() the tests read and seed directly to see what the app's requests
     * changed.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppHarness.server();
    }

    @After
    public void tearDown() {
        // Signing out after each test keeps one test's session from carrying into the next.
        LoginManager.logout();
    }

    private MineFragment mineTab(FragmentActivity host) {
        // The tab is looked up through ARouter by its route and committed with commitNow, so its
        // view exists when this returns.
        MineFragment f = (MineFragment) ARouter.getInstance().build("/USER$USER/AccountFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void mineTabSignedOutThenIn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment tab = mineTab(host);
        TextView name = tab.getView().findViewById(R.id.tv_user_name);
        assertEquals("登录/注册", name.getText().toString());
        AppHarness.signIn("13800000001");
        // Detaching and attaching rebuilds the tab's view so it reloads for the signed-in user.
        // The waits below look up fresh views each time because the old ones are replaced.
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        TextView fans = tab.getView().findViewById(R.id.tv_fans);
        assertTrue(idleUntil(() -> "球迷老王".equals(((TextView) tab.getView().findViewById(R.id.tv_user_name)).getText().toString()), 5000));
        // The expected count is read from the store itself, so the check holds for whatever fans
        // the seed gives user 10001.
        int expectedFans = server.store().fansOf(10001).size();
        assertTrue(idleUntil(() -> String.valueOf(expectedFans).equals(
                ((TextView) tab.getView().findViewById(R.id.tv_fans)).getText().toString()), 5000));
    }

    @Test
    public void nicknameChangeReachesServerAndBadNamesAreRefused() {
        UserInfo me = AppHarness.signIn("13800000002");
        Activity a = AppHarness.start(MineSetNameActivity.class,
                new Intent().putExtra("info", me)).get();
        // The wait can never succeed, so it idles the looper for half a second to let the screen
        // finish setting up before typing.
        idleUntil(() -> false, 500);
        type(a, R.id.cetSetNewName, "a");
        tap(a, R.id.btSend);
        // A one-letter name is refused, and the stored nickname is still the seeded one.
        assertEquals("篮球小李", server.store().user(10002).get("nickName").getAsString());
        type(a, R.id.cetSetNewName, "夜猫球迷");
        tap(a, R.id.btSend);
        assertTrue(idleUntil(() -> "夜猫球迷".equals(server.store().user(10002).get("nickName").getAsString()), 5000));
        // The new name must also reach the session user held by LoginManager, not just the server.
        assertTrue(idleUntil(() -> "夜猫球迷".equals(LoginManager.getUserInfo().getNickName()), 5000));
    }

    /** A new account, signed in, on its account info screen (as the mine tab opens it). */
    private Activity accountInfo(String phone) {
        // The account is created in the server's store first, so signIn has a phone number to sign
        // in with.
        server.store().createUser(phone, "86", "abc123456", null);
        AppHarness.signIn(phone);
        return AppHarness.start(MineInfoActivity.class, new Intent()).get();
    }

    /** Taps a row of the account info screen and starts the screen it opens. */
    private static <A extends Activity> A row(Activity info, int id, Class<A> cls) {
        // The row's click starts its screen from the info activity, so shadowOf(info) returns that
        // intent, and the harness then builds the screen from it.
        info.findViewById(id).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return AppHarness.start(cls, next).get();
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // Measuring and laying out at 1080 by 1920 makes the list bind its rows, so getChildAt
        // returns them.
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void briefAndBoundPhoneChangeFromAccountInfo() {
        Activity info = accountInfo("13922220001");
        JsonObject me = server.store().userByPhone("13922220001");
        Activity brief = row(info, R.id.user_introduction_layout, MineSetBriefActivity.class);
        // A brief of spaces alone counts as empty and is refused with the message checked below.
        type(brief, R.id.cetBriefName, "  ");
        tap(brief, R.id.btSend);
        assertEquals("*简介不能为空", text(brief, R.id.tv_no_alter));
        type(brief, R.id.cetBriefName, "主队铁杆十年");
        tap(brief, R.id.btSend);
        // The wait reads the JsonObject fetched before the change, so it passes once the store has
        // updated that same object in place.
        assertTrue(idleUntil(() -> brief.isFinishing() && "主队铁杆十年".equals(me.get("personalDesc").getAsString()), 5000));
        // Opening the brief screen again shows the saved text prefilled in its input.
        assertEquals("主队铁杆十年", text(row(info, R.id.user_introduction_layout, MineSetBriefActivity.class), R.id.cetBriefName));

        Activity phone = row(info, R.id.user_phone_layout, MineSetPhoneActivityNew.class);
        type(phone, R.id.cetPhoneNumber, "13922229999");
        tap(phone, R.id.getAuthCode);
        assertTrue(idleUntil(() -> server.store().smsCodes.containsKey("13922229999"), 5000));
        String code = server.store().smsCodes.get("13922229999");
        // Types whichever of two six-digit codes differs from the real one, so the first submit is
        // always wrong.
        type(phone, R.id.cetAuthCode, code.equals("000000") ? "111111" : "000000");
        tap(phone, R.id.btSend);
        assertTrue(idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(phone, R.id.cetAuthCode, code);
        tap(phone, R.id.btSend);
        // The info screen shows the new number masked, with its first three and last four digits
        // kept.
        assertTrue(idleUntil(() -> phone.isFinishing() && "139****9999".equals(text(info, R.id.stvAccountPhone)), 5000));
        assertEquals("13922229999", me.get("mobile").getAsString());

        // a third-party account bound to a phone with its SMS code (ThirdBindPhoneVM) signs in on it
        ThirdBindPhoneVM vm = new ThirdBindPhoneVM(RuntimeEnvironment.getApplication());
        vm.sendAuthCode("13922228888", "86");
        // The wait only checks that a reply to the code request came back, not that it succeeded.
        assertTrue(idleUntil(() -> vm.isGetCodeReturn.getValue() != null, 5000));
        ThirdLoginData wx = new com.google.gson.Gson().fromJson("{openId:'wx42',nickName:'微信球友',thirdType:'wx'}", ThirdLoginData.class);
        vm.sendLoginByAuthCode("13922228888", "86", server.store().smsCodes.get("13922228888"), wx);
        assertTrue(idleUntil(() -> vm.userInfoData.getValue() != null, 5000));
        assertEquals("微信球友", vm.userInfoData.getValue().getData().getNickName());
        // The bound third party is kept on the account as its type and open id joined by a colon:
        // wx and wx42 give "wx:wx42".
        assertEquals("wx:wx42", server.store().userByPhone("13922228888").getAsJsonArray("thirds").get(0).getAsString());
    }

    @Test
    public void passwordResetNeedsMatchingConfirmationThenSignsOut() {
        Activity info = accountInfo("13922220002");
        long uid = LoginManager.getUserInfo().getUid();
        Activity reset = row(info, R.id.user_psw_layout, MineResetPwdActivity.class);
        tap(reset, R.id.getAuthCode);
        assertTrue(idleUntil(() -> server.store().smsCodes.containsKey("13922220002"), 5000));
        // the code's reply asks for the ticket that setting the password sends
        assertTrue(idleUntil(() -> !"".equals(AppHarness.field(reset, "strTicker")), 5000));
        type(reset, R.id.cetAuthCode, server.store().smsCodes.get("13922220002"));
        type(reset, R.id.edtNewPassword, "newpass123");
        type(reset, R.id.edtNewPassword_repeat, "newpass321");
        tap(reset, R.id.btSend);
        // A repeat that does not match is refused with a toast.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edtNewPassword_repeat, "newpass123");
        assertTrue(reset.findViewById(R.id.btSend).isEnabled());
        tap(reset, R.id.btSend);
        // uid was read before the reset, because the reset signs out and the session user is gone
        // afterwards.
        assertTrue(idleUntil(() -> "newpass123".equals(server.store().passwords.get(uid)) && reset.isFinishing(), 5000));
        assertFalse(LoginManager.isLogin());
        // After signing out, the reset screen sends the user on to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarPickedUploadedOrChosenFromDefaults() throws Exception {
        Activity info = accountInfo("13922220003");
        JsonObject me = server.store().userByPhone("13922220003");
        // Both storage permissions are granted up front, so any permission check on the way to the
        // picker passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.rlAccountIcon).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        // The dialog's list is laid out so its row 1 exists. Clicking it starts the picker intent
        // captured next.
        laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_list)).getChildAt(1).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        // A real 40 by 40 JPEG is written so the app has an image it can decode and crop.
        File img = File.createTempFile("face", ".jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file count taken before the upload lets the final check show exactly one file was
        // added.
        int files = server.store().files.size();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(img)));
        // the crop is cut in the app (no crop screen here); the host can't post its result to itself, so deliver it
        shadowOf(info).callOnActivityResult(2002, Activity.RESULT_OK, null);
        // The server's img and the session user's img must be the same uploaded /files/ url.
        assertTrue(idleUntil(() -> me.get("img").getAsString().contains("/files/")
                && me.get("img").getAsString().equals(LoginManager.getUserInfo().getImg()), 5000));
        assertEquals(files + 1, server.store().files.size());

        Activity alter = AppHarness.start(AlterUserIconActivity.class, new Intent()).get();
        RecyclerView list = alter.findViewById(R.id.rv_alter_user_icon_list);
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() > 1, 5000));
        laidOut(list);
        // Item 1 is the second default avatar, and the expected url is read from the seed's
        // avatars array at the same index.
        list.getChildAt(1).performClick();
        tap(alter, R.id.tv_center_alter_user_icon);
        String chosen = server.store().seed.getAsJsonArray("avatars").get(1).getAsString();
        assertTrue(idleUntil(() -> chosen.equals(me.get("img").getAsString()) && alter.isFinishing(), 5000));
    }

    @Test
    public void settingsSwitchesPersistAndCacheClears() throws Exception {
        AppHarness.signIn("13800000001");
        // A 2048-byte file under the photo root makes the cache size read 2.00KB, a known value to
        // watch drop to 0B after clearing.
        File photo = new File(PhotoUtils.INSTANCE.getRootPath(), "old.jpg");
        photo.getParentFile().mkdirs();
        java.nio.file.Files.write(photo.toPath(), new byte[2048]);
        Activity a = AppHarness.start(MineSettingActivity.class, new Intent()).get();
        assertTrue(idleUntil(() -> "2.00KB".equals(text(a, R.id.tvCacheSize)), 5000));
        a.findViewById(R.id.user_clear_cache_layout).performClick();
        // Clearing waits on a confirmation dialog, and its submit button is pressed here.
        ShadowDialog.getLatestDialog().findViewById(R.id.submitTv).performClick();
        assertTrue(idleUntil(() -> !photo.exists() && "0B".equals(text(a, R.id.tvCacheSize)), 5000));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        CheckBox floatPlay = a.findViewById(R.id.cb_setting_float_play);
        // The switch is toggled from whatever state it starts in, so the check holds either way.
        boolean was = floatPlay.isChecked();
        floatPlay.performClick();
        assertEquals(!was, SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH"));
        // A fresh settings screen reads the switch back from preferences and shows the toggled
        // state.
        Activity again = AppHarness.start(MineSettingActivity.class, new Intent()).get();
        assertEquals(!was, ((CheckBox) again.findViewById(R.id.cb_setting_float_play)).isChecked());
        // personalized push: a switch the code keeps in the preferences only
        CheckBox push = AppHarness.start(PersonalizedPushActivity.class, new Intent()).get().findViewById(R.id.cb_setting_float_play);
        push.performClick();
        assertEquals(push.isChecked(), SpUtil.getBoolean("personalized_push"));
        // A second push screen built anew shows the same state, read back from preferences.
        assertEquals(push.isChecked(), ((CheckBox) AppHarness.start(PersonalizedPushActivity.class, new Intent()).get()
                .findViewById(R.id.cb_setting_float_play)).isChecked());
    }

    @Test
    public void myMaterialShowsSubscribedAndBought() {
        AppHarness.signIn("13800000001");
        // Tapping the material entry starts UserMyMaterialActivity, and the harness builds it from
        // that intent.
        mineTab(Robolectric.buildActivity(FragmentActivity.class).setup().get()).getView().findViewById(R.id.tv_material).performClick();
        UserMyMaterialActivity a = AppHarness.start(UserMyMaterialActivity.class, AppHarness.nextStarted()).get();
        java.util.Map<Class<?>, RecyclerView> lists = new java.util.HashMap<>();
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments are collected only if they are MaterialSubscribeFragment instances, keyed
            // by their runtime class. The consume list is therefore found under
            // MaterialConsumeFragment.class only if that class extends MaterialSubscribeFragment.
            if (f instanceof MaterialSubscribeFragment) lists.put(f.getClass(), f.getView().findViewById(R.id.recyclerView));
        }
        assertTrue(idleUntil(() -> lists.get(MaterialSubscribeFragment.class).getAdapter().getItemCount() == 1
                && lists.get(MaterialConsumeFragment.class).getAdapter().getItemCount() == 1, 5000));
        RecyclerView bought = laidOut(lists.get(MaterialConsumeFragment.class));
        assertEquals("西甲前瞻：皇马vs巴萨", ((TextView) bought.getChildAt(0).findViewById(R.id.tv_material_title)).getText().toString());
        // The info line joins the price in diamonds and the purchase time.
        assertEquals("18钻石 2024-05-03 09:30:00", ((TextView) bought.getChildAt(0).findViewById(R.id.tv_material_info)).getText().toString());
    }

    @Test
    public void unblockUserFollowsOnServerAndManager() {
        AppHarness.signIn("13800000001");
        BlockUserManager.getInstance().saveUser("10002", true);
        // stored ids match whole: blocking 10002 leaves user 1000 shown
        assertFalse(BlockUserManager.getInstance().isContainUser("1000"));
        Activity a = AppHarness.start(ShieldUserActivity.class, new Intent()).get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The blocked list is loaded from the server and holds one entry, user 10002.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        laidOut(list);
        // tv_op is the row's unblock control. The unblock must clear the block on the server, in
        // the list and in BlockUserManager.
        list.getChildAt(0).findViewById(R.id.tv_op).performClick();
        assertTrue(idleUntil(() -> server.store().blocksOf(10001).isEmpty(), 5000));
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 0, 5000));
        assertFalse(BlockUserManager.getInstance().isContainUser("10002", true));
    }

    @Test
    public void unregisterRemovesAccountAndSignsOut() {
        server.store().createUser("13911110000", "86", "abc123456", null);
        UserInfo me = AppHarness.signIn("13911110000");
        // A main activity is started first. After the account is removed, the screen's next
        // started intent must be MainNewActivity, which is checked last.
        AppHarness.start(MainNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        Activity a = AppHarness.start(MineUnregisterActivity.class, new Intent().putExtra("info", me)).get();
        tap(a, R.id.getAuthCode);
        assertTrue(idleUntil(() -> server.store().smsCodes.containsKey("13911110000"), 5000));
        type(a, R.id.cetAuthCode, server.store().smsCodes.get("13911110000"));
        tap(a, R.id.btSend);
        // Unregistering asks for confirmation in a dialog, and the request goes out once it is
        // submitted.
        ShadowDialog.getLatestDialog().findViewById(R.id.submitTv).performClick();
        assertTrue(idleUntil(() -> server.store().unregistered.contains(me.getUid()), 5000));
        assertTrue(idleUntil(() -> !LoginManager.isLogin(), 5000));
        assertEquals(MainNewActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void feedbackWithPictureReachesServer() throws Exception {
        AppHarness.signIn("13800000001");
        Activity a = AppHarness.start(MineFeedbackActivity.class, new Intent().putExtra("type", 2)).get();
        android.widget.LinearLayout catalogs = a.findViewById(R.id.ll_catalog);
        // Three feedback types load as children of the row. Child 1 is picked, and the server then
        // records catalogId 2.
        assertTrue(idleUntil(() -> catalogs.getChildCount() == 3, 5000));
        catalogs.getChildAt(1).performClick();
        // The picked type shows by a background colour that differs from an unpicked one.
        assertFalse("the chosen type shows", ((android.graphics.drawable.ColorDrawable) catalogs.getChildAt(1).getBackground().getCurrent()).getColor()
                == ((android.graphics.drawable.ColorDrawable) catalogs.getChildAt(0).getBackground().getCurrent()).getColor());
        type(a, R.id.et_feedback, "比分刷新太慢");
        tap(a, R.id.tv_add_picture);
        Intent pick = shadowOf(a).getNextStartedActivity();
        File img = File.createTempFile("shot", ".jpg");
        // A few raw bytes are enough, because only the upload is checked, not the image.
        java.nio.file.Files.write(img.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(img)));
        // The counter reads pictures added out of three, so it shows 1/3 after one picture.
        assertTrue(idleUntil(() -> "1/3".equals(((TextView) a.findViewById(R.id.tv_pictures)).getText().toString()), 5000));
        tap(a, R.id.tv_submit);
        assertTrue(idleUntil(() -> !server.store().feedback.isEmpty(), 5000));
        // The newest feedback entry is the last one in the store's list.
        com.google.gson.JsonObject f = server.store().feedback.get(server.store().feedback.size() - 1);
        assertEquals("比分刷新太慢", f.get("content").getAsString());
        assertEquals(2, f.get("catalogId").getAsInt());
        assertEquals(1, f.getAsJsonArray("imgUrls").size());
        assertFalse(server.store().files.isEmpty());
    }

    @Test
    public void photoListOpensAtThePicture() {
        java.util.ArrayList<String> urls = new java.util.ArrayList<>();
        urls.add(server.baseUrl() + "/files/a.jpg");
        urls.add(server.baseUrl() + "/files/b.jpg");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opens the viewer with two urls at index 1, so the pager must start on the second page.
        PhotoListActivity.startActivity(host, urls, 1);
        Activity a = AppHarness.start(PhotoListActivity.class, shadowOf(host).getNextStartedActivity()).get();
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
