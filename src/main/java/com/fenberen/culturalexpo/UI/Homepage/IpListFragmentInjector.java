/*
 * Assigns the given IpViewModel to an IpListFragment's ipViewModel field from inside the same
 * package.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import com.fenberen.culturalexpo.ViewModel.IpViewModel;

public final class IpListFragmentInjector {
  public static void injectIpViewModel(IpListFragment instance, IpViewModel ipViewModel) {
    instance.ipViewModel = ipViewModel;
  }
}
