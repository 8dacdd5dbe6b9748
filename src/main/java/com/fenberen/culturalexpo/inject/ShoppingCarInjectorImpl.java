/*
 * Provides view models for the shopping cart fragment and the place-order activity. Each public
 * method forwards to an injectMembers overload chosen by argument type, and that overload passes a
 * new view model to the screen's static injector. The cart uses ShopCarViewModel and the order
 * screen uses PlaceOrderViewModel, so the two share no view model object through this class.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.ShoppingCar.FrgShoppingCar;
import com.fenberen.culturalexpo.UI.ShoppingCar.PlaceOrderActivity;
import com.fenberen.culturalexpo.UI.ShoppingCar.FrgShoppingCarInjector;
import com.fenberen.culturalexpo.UI.ShoppingCar.PlaceOrderActivityInjector;
import com.fenberen.culturalexpo.ViewModel.PlaceOrderViewModel;
import com.fenberen.culturalexpo.ViewModel.ShopCarViewModel;

public final class ShoppingCarInjectorImpl implements ViewInjectors.ShoppingCarInjector {
  private ShoppingCarInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.ShoppingCarInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectShoppingCar(FrgShoppingCar frgShoppingCar) {
    injectMembers(frgShoppingCar);
  }

  @Override
  public void injectPlaceOrder(PlaceOrderActivity activity) {
    injectMembers(activity);
  }

  private FrgShoppingCar injectMembers(FrgShoppingCar instance) {
    // The cart fragment receives a new ShopCarViewModel through
    // FrgShoppingCarInjector.injectViewModel.
    FrgShoppingCarInjector.injectViewModel(instance, new ShopCarViewModel());
    return instance;
  }

  private PlaceOrderActivity injectMembers(PlaceOrderActivity instance) {
    // The order screen gets a PlaceOrderViewModel of its own, separate from the cart's
    // ShopCarViewModel.
    PlaceOrderActivityInjector.injectViewModel(instance, new PlaceOrderViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.ShoppingCarInjector build() {
      return new ShoppingCarInjectorImpl(this);
    }
  }
}
