/*
 * Drives the account screens end to end under Robolectric against the test's server reached
 * through ApiClient: each test opens activities, types into fields, taps views and dialog buttons,
 * then checks toasts, texts, started intents and what the server now stores. The private helpers
 * wrap Robolectric shadows: next waits for and takes a started activity, tap presses a dialog view
 * by its exact text, and idleUntil waits cover answers that arrive asynchronously. Server state is
 * read back with blocking API calls, and preferences carry the login uuid and token between steps.
 */
package com.fenberen.culturalexpo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.provider.*;
import android.view.View;
import android.widget.*;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenberen.culturalexpo.Bean.*;
import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.UI.Me.*;
import com.fenberen.culturalexpo.UI.Public.NormalWebViewActivity;
import com.fenberen.culturalexpo.View.PullRefreshLayout;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.util.*;
import com.umeng.socialize.UMShareAPI;


import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

/** Issue 12: SMS and WeChat login, the Me tab, user info, changing the phone, settings, about and feedback (J17-J24). */
public class AccountJobsTest extends AppTest {
    /**
     * Reads the stored login uuid, with the empty string as default when none is stored.
     */
    private static String uuid() { return PreferenceUtils.getStringPreference(R.string.Pre_UUID, ""); }
    /**
     * Asks the server directly, blocking on the first answer, so checks don't depend on what a
     * screen shows.
     */
    private static UserBean info(String uuid) { return ApiClient.getService().getLoginInfo(uuid).blockingFirst().getResult(); }
    /** The activity the screen started last, waiting for it; the ones started before are forgotten. */
    private static IntentForResult next(Activity from) {
        // Peeking while waiting leaves the queue intact; the get then takes one entry and the
        // clear drops the rest.
        idleUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).clearNextStartedActivities();
        return r;
    }
    private static IntentForResult startedForResult(Activity from, Class<?> c) {
        IntentForResult r = next(from);
        // The component carries only a class name, so names are compared rather than classes.
        assertEquals(c.getName(), r.intent.getComponent().getClassName());
        return r;
    }
    private static Intent started(Activity from, Class<?> c) { return startedForResult(from, c).intent; }
    /**
     * Clicks a view and expects it to start the given activity, returning its intent.
     */
    private static Intent open(Activity a, int id, Class<?> c) { click(a, id); return started(a, c); }
    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    private static void click(View v) { v.performClick(); idleUntil(() -> true); }
    private static void click(Activity a, int id) { click(a.findViewById(id)); }
    /** Types the text into the field, then taps the button. */
    private static void enter(Activity a, int field, String s, int button) {
        ((EditText) a.findViewById(field)).setText(s);
        // A button id of 0 means type only, with no tap.
        if (button != 0) click(a, button);
    }
    /** Taps the view showing exactly this text in the latest dialog. */
    private static void tap(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings, so the filter keeps exact
        // matches; get throws when none is found.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.stream().filter(v -> ((TextView) v).getText().toString().equals(text)).findFirst().get());
    }
    private static void awaitToast(String s) { idleUntil(() -> s.equals(toast())); }

    @Test
    public void smsLoginKeepsUuidAndBindsCart() {
        // An anonymous token with one cart line is stored before login, so the test can check the
        // cart follows the new member.
        String phone = newPhone(), token = ApiClient.getService().getToken().blockingFirst().getResult();
        ApiClient.getService().addToCart(token, "", "G1001", "V101", "", "2").blockingFirst();
        PreferenceUtils.putPreference(R.string.Token, token);
        LoginSMSActivity sms = open(LoginSMSActivity.class, null);
        // A 10-character prefix of the number must leave btNext disabled.
        enter(sms, R.id.etInput, phone.substring(0, 10), 0);
        assertFalse(sms.findViewById(R.id.btNext).isEnabled());
        enter(sms, R.id.etInput, phone, R.id.btNext);
        // Kept so its request can be answered back to the SMS screen at the end.
        IntentForResult code = startedForResult(sms, LoginActivity.class);
        // Robolectric does not launch started activities, so the code screen is built from the
        // captured intent.
        LoginActivity login = open(LoginActivity.class, code.intent);
        assertEquals(phone, text(login, R.id.tvNumber));
        enter(login, R.id.etInput, "abc", R.id.btNext);
        awaitToast("验证码错误");
        // A wrong code must store no uuid.
        assertEquals("", uuid());
        // The server records the code it sent, so the right one can be typed.
        enter(login, R.id.etInput, server.lastSmsCode(phone), R.id.btNext);
        idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, info(uuid()).getMember_name());
        // Binding the cart happens asynchronously after login, so the count is polled.
        idleUntil(() -> ApiClient.getService().listCart("", uuid(), 1, 10).blockingFirst().getResult().size() == 1);
        // Sending RESULT_OK back must finish the SMS screen.
        shadowOf(sms).receiveResult(code.intent, Activity.RESULT_OK, null);
        assertTrue(sms.isFinishing());
    }

    @Test
    public void weChatLoginBindsPhoneOfNewMember() {
        String phone = newPhone();
        // UMShareAPI returns this profile as the logged-in account; the finally block clears it so
        // later tests don't inherit it.
        UMShareAPI.setProfile(Map.of("openid", "wx" + phone, "name", "微信用户", "iconurl", server.baseUrl() + "img/336699.png"));
        try {
            LoginSMSActivity sms = open(LoginSMSActivity.class, null);
            click(sms, R.id.tvLoginWx);
            // Without the client package installed, the login is refused with a toast.
            assertEquals("未安装微信，请改用其他方式登录", toast());
            PackageInfo wx = new PackageInfo();
            wx.packageName = "com.tencent.mm";
            // Registering a package with the client's name makes the app see it as installed.
            shadowOf(sms.getPackageManager()).installPackage(wx);
            click(sms, R.id.tvLoginWx);
            idleUntil(() -> sms.findViewById(R.id.llPersonInfo).isShown());
            assertEquals("绑定手机号码 微信用户", text(sms, R.id.tvLoginTitle) + " " + text(sms, R.id.tvNickName));
            enter(sms, R.id.etInput, phone, R.id.btNext);
            LoginActivity bind = open(LoginActivity.class, startedForResult(sms, LoginActivity.class).intent);
            assertEquals("绑定手机号码", text(bind, R.id.tvLoginTitle));
            enter(bind, R.id.etInput, server.lastSmsCode(phone), R.id.btNext);
            idleUntil(bind::isFinishing);
            String uuid = uuid();
            // The new member takes the phone as name and the profile's name as nickname.
            assertEquals(phone + " 微信用户", info(uuid).getMember_name() + " " + info(uuid).getMember_nickname());

            // Logging out and signing in again with the same openid must skip binding and restore
            // the same uuid.
            PreferenceUtils.removeByResId(R.string.Pre_UUID);
            LoginSMSActivity again = open(LoginSMSActivity.class, null);
            click(again, R.id.tvLoginWx);
            idleUntil(again::isFinishing);
            assertEquals(uuid, uuid());
        } finally {
            UMShareAPI.setProfile(null);
        }
    }

    @Test
    public void meTabShowsProfileBadgesLinksAndDial() {
        // setup runs the activity through create, start and resume.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        click(main, R.id.nvMe);
        assertEquals("登录/注册", text(main, R.id.tvName));
        // Logged out, the order row leads to the login screen.
        open(main, R.id.rlOrder, LoginSMSActivity.class);

        // A member already present on the server; its nickname is read from the server to compare
        // with the screen.
        String uuid = "m7f3a91c2", nick = info(uuid).getMember_nickname();
        PreferenceUtils.putPreference(R.string.Pre_UUID, uuid);
        // Pausing and resuming makes the Me tab reload the profile for the stored uuid.
        c.pause().resume();
        idleUntil(() -> text(main, R.id.tvName).equals(nick));
        MyIndexResponse n = ApiClient.getService().getMyIndex(uuid).blockingFirst().getResult();
        int[] counts = {n.getAccount_need_pay(), n.getAccount_need_delivery(), n.getAccount_need_recieve(), n.getAccount_have_recieve()};
        int[] badges = {R.id.tvNeedPayCount, R.id.tvNeedDeliveryCount, R.id.tvNeedReceiveCount, R.id.tvHaveReceiveCount};
        for (int i = 0; i < 4; i++) {
            int badge = badges[i];
            // A zero count must show no badge, which is compared as an empty text.
            String shown = counts[i] > 0 ? String.valueOf(counts[i]) : "";
            idleUntil(() -> (main.findViewById(badge).isShown() ? text(main, badge) : "").equals(shown));
        }
        int[] links = {R.id.rlOrder, R.id.tvNeedPay, R.id.tvNeedDelivery, R.id.tvNeedReceive, R.id.tvHaveReceive,
                R.id.sdvAvatar, R.id.rlCollection, R.id.rlDelivery, R.id.rlSetting, R.id.ivNotification};
        Class<?>[] to = {UserInfoActivity.class, CollectionActivity.class, DeliveryListActivity.class, SettingActivity.class, MessageCenterActivity.class};
        for (int i = 0; i < links.length; i++) {
            // The first five links open OrderActivity with the status at the same index; from the
            // sixth on, link i maps to to[i - 5], e.g. sdvAvatar to UserInfoActivity.
            Intent order = open(main, links[i], i < 5 ? OrderActivity.class : to[i - 5]);
            if (i < 5) assertEquals(OrderFragment.OrderStatus.values()[i], order.getSerializableExtra("OrderType"));
        }
        click(main, R.id.rlService);
        // The service row asks for confirmation in a dialog before dialling.
        tap("呼叫");
        Intent dial = next(main).intent;
        assertEquals(Intent.ACTION_DIAL + " tel:" + main.getString(R.string.customer_service), dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void meTabStopsSpinnerWhenProfileFails() {
        // A uuid the server doesn't know makes the profile request fail.
        PreferenceUtils.putPreference(R.string.Pre_UUID, "nobody");
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.nvMe);
        PullRefreshLayout refresh = main.findViewById(R.id.srl_refresh);
        // Forcing the spinner on checks that the failure path still turns it off.
        refresh.setRefreshing(true);
        idleUntil(() -> !refresh.isRefreshing());
        assertEquals("请先登录", toast());
    }

    @Test
    public void userInfoSavesNicknameAndUploadsCroppedAvatar() throws Exception {
        // Logs the new number in and keeps the uuid to read the profile back.
        String phone = newPhone(), uuid = login(phone);
        UserInfoActivity user = open(UserInfoActivity.class, null);
        idleUntil(() -> text(user, R.id.tvNumber).equals(phone));
        // The default nickname is built from the characters of the phone after index 7.
        assertEquals("用户" + phone.substring(7), text(user, R.id.etInput));

        // With the read permission granted the picker is not blocked by a permission prompt.
        shadowOf(user.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(user, R.id.llAvatar);
        tap("拍照");
        Intent camera = next(user).intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(user).receiveResult(camera, Activity.RESULT_OK, null);
        // A camera result leads straight to cropping the file the camera was told to write.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), next(user).intent.getData());

        File picked = new File(user.getExternalCacheDir(), "picked.png");
        // A small real file stands in for the gallery pick so the crop request has a path.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        click(user, R.id.llAvatar);
        tap("相册");
        Intent gallery = next(user).intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(user).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = next(user).intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertTrue(crop.getData().getPath().endsWith("picked.png"));
        // No crop app runs, so the test writes the crop output itself where ImagePicker expects
        // it.
        Files.write(new File(ImagePicker.cropOutputUri.getPath()).toPath(), "cropped avatar".getBytes());
        shadowOf(user).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload is asynchronous: wait until the avatar URL points at this member's files.
        idleUntil(() -> info(uuid).getMember_pic().contains("/files/" + uuid));
        try (InputStream in = new URL(info(uuid).getMember_pic()).openStream()) {
            assertEquals("cropped avatar", new String(in.readAllBytes()));
        }

        enter(user, R.id.etInput, "新昵称!@#", 0);
        // Symbols are stripped from the field as they are typed, leaving only the letters.
        idleUntil(() -> text(user, R.id.etInput).equals("新昵称"));
        click(user, R.id.tvRight);
        idleUntil(user::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(user).getResultCode());
        assertEquals("新昵称", info(uuid).getMember_nickname());
    }

    @Test
    public void changePhoneVerifiesOldThenBindsNew() {
        // The masked form keeps the first 3 and the characters after index 7, e.g. 13812345678
        // gives 138****5678.
        String old = newPhone(), now = newPhone(), taken = newPhone(), uuid = login(old), masked = old.substring(0, 3) + "****" + old.substring(7);
        // Registers the third number to another member, so binding it must fail.
        member(taken);
        SettingActivity set = open(SettingActivity.class, null);
        idleUntil(() -> text(set, R.id.tvNumber).equals(masked));
        VerifyPhoneActivity verify = open(VerifyPhoneActivity.class, open(set, R.id.rlPhoneNumber, VerifyPhoneActivity.class));
        assertEquals(masked, text(verify, R.id.tvNumber));
        click(verify, R.id.tvRetry);
        // A started countdown shows in the retry label.
        idleUntil(() -> text(verify, R.id.tvRetry).endsWith("秒后重新获取"));
        enter(verify, R.id.edInput, "1234", R.id.btNext);
        awaitToast("验证码错误");
        // A wrong code must not open the bind screen.
        assertNull(shadowOf(verify).peekNextStartedActivityForResult());
        enter(verify, R.id.edInput, server.lastSmsCode(old), R.id.btNext);
        IntentForResult next = startedForResult(verify, BindPhoneActivity.class);

        BindPhoneActivity bind = open(BindPhoneActivity.class, next.intent);
        // A number missing its first digit is rejected on the device before any request.
        enter(bind, R.id.etNumber, now.substring(1), R.id.tvRetry);
        assertEquals("请输入手机号", toast());
        enter(bind, R.id.etNumber, taken, R.id.tvRetry);
        awaitToast("该手机号已绑定其他账号");
        enter(bind, R.id.etNumber, now, R.id.tvRetry);
        idleUntil(() -> text(bind, R.id.tvRetry).endsWith("秒后重新获取"));
        enter(bind, R.id.etInput, server.lastSmsCode(now), R.id.btNext);
        idleUntil(bind::isFinishing);
        assertEquals("手机号绑定成功", toast());
        assertEquals(now, info(uuid).getMember_name());
        // Answering RESULT_OK to the verify screen must finish it.
        shadowOf(verify).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void settingsClearCacheOpenLinksAndLogOut() throws Exception {
        login(newPhone());
        // 5000 bytes in the main disk cache show as 4.88KB, since 5000 / 1024 is about 4.88.
        Fresco.getImagePipelineFactory().getMainFileCache().insert(new SimpleCacheKey("k"), out -> out.write(new byte[5000]));
        SettingActivity set = open(SettingActivity.class, null);
        // the profile answer comes back on its own time: wait for it, or it could land after the log-out below
        idleUntil(() -> text(set, R.id.tvNumber).contains("****"));
        assertEquals("退出登录 4.88KB", text(set, R.id.btnSign) + " " + text(set, R.id.tvCacheSize));
        click(set, R.id.rlCache);
        // Fresco empties its disk cache in the background: the label is read again once that is done
        idleUntil(() -> Fresco.getImagePipelineFactory().getMainFileCache().getSize() <= 0);
        click(set, R.id.rlCache);
        assertEquals("清除成功 0.00MB", toast() + " " + text(set, R.id.tvCacheSize));
        click(set, R.id.rlNotificationSetting);
        Intent app = next(set).intent;
        // Notification settings open this app's system details page, addressed by a package: Uri.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + set.getPackageName(), app.getAction() + " " + app.getDataString());
        open(set, R.id.rlAbout, AboutActivity.class);
        open(set, R.id.rlUserInfo, UserInfoActivity.class);

        click(set, R.id.btnSign);
        // Log-out asks for confirmation before clearing the uuid.
        tap("确定");
        assertEquals("", uuid());
        assertEquals("登录/注册 未绑定", text(set, R.id.btnSign) + " " + text(set, R.id.tvNumber));
        // Once logged out, the phone row leads to login instead of verification.
        open(set, R.id.rlPhoneNumber, LoginSMSActivity.class);
    }

    @Test
    public void aboutShowsVersionChecksUpdateAndDownloadsWhatServerSent() throws Exception {
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("版本号:" + about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName, text(about, R.id.tvVersion));
        Intent web = open(about, R.id.rlKnowUs, NormalWebViewActivity.class);
        assertEquals("了解我们/aboutus", web.getStringExtra("title") + "/" + web.getStringExtra("sign"));
        // Feedback needs a login, so a logged-out tap opens the login screen.
        open(about, R.id.rlFeedback, LoginSMSActivity.class);
        click(about, R.id.rlVersionUpdate);
        awaitToast("当前已是最新版本");
        assertEquals("已经是最新版本", text(about, R.id.tvVersionDescription));

        // A higher server version code offers an update; the finally block restores 3 so other
        // tests see none.
        server.setVersionCode(9);
        try {
            click(about, R.id.rlVersionUpdate);
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本(1.0.3)", ((TextView) update.findViewById(R.id.tvVersion)).getText().toString());
            click(update.findViewById(R.id.tvConfirm));
        } finally {
            server.setVersionCode(3);
        }
        DownloadManager dm = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
        // Nothing is queued before the storage permission is granted.
        assertEquals(0, shadowOf(dm).getRequestCount());
        String[] write = shadowOf(about).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, write[0]);
        // Simulates the user granting the permission for request code 1.
        about.onRequestPermissionsResult(1, write, new int[]{PackageManager.PERMISSION_GRANTED});
        // The download id is kept in preferences; -1 means none was stored.
        long id = about.getSharedPreferences("UpdatePreferences", 0).getLong("downloadId", -1);
        assertEquals(server.baseUrl() + "files/culturalexpo-1.0.3.apk", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
    }

    @Test
    public void feedbackNeedsTenCharactersAndSends() {
        login(newPhone());
        AboutActivity about = open(AboutActivity.class, null);
        FeedbackKotlinActivity fb = open(FeedbackKotlinActivity.class, open(about, R.id.rlFeedback, FeedbackKotlinActivity.class));
        // 301 characters leave the counter at 0, so the remaining count never goes below zero.
        enter(fb, R.id.etInput, "很".repeat(301), 0);
        assertEquals("0", text(fb, R.id.tvCount));
        enter(fb, R.id.etInput, "太短了", R.id.tvRight);
        // Three characters leave 297 of 300 and are refused as too short, keeping the screen open.
        assertEquals("297 请填写反馈内容（10-300字）", text(fb, R.id.tvCount) + " " + toast());
        assertFalse(fb.isFinishing());
        click(fb, R.id.rbBug);
        // A chosen type and a text of 14 characters are accepted and sent.
        enter(fb, R.id.etInput, "商品详情页的图片有时加载很慢", R.id.tvRight);
        idleUntil(fb::isFinishing);
        assertEquals("感谢您的反馈", toast());
    }
}
