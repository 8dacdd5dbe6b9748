/*
 * Robolectric tests that build the app's activities, drive them with clicks, key presses and
 * broadcasts, and check the views, dialogs, toasts and started intents that follow. Backend calls
 * go through ApiClient to the server object inherited from AppTest. Tests that raise its version
 * code to bring up the update prompt set it back to 3 in a finally block, the value the other
 * tests run with. Preferences carry state between steps: the first welcome run must store a token
 * before the second run is checked, and the tab test stores a fresh login before building
 * MainActivity.
 */
package com.fenberen.culturalexpo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.RequestCode;
import com.fenberen.culturalexpo.UI.Homepage.KotlinTest;
import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.UI.Me.AboutActivity;
import com.fenberen.culturalexpo.UI.Public.WelcomeActivity;
import com.fenberen.culturalexpo.View.NavigateCheckBox;
import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.api.ApiService;
import com.fenberen.culturalexpo.util.PreferenceUtils;

import java.io.File;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** J01 start, J02 main screen, J32 push receiver, J33 KotlinTest screen. */
public class StartJobsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The first welcome run must store a token, show three guide pages and, from its one visible
     * next button, start MainActivity and finish. A second run built afterwards must finish during
     * setup and forward to MainActivity straight away.
     */
    @Test
    public void firstRunShowsGuideThenMainAndLaterRunsGoStraightToMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The wait ends once the Token preference is no longer the default passed here.
        idleUntil(() -> !PreferenceUtils.getStringPreference(R.string.Token, "").isEmpty());
        ViewPager pager = welcome.findViewById(R.id.vpWelcome);
        assertEquals(3, pager.getAdapter().getCount());
        View next = null;
        int shown = 0;
        // Only pages the ViewPager has already created are scanned; exactly one may show tvNext,
        // and that view is clicked below.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i).findViewById(R.id.tvNext);
            if (v.getVisibility() == View.VISIBLE) { next = v; shown++; }
        }
        assertEquals(1, shown);
        next.performClick();
        idleUntil(() -> true);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Built with the preferences the first run left, this one must finish during setup and
        // start MainActivity.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guidePagesKeepTheirPageWhenRecreated() {
        // After a recreate, still exactly one created guide page may show its next button.
        ViewPager pager = Robolectric.buildActivity(WelcomeActivity.class).setup().recreate().get().findViewById(R.id.vpWelcome);
        int shown = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.tvNext).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void mainTabsBadgeAndBroadcasts() {
        ApiService api = ApiClient.getService();
        // 139 followed by the last eight digits of nanoTime, zero-padded, gives an 11-digit number
        // that differs between runs; nanoTime 1234567890123, for example, gives 13967890123.
        String phone = String.format("139%08d", System.nanoTime() % 100000000);
        api.requestSms(phone).blockingFirst();
        // The code is read from the test server's record for this phone, so no real SMS is needed.
        String uuid = api.smsLogin(phone, server.lastSmsCode(phone)).blockingFirst().getResult().getUuid();
        String token = api.getToken().blockingFirst().getResult();
        PreferenceUtils.putPreference(R.string.Token, token);
        PreferenceUtils.putPreference(R.string.Pre_UUID, uuid);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vpContent);
        TextView badge = main.findViewById(R.id.tvShopItemCount);
        // Half a second of wall time passes before the checks; the new user's cart must leave the
        // badge invisible, and no dialog may have opened.
        long loaded = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > loaded);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // Clicking from the market tab onward changes page every time: market, cart, me and home
        // must give pages 1, 2, 3 and 0, that is (t + 1) % 4, with only the clicked tab checked.
        int[] tabs = {R.id.nvMarket, R.id.nvShoppingCar, R.id.nvMe, R.id.nvHomePage};
        for (int t = 0; t < tabs.length; t++) {
            main.findViewById(tabs[t]).performClick();
            idleUntil(() -> true);
            assertEquals((t + 1) % 4, pager.getCurrentItem());
            for (int id : tabs) assertEquals(id == tabs[t], ((NavigateCheckBox) main.findViewById(id)).isChecked());
        }

        // Index 2 selects the cart page; indices 0 and 4 must then both be ignored, leaving the
        // pager on page 2.
        app.sendBroadcast(new Intent("type_tab_select").putExtra("tab_select_index", 2));
        idleUntil(() -> pager.getCurrentItem() == 2);
        assertTrue(((NavigateCheckBox) main.findViewById(R.id.nvShoppingCar)).isChecked());
        app.sendBroadcast(new Intent("type_tab_select").putExtra("tab_select_index", 0));
        app.sendBroadcast(new Intent("type_tab_select").putExtra("tab_select_index", 4));
        idleUntil(() -> true);
        assertEquals(2, pager.getCurrentItem());

        // 5 of the item must show as 5; 95 more make 100, which the badge must show as 99+.
        api.addToCart(token, uuid, "G1002", "V111", "", "5").blockingFirst();
        app.sendBroadcast(new Intent("type_shop_item_count"));
        idleUntil(() -> "5".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        api.addToCart(token, uuid, "G1002", "V111", "", "95").blockingFirst();
        app.sendBroadcast(new Intent("type_shop_item_count"));
        idleUntil(() -> "99+".equals(badge.getText().toString()));
    }

    @Test
    public void tabsKeepTheirLookWhenTheScreenIsRebuilt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.nvMarket).performClick();
        idleUntil(() -> true);
        MainActivity main = controller.recreate().get();
        idleUntil(() -> true);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vpContent)).getCurrentItem());
        // A tab holds its unchecked layer, then its checked one; each is an icon box above a text.
        ViewGroup market = main.findViewById(R.id.nvMarket), home = main.findViewById(R.id.nvHomePage);
        // Per the layout described above: market's checked text is fully shown, home's checked
        // text is hidden and home's unchecked icon is fully shown, all compared with zero
        // tolerance.
        assertEquals(1f, ((ViewGroup) market.getChildAt(1)).getChildAt(1).getAlpha(), 0f);
        assertEquals(0f, ((ViewGroup) home.getChildAt(1)).getChildAt(1).getAlpha(), 0f);
        assertEquals(1f, ((ViewGroup) ((ViewGroup) home.getChildAt(0)).getChildAt(0)).getChildAt(0).getAlpha(), 0f);
    }

    /**
     * With server version code 4 and storage access granted, MainActivity must prompt for 1.0.3.
     * Confirming must close the dialog and queue the APK in DownloadManager, with the id and local
     * path kept in UpdatePreferences.
     */
    @Test
    public void newerVersionPromptsAndItsApkIsDownloadedAndOffered() throws Exception {
        server.setVersionCode(4);
        try {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Robolectric.buildActivity(MainActivity.class).setup();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).contains("发现新版本(1.0.3)"));
            dialog.findViewById(R.id.tvConfirm).performClick();
            idleUntil(() -> true);
            assertFalse(dialog.isShowing());

            SharedPreferences prefs = app.getSharedPreferences("UpdatePreferences", Context.MODE_PRIVATE);
            long id = prefs.getLong("downloadId", -1);
            DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(server.baseUrl() + "files/culturalexpo-1.0.3.apk", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());

            // Another download's completion is ignored; ours is offered to the installer once its file is there.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
            idleUntil(() -> true);
            assertNull(shadowOf(app).getNextStartedActivity());
            // The installer is expected only once the file named by localFile exists, so an empty
            // file is made there before the matching completion is sent.
            File apk = new File(prefs.getString("localFile", ""));
            apk.getParentFile().mkdirs();
            assertTrue(apk.createNewFile());
            // As on a device, the public Download folder lies inside external storage.
            ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().getParentFile().toPath());
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            idleUntil(() -> true);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.setVersionCode(3);
        }
    }

    @Test
    public void versionNotAboveTheInstalledOneIsNotOffered() {
        server.setVersionCode(4);
        try {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 4;
            Robolectric.buildActivity(MainActivity.class).setup();
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            about.findViewById(R.id.rlVersionUpdate).performClick();
            // Half a second of wall time must also pass, so a late update dialog still fails the
            // check below.
            long loaded = System.currentTimeMillis() + 500;
            idleUntil(() -> "当前已是最新版本".equals(toast()) && System.currentTimeMillis() > loaded);
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            server.setVersionCode(3);
        }
    }

    /**
     * With version code 5 and no storage access, confirming must ask for the permission and queue
     * nothing. The grant then queues the download, and its completion with no file at localFile
     * must start nothing and remove the request.
     */
    @Test
    public void confirmWithoutStorageAccessAsksFirstAndADownloadWhoseFileIsGoneIsRemoved() {
        server.setVersionCode(5);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.tvConfirm).performClick();
            idleUntil(() -> true);
            String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The permission request appears as a started activity whose extra lists the names
            // asked for.
            assertArrayEquals(asked, shadowOf(main).getNextStartedActivity().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
            SharedPreferences prefs = app.getSharedPreferences("UpdatePreferences", Context.MODE_PRIVATE);
            assertEquals(-1, prefs.getLong("downloadId", -1));
            assertTrue(dialog.isShowing());

            shadowOf(app).grantPermissions(asked);
            // The grant is handed straight to the fragment tagged RequestFragment, with
            // PR_WRITE_EXTERNAL_STORAGE's ordinal as request code, as no user answers the request
            // here.
            main.getFragmentManager().findFragmentByTag("RequestFragment").onRequestPermissionsResult(
                    RequestCode.PR_WRITE_EXTERNAL_STORAGE.ordinal(), asked, new int[]{PackageManager.PERMISSION_GRANTED});
            idleUntil(() -> !dialog.isShowing());
            long id = prefs.getLong("downloadId", -1);
            DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            assertTrue(shadowOf(dm).getRequest(id) != null);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            idleUntil(() -> true);
            assertNull(shadowOf(app).getNextStartedActivity());
            assertNull(shadowOf(dm).getRequest(id));
        } finally {
            server.setVersionCode(3);
        }
    }

    /**
     * Two back presses in immediate succession: the first only toasts and keeps the activity; the
     * second finishes it and kills the app's own process.
     */
    @Test
    public void twoBackPressesExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(toast().startsWith("再摁一次后退键退出"));
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void openedPushStartsMain() {
        Intent push = new Intent().addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", "{}");
        app.sendBroadcast(new Intent(push).setAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        idleUntil(() -> true);
        // A received notification must start nothing. An opened one must start MainActivity with
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
        // context that is not an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(push).setAction("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        idleUntil(() -> true);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void kotlinTestSaysHelloAndToastsOnTap() throws Exception {
        // getActivityInfo throws NameNotFoundException when KotlinTest is not declared for the
        // app, which fails the test before the screen is built.
        app.getPackageManager().getActivityInfo(new ComponentName(app, KotlinTest.class), 0);
        KotlinTest screen = Robolectric.buildActivity(KotlinTest.class).setup().get();
        TextView name = screen.findViewById(R.id.tvName);
        assertEquals("hello world", name.getText().toString());
        name.performClick();
        assertEquals("skr skr skr!", toast());
    }
}
