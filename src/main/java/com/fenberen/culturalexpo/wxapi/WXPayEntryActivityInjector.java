/*
 * Assigns the given view model to the activity's package-visible @Inject field, which is why it
 * shares the activity's package.
 */
package com.fenberen.culturalexpo.wxapi;

import com.fenberen.culturalexpo.ViewModel.PayResultViewModel;

public final class WXPayEntryActivityInjector {
  public static void injectViewModel(WXPayEntryActivity activity, PayResultViewModel viewModel) {
    activity.payResultViewModel = viewModel;
  }
}
