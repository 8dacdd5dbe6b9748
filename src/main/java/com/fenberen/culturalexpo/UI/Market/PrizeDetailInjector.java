/*
 * Sets the prize, designer and market view models on a PrizeDetailActivity by plain field
 * assignment, one static setter each. Nothing is validated: null is stored as given, and calling a
 * setter again overwrites the previous value.
 */
package com.fenberen.culturalexpo.UI.Market;

import com.fenberen.culturalexpo.ViewModel.DesignerViewModel;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;
import com.fenberen.culturalexpo.ViewModel.PrizeViewModel;

public final class PrizeDetailInjector {
	public static void setPrizeViewModel(PrizeDetailActivity instance, PrizeViewModel prizeViewModel) {
		instance.prizeViewModel =  prizeViewModel;
	}

	public static void setDesignerViewModel(PrizeDetailActivity instance, DesignerViewModel designerViewModel) {
		instance.designerViewModel =  designerViewModel;
	}

	public static void setMarketViewModel(PrizeDetailActivity instance, MarketViewModel marketViewModel) {
		instance.marketViewModel =  marketViewModel;
	}
}
