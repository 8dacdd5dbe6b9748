/*
 * Fills the two view-model fields of an IPDeatilActivity through two independent static setters,
 * so callers may supply IpViewModel and MarketViewModel in either order.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import com.fenberen.culturalexpo.ViewModel.IpViewModel;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;

public final class IpDetailInjector {
  public static void injectIpViewModel(IPDeatilActivity instance, IpViewModel ipViewModel) {
    instance.ipViewModel = ipViewModel;
  }

  public static void injectMarketViewModel(IPDeatilActivity instance,
      MarketViewModel marketViewModel) {
    instance.marketViewModel = marketViewModel;
  }
}
