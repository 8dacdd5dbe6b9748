/*
 * Base class for the app's Robolectric tests. It shares one ShopServer across all test classes
 * through a static field and points the app at it through system properties. Before each test it
 * wipes the static state that the app and its libraries keep between tests. Its helpers create
 * members through the shop API's SMS login, open activities, read toasts and visible texts, run
 * the main looper until background work lands, and dump a screen. JUnit runs these @Before methods
 * ahead of a subclass's own, so a subclass may call the API in its own setup.
 */
package com.fenberen.culturalexpo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.fenberen.culturalexpo.api.ApiClient;
import com.fenberen.culturalexpo.util.PreferenceUtils;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Runs the app in Robolectric against the shop server replacement, started once on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /**
     * Static, so the first test starts the server and every later test in the same JVM reuses it;
     * null means it has not been started yet.
     */
    protected static ShopServer server;
    private static final Random RANDOM = new Random();

    @Before
    public void startServer() {
        if (server == null) {
            // Port 0 lets the server choose a free port, so the base URL is read back from the
            // server rather than assumed.
            server = ShopServer.start(0);
            System.setProperty("shop.api.url", server.baseUrl());
            System.setProperty("shop.web.url", server.baseUrl());
        }
    }

    /**
     * Each test starts as a fresh install: PreferenceUtils keeps the first test's preferences in a static field,
     * FileProvider caches the first test's file roots, and ButterKnife's static double-click guard may still be off
     * from the test before.
     */
    @Before
    public void resetAppState() throws Exception {
        // The field is static, so get(null) reads it; commit writes synchronously, so the
        // preferences are empty before the test's first step.
        Field prefs = PreferenceUtils.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(null)).edit().clear().commit();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // Setting the static flag back to true lets this test's first tap through.
        clicks.set(null, true);
    }

    /** A phone number no member has yet. */
    protected static String newPhone() {
        // Always 13 followed by nine zero-padded digits, eleven in all; for example, nextInt
        // giving 42 yields 13000000042.
        return String.format("13%09d", RANDOM.nextInt(1_000_000_000));
    }

    /** A new member with that phone, made through the shop API's SMS login; its uuid. */
    protected static String member(String phone) {
        // The code must be requested first, because lastSmsCode returns the one the server sent
        // for this phone; blockingFirst makes each call finish before the next one starts.
        ApiClient.getService().requestSms(phone).blockingFirst();
        return ApiClient.getService().smsLogin(phone, server.lastSmsCode(phone)).blockingFirst().getResult().getUuid();
    }

    /** A new member, logged in as the login screen leaves it (its uuid stored under Pre_UUID); its uuid. */
    protected static String login(String phone) {
        String uuid = member(phone);
        PreferenceUtils.putPreference(R.string.Pre_UUID, uuid);
        return uuid;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The latest toast's text (the app's toasts show it in R.id.tvMessage), or null when none was shown. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    /** Runs the main looper until the condition holds, letting background requests finish. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is ten seconds, checked only after the condition fails. A condition that is
        // already true returns after a single idle, so idleUntil(() -> true) just drains the
        // looper once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The short sleep gives background threads time to post their results to the main
                // looper before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the text views that are shown. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view drops its whole subtree. Texts come out depth-first, each parent before
        // its children, and empty texts are skipped.
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Prints the activity and its visible texts, and saves its screenshot as a PNG. */
    public static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Shown: " + activity.getClass().getName());
        System.out.println("Texts: " + texts(root));
        // The bitmap takes the decor view's laid-out size; in native graphics mode, draw fills it
        // with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + new java.io.File(png).getAbsolutePath());
    }
}
