/*
 * Stores the brand and market view models directly in a BrandDetailActivity's fields, one static
 * setter per field, with no checks for null or for repeat calls.
 */
package com.fenberen.culturalexpo.UI.Market;

import com.fenberen.culturalexpo.ViewModel.BrandViewModel;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;

public final class BrandDetailInjector {
	public static void setBrandViewModel(BrandDetailActivity instance, BrandViewModel brandViewModel) {
		instance.brandViewModel =  brandViewModel;
	}

	public static void setMarketViewModel(BrandDetailActivity instance, MarketViewModel marketViewModel) {
		instance.marketViewModel =  marketViewModel;
	}
}
