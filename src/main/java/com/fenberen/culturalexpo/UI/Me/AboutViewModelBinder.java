/*
 * Hands a MainViewModel to an AboutActivity by writing it straight into the activity's viewModel
 * field.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.MainViewModel;

/*
 * bind ViewModel
 */

public final class AboutViewModelBinder {

    public static void bindViewModel(AboutActivity activity,
                                     MainViewModel viewModel) {

        activity.viewModel = viewModel;
    }

}
