/*
 * Gives a SearchNormalActivity its OrderFragmentViewModel by writing the activity's viewModel
 * field directly from the same package.
 */
package com.fenberen.culturalexpo.UI.Public;

import com.fenberen.culturalexpo.ViewModel.OrderFragmentViewModel;

public final class SearchNormalActivityInjector {
    /**
     * Sets the view model field directly; no null check is made.
     */
    public static void injectOrderViewModel(SearchNormalActivity instance, OrderFragmentViewModel orderViewModel) {
        instance.viewModel = orderViewModel;
    }
}
