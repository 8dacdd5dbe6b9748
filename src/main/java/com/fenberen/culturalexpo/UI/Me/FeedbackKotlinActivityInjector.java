/*
 * Gives a FeedbackKotlinActivity its SettingViewModel by direct field assignment, so that field
 * cannot be private to the activity.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.SettingViewModel;

public final class FeedbackKotlinActivityInjector {
  public static void injectSettingViewModel(FeedbackKotlinActivity target, SettingViewModel settingViewModel) {
    target.settingViewModel = settingViewModel;
  }
}
