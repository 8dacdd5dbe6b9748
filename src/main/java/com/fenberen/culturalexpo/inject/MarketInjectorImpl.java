/*
 * Provides view models for the market fragment, the goods list, the product list fragment, the
 * product list activity and the product detail screen. Each public method forwards to an
 * injectMembers overload chosen by the argument's declared type. That overload builds a new view
 * model and passes it to the screen's own static injector. Two injector classes share the simple
 * name ProductListInjector, one in the Market package and one in the Homepage package, and this
 * class uses both. No state is kept between calls.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.Homepage.ProductListActivity;
import com.fenberen.culturalexpo.UI.Market.FrgMarket;
import com.fenberen.culturalexpo.UI.Market.GoodListActivity;
import com.fenberen.culturalexpo.UI.Market.ProductDetailActivity;
import com.fenberen.culturalexpo.UI.Market.ProductListFragment;
import com.fenberen.culturalexpo.UI.Market.ProductDetailInjector;
import com.fenberen.culturalexpo.UI.Market.ProductListInjector;
import com.fenberen.culturalexpo.UI.Market.FrgMarketInjector;
import com.fenberen.culturalexpo.UI.Market.GoodListInjector;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;
import com.fenberen.culturalexpo.ViewModel.ProductViewModel;

public final class MarketInjectorImpl implements ViewInjectors.MarketInjector {
  private MarketInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.MarketInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectMarket(FrgMarket frgMarket) {
    // Overload resolution uses the declared type FrgMarket, so this reaches the FrgMarketInjector
    // path. Four of the five screens receive a MarketViewModel, each a separate new instance.
    injectMembers(frgMarket);
  }

  @Override
  public void injectGoodList(GoodListActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void injectProductListFragment(ProductListFragment productListFragment) {
    injectMembers(productListFragment);
  }

  @Override
  public void injectProductDetail(ProductDetailActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void injectProductList(ProductListActivity activity) {
    injectMembers(activity);
  }

  private FrgMarket injectMembers(FrgMarket instance) {
    FrgMarketInjector.setMarketViewModel(instance, new MarketViewModel());
    return instance;
  }

  private GoodListActivity injectMembers(GoodListActivity instance) {
    GoodListInjector.setMarketViewModel(instance, new MarketViewModel());
    return instance;
  }

  /**
   * Despite its name, the Market package's ProductListInjector serves the fragment. The activity
   * uses the Homepage package's ProductListInjector.
   */
  private ProductListFragment injectMembers(ProductListFragment instance) {
    // This call resolves to the imported Market-package ProductListInjector and uses its
    // setter-style setMarketViewModel.
    ProductListInjector.setMarketViewModel(instance, new MarketViewModel());
    return instance;
  }

  /**
   * The product detail screen is the only one here that gets a ProductViewModel. The other four
   * overloads hand out MarketViewModel.
   */
  private ProductDetailActivity injectMembers(ProductDetailActivity instance) {
    ProductDetailInjector.setProductViewModel(instance, new ProductViewModel());
    return instance;
  }

  private ProductListActivity injectMembers(ProductListActivity instance) {
    // The Homepage ProductListInjector must be written out in full because the import above
    // already binds the simple name ProductListInjector to the Market package class. This one
    // exposes injectMarketViewModel rather than a setter.
    com.fenberen.culturalexpo.UI.Homepage.ProductListInjector.injectMarketViewModel(instance, new MarketViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.MarketInjector build() {
      return new MarketInjectorImpl(this);
    }
  }
}
