/*
 * Writes the given MainViewModel straight into the WelcomeActivity's mainViewModel field, with no
 * null check.
 */
package com.fenberen.culturalexpo.UI.Public;

import com.fenberen.culturalexpo.ViewModel.MainViewModel;

public final class WelcomeActivityInjector {
    public static void injectMainViewModel(WelcomeActivity instance, MainViewModel mainViewModel) {
        instance.mainViewModel = mainViewModel;
    }
}
