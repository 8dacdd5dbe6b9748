/*
 * Sets a FrgMe's viewModel field to the supplied UserViewModel with one direct assignment.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.UserViewModel;

public final class FrgMeInjector {
  public static void injectViewModel(FrgMe target, UserViewModel userViewModel) {
    target.viewModel = userViewModel;
  }
}
