/*
 * Assigns the given PrizeViewModel to a PrizeListActivity's prizeViewModel field from inside the
 * same package.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import com.fenberen.culturalexpo.ViewModel.PrizeViewModel;

public final class PrizeListInjector {
  public static void injectPrizeViewModel(PrizeListActivity instance,
      PrizeViewModel prizeViewModel) {
    instance.prizeViewModel = prizeViewModel;
  }
}
