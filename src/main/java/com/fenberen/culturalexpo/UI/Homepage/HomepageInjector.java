/*
 * Assigns the given HomeViewModel to a FrgHomepage's homeViewModel field from inside the same
 * package.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import com.fenberen.culturalexpo.ViewModel.HomeViewModel;

public final class HomepageInjector {
  public static void injectHomeViewModel(FrgHomepage instance, HomeViewModel homeViewModel) {
    instance.homeViewModel = homeViewModel;
  }
}
