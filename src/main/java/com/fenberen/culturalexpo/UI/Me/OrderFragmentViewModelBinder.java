/*
 * Hands an OrderFragmentViewModel to an OrderFragment by storing it in the fragment's viewModel
 * field, replacing any earlier value.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.OrderFragmentViewModel;

/*
 * bind ViewModel
 */

public final class OrderFragmentViewModelBinder {

    public static void bindViewModel(OrderFragment fragment,
                                     OrderFragmentViewModel viewModel) {

        fragment.viewModel = viewModel;
    }
}
