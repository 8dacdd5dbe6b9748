/*
 * Hands a UserViewModel to a MessageCenterActivity by writing it straight into the activity's
 * userViewModel field.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.UserViewModel;

/*
 * bind ViewModel
 */

public final class MessageCenterViewModelBinder {

    public static void bindViewModel(MessageCenterActivity activity,
                                     UserViewModel viewModel) {

        activity.userViewModel = viewModel;
    }
}
