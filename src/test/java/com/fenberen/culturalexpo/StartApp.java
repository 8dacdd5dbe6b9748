/*
 * Runs the launcher flow once, saving a screenshot of the welcome screen and of the main screen
 * via show.
 */
package com.fenberen.culturalexpo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.UI.Public.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (see README): opens the launcher activity against the shop server replacement, shows the guide,
 * taps "next" on its third page and shows MainActivity, printing each screen's texts and saving screenshots.
 */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleUntil(() -> true);
        show(welcome, "start-welcome.png");

        ViewPager pager = welcome.findViewById(R.id.vpWelcome);
        pager.setCurrentItem(2, false);
        idleUntil(() -> true);
        View next = null;
        // Pages next to the current one are kept too, each with its own tvNext, so only the one
        // that is shown is taken.
        for (View view : pager.getTouchables()) {
            if (view.getId() == R.id.tvNext && view.isShown()) next = view;
        }
        next.performClick();

        // MainActivity is built from the intent the welcome screen started.
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Three seconds of wall clock give the main screen's loads time to finish before its
        // screenshot.
        long loaded = System.currentTimeMillis() + 3000;
        idleUntil(() -> System.currentTimeMillis() > loaded);
        show(main, "start-main.png");
    }
}
