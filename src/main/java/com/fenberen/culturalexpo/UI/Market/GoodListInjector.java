/*
 * Assigns a MarketViewModel to a GoodListActivity's field directly, replacing whatever the field
 * held before.
 */
package com.fenberen.culturalexpo.UI.Market;

import com.fenberen.culturalexpo.ViewModel.MarketViewModel;

public final class GoodListInjector {
	public static void setMarketViewModel(GoodListActivity instance, MarketViewModel marketViewModel) {
		instance.marketViewModel =  marketViewModel;
	}
}
