/*
 * Wires view models into the designer list and designer detail screens. Each public method
 * forwards to an injectMembers overload chosen by the argument's declared type. That overload
 * constructs new view models and passes them to the screen's static injector. No state survives
 * between calls, so every screen gets instances of its own.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.Homepage.DesignerListActivity;
import com.fenberen.culturalexpo.UI.Homepage.DesignerListInjector;
import com.fenberen.culturalexpo.UI.Market.DesignerDetailActivity;
import com.fenberen.culturalexpo.UI.Market.DesignerDetailInjector;
import com.fenberen.culturalexpo.ViewModel.DesignerViewModel;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;
import com.fenberen.culturalexpo.ViewModel.PrizeViewModel;

public final class DesignerInjectorImpl implements ViewInjectors.DesignerInjector {
  private DesignerInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.DesignerInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectDesignerDetail(DesignerDetailActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void injectDesignerList(DesignerListActivity activity) {
    injectMembers(activity);
  }

  /**
   * The detail screen needs three view models: designer, market and prize data. Each is a separate
   * new object, so nothing here ties this screen's MarketViewModel or PrizeViewModel to those of
   * other screens.
   */
  private DesignerDetailActivity injectMembers(DesignerDetailActivity instance) {
    DesignerDetailInjector.setDesignerViewModel(instance, new DesignerViewModel());
    DesignerDetailInjector.setMarketViewModel(instance, new MarketViewModel());
    DesignerDetailInjector.setPrizeViewModel(instance, new PrizeViewModel());
    return instance;
  }

  /**
   * The list screen only gets a DesignerViewModel, a different instance from the one any detail
   * screen receives.
   */
  private DesignerListActivity injectMembers(DesignerListActivity instance) {
    DesignerListInjector.injectDesignerViewModel(instance, new DesignerViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.DesignerInjector build() {
      return new DesignerInjectorImpl(this);
    }
  }
}
