/*
 * Hands a ProductViewModel to a CollectionActivity by storing it in the activity's
 * productViewModel field, replacing any earlier value.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.ProductViewModel;

/*
 * bind ViewModel
 */

public final class CollectionViewModelBinder {

    public static void bindViewModel(CollectionActivity activity,
                                     ProductViewModel viewModel) {

        activity.productViewModel = viewModel;
    }
}
