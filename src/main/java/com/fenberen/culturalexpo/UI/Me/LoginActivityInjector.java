/*
 * Assigns the supplied UserViewModel to a LoginActivity's userViewModel field, replacing whatever
 * it held before.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.UserViewModel;

public final class LoginActivityInjector {
  public static void injectUserViewModel(LoginActivity target, UserViewModel userViewModel) {
    target.userViewModel = userViewModel;
  }
}
