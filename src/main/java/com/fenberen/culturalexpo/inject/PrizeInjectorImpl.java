/*
 * Wires view models into the prize list and prize detail screens. Each public method forwards to
 * an injectMembers overload chosen by argument type, which constructs new view models and hands
 * them to the screen's static injector. Nothing is shared between screens or between calls.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.Homepage.PrizeListActivity;
import com.fenberen.culturalexpo.UI.Homepage.PrizeListInjector;
import com.fenberen.culturalexpo.UI.Market.PrizeDetailActivity;
import com.fenberen.culturalexpo.UI.Market.PrizeDetailInjector;
import com.fenberen.culturalexpo.ViewModel.DesignerViewModel;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;
import com.fenberen.culturalexpo.ViewModel.PrizeViewModel;

public final class PrizeInjectorImpl implements ViewInjectors.PrizeInjector {
  private PrizeInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.PrizeInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectPrizeList(PrizeListActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void injectPrizeDetail(PrizeDetailActivity activity) {
    injectMembers(activity);
  }

  private PrizeListActivity injectMembers(PrizeListActivity instance) {
    // The list screen gets only a PrizeViewModel, distinct from the one any detail screen
    // receives.
    PrizeListInjector.injectPrizeViewModel(instance, new PrizeViewModel());
    return instance;
  }

  /**
   * The detail screen gets three view models: prize, designer and market. All are new objects
   * created on this call.
   */
  private PrizeDetailActivity injectMembers(PrizeDetailActivity instance) {
    PrizeDetailInjector.setPrizeViewModel(instance, new PrizeViewModel());
    PrizeDetailInjector.setDesignerViewModel(instance, new DesignerViewModel());
    PrizeDetailInjector.setMarketViewModel(instance, new MarketViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.PrizeInjector build() {
      return new PrizeInjectorImpl(this);
    }
  }
}
