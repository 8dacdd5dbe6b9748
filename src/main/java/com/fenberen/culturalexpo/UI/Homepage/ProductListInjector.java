package com.fenberen.culturalexpo.UI.Homepage;

import com.fenberen.culturalexpo.ViewModel.MarketViewModel;

/**
 * Assigns the field directly, so marketViewModel must not become private.
 */
public final class ProductListInjector {
  public static void injectMarketViewModel(ProductListActivity instance,
      MarketViewModel marketViewModel) {
    instance.marketViewModel = marketViewModel;
  }
}
