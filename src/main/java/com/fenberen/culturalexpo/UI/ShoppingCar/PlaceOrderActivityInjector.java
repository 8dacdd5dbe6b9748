/*
 * Assigns the given PlaceOrderViewModel to the activity's viewModel field directly, with no
 * checks, so passing null clears it.
 */
package com.fenberen.culturalexpo.UI.ShoppingCar;

import com.fenberen.culturalexpo.ViewModel.PlaceOrderViewModel;

/**
 * Field Injector for {@link PlaceOrderActivity}.
 */

public final class PlaceOrderActivityInjector {
    public static void injectViewModel(PlaceOrderActivity target, PlaceOrderViewModel viewModel) {
        target.viewModel = viewModel;
    }
}
