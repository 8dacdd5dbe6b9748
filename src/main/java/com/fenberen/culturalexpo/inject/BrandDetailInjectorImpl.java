/*
 * Supplies a BrandDetailActivity with its view models. injectBrandDetail passes the activity to
 * injectMembers, which builds a new BrandViewModel and a new MarketViewModel and hands each to a
 * static setter on BrandDetailInjector. Instances come from create(), which goes through the
 * stateless Builder.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.Market.BrandDetailActivity;
import com.fenberen.culturalexpo.UI.Market.BrandDetailInjector;
import com.fenberen.culturalexpo.ViewModel.BrandViewModel;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;

public final class BrandDetailInjectorImpl implements ViewInjectors.BrandDetailInjector {
  /**
   * The Builder argument is never read and no fields exist, so every instance behaves the same;
   * the private constructor leaves Builder.build() as the only way in.
   */
  private BrandDetailInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.BrandDetailInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectBrandDetail(BrandDetailActivity activity) {
    injectMembers(activity);
  }

  private BrandDetailActivity injectMembers(BrandDetailActivity instance) {
    // Both view models are constructed here on every call, so two brand screens never receive the
    // same BrandViewModel or MarketViewModel object.
    BrandDetailInjector.setBrandViewModel(instance, new BrandViewModel());
    BrandDetailInjector.setMarketViewModel(instance, new MarketViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.BrandDetailInjector build() {
      return new BrandDetailInjectorImpl(this);
    }
  }
}
