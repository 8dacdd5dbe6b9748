/*
 * Puts SoLoader in test mode before BaseApplication's own start-up runs, so the order of the two
 * calls matters.
 */
package com.fenberen.culturalexpo.Base;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs this in place of BaseApplication: SoLoader's test mode lets Fresco start without
 * native library folders.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
