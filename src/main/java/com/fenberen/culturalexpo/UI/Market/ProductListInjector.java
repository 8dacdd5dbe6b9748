/*
 * Assigns a MarketViewModel to the viewModel field of a ProductListFragment, replacing any earlier
 * value.
 */
package com.fenberen.culturalexpo.UI.Market;

import com.fenberen.culturalexpo.ViewModel.MarketViewModel;

public final class ProductListInjector {
	public static void setMarketViewModel(ProductListFragment instance, MarketViewModel marketViewModel) {
		instance.viewModel =  marketViewModel;
	}
}
