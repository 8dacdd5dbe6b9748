/*
 * Hands a DeliveryViewModel to a DeliveryEditActivity by storing it in the activity's
 * deliveryViewModel field, replacing any earlier value.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.DeliveryViewModel;

/*
 * bind ViewModel
 */

public final class DeliveryEditViewModelBinder {

    public static void bindViewModel(DeliveryEditActivity activity,
                                     DeliveryViewModel viewModel) {

        activity.deliveryViewModel = viewModel;
    }

}
