/*
 * Keeps the process-wide application object, set in onCreate, and starts Fresco there so image
 * views can load. getInstance returns null before onCreate, and getAppContext fails there.
 */
package com.fenberen.culturalexpo.Base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    /**
     * The live BaseActivity screens, added in their onCreate and removed in onDestroy.
     */
    static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Finishes every open screen, then ends the process.
     */
    public void exitApp() {
        // Iterates over a copy, because finishing a screen leads to its onDestroy, which removes
        // it from activities.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
