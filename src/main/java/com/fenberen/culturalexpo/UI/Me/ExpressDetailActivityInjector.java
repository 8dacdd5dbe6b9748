/*
 * Stores the given ExpressDetailViewModel in the target activity's viewModel field, with no check,
 * so a null is stored as is.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.ExpressDetailViewModel;

public final class ExpressDetailActivityInjector {
  public static void injectViewModel(ExpressDetailActivity target, ExpressDetailViewModel expressDetailViewModel) {
    target.viewModel = expressDetailViewModel;
  }
}
