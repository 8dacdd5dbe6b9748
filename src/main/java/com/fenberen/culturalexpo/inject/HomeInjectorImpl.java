/*
 * Gives the FrgHomepage fragment a new HomeViewModel. injectHomepage forwards to injectMembers,
 * which passes the view model to the static HomepageInjector. create() builds the instance through
 * a Builder that carries nothing.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.Homepage.FrgHomepage;
import com.fenberen.culturalexpo.UI.Homepage.HomepageInjector;
import com.fenberen.culturalexpo.ViewModel.HomeViewModel;

public final class HomeInjectorImpl implements ViewInjectors.HomeInjector {
  private HomeInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.HomeInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectHomepage(FrgHomepage frgHomepage) {
    injectMembers(frgHomepage);
  }

  /**
   * The HomeViewModel is constructed per call, so injecting the same fragment twice hands it a
   * second, unrelated instance.
   */
  private FrgHomepage injectMembers(FrgHomepage instance) {
    HomepageInjector.injectHomeViewModel(instance, new HomeViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.HomeInjector build() {
      return new HomeInjectorImpl(this);
    }
  }
}
