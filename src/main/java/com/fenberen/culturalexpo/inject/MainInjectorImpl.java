/*
 * Injects a MainViewModel into WelcomeActivity and MainActivity. Each public method forwards to an
 * injectMembers overload, which calls that screen's static injector with a newly built view model.
 * The screens therefore hold distinct MainViewModel objects even though the type is the same. No
 * fields are kept, so one instance from create() serves both screens in either order.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.UI.MainActivityViewModelInjector;
import com.fenberen.culturalexpo.UI.Public.WelcomeActivity;
import com.fenberen.culturalexpo.UI.Public.WelcomeActivityInjector;
import com.fenberen.culturalexpo.ViewModel.MainViewModel;

public final class MainInjectorImpl implements ViewInjectors.MainInjector {
  private MainInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.MainInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectWelcome(WelcomeActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void injectMain(MainActivity activity) {
    injectMembers(activity);
  }

  private WelcomeActivity injectMembers(WelcomeActivity instance) {
    // The welcome screen gets a MainViewModel of its own. Anything it loads into that object is
    // not visible to MainActivity through this injection.
    WelcomeActivityInjector.injectMainViewModel(instance, new MainViewModel());
    return instance;
  }

  private MainActivity injectMembers(MainActivity instance) {
    // The main screen is wired through MainActivityViewModelInjector.injectViewModel with a newly
    // constructed MainViewModel.
    MainActivityViewModelInjector.injectViewModel(instance, new MainViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.MainInjector build() {
      return new MainInjectorImpl(this);
    }
  }
}
