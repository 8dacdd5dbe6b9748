/*
 * Hands an OrderDetailViewModel to an OrderDetailActivity by storing it in the activity's
 * viewModel field, replacing any earlier value.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.OrderDetailViewModel;

/*
 * bind ViewModel
 */

public final class OrderDetailViewModelBinder {

    public static void bindViewModel(OrderDetailActivity activity,
                                     OrderDetailViewModel viewModel) {

        activity.viewModel = viewModel;
    }
}
