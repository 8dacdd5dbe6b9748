/*
 * Hands a UserViewModel to a UserInfoActivity by writing it straight into the activity's
 * userViewModel field.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.UserViewModel;

/*
 * bind ViewModel
 */

public final class UserInfoViewModelBinder {

    public static void bindViewModel(UserInfoActivity activity,
                                     UserViewModel viewModel) {

        activity.userViewModel = viewModel;
    }

}
