/*
 * Puts a MarketViewModel into a FrgMarket's field by direct assignment, without any checks.
 */
package com.fenberen.culturalexpo.UI.Market;

import com.fenberen.culturalexpo.ViewModel.MarketViewModel;

public final class FrgMarketInjector {
	public static void setMarketViewModel(FrgMarket instance, MarketViewModel marketViewModel) {
		instance.marketViewModel =  marketViewModel;
	}
}
