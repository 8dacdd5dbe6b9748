/*
 * Assigns the given ShopCarViewModel to the fragment's viewModel field directly, with no checks,
 * so a null argument clears the field.
 */
package com.fenberen.culturalexpo.UI.ShoppingCar;

import com.fenberen.culturalexpo.ViewModel.ShopCarViewModel;

/**
 * Field Injector for {@link FrgShoppingCar}.
 */

public final class FrgShoppingCarInjector {
    public static void injectViewModel(FrgShoppingCar target, ShopCarViewModel viewModel) {
        target.viewModel = viewModel;
    }
}
