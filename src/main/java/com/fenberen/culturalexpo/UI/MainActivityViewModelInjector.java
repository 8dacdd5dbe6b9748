/*
 * Assigns a supplied MainViewModel to the activity's package-visible viewModel field.
 */
package com.fenberen.culturalexpo.UI;

import com.fenberen.culturalexpo.ViewModel.MainViewModel;

public final class MainActivityViewModelInjector {
  public static void injectViewModel(MainActivity activity, MainViewModel viewModel) {
    activity.viewModel = viewModel;
  }
}
