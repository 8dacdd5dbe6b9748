/*
 * Sets the designer, market and prize view models on a DesignerDetailActivity by plain field
 * assignment, one static setter each. Nothing is checked: a null argument is stored as it is, and
 * a later call replaces the earlier value.
 */
package com.fenberen.culturalexpo.UI.Market;

import com.fenberen.culturalexpo.ViewModel.DesignerViewModel;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;
import com.fenberen.culturalexpo.ViewModel.PrizeViewModel;

public final class DesignerDetailInjector {
	public static void setDesignerViewModel(DesignerDetailActivity instance, DesignerViewModel designerViewModel) {
		instance.designerViewModel =  designerViewModel;
	}

	public static void setMarketViewModel(DesignerDetailActivity instance, MarketViewModel marketViewModel) {
		instance.marketViewModel =  marketViewModel;
	}

	public static void setPrizeViewModel(DesignerDetailActivity instance, PrizeViewModel prizeViewModel) {
		instance.prizeViewModel =  prizeViewModel;
	}
}
