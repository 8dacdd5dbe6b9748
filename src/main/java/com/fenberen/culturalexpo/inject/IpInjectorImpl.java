/*
 * Wires IP view models into the IP list activity, the IP list fragment and the IP detail activity.
 * Each public method forwards to an injectMembers overload picked at compile time by argument
 * type. Each overload builds new view models and passes them to the matching static injector. The
 * list activity and the fragment use different injector classes, IpListInjector and
 * IpListFragmentInjector, and no view model is shared between any of the three screens.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.Homepage.IPDeatilActivity;
import com.fenberen.culturalexpo.UI.Homepage.IPListActivity;
import com.fenberen.culturalexpo.UI.Homepage.IpListFragment;
import com.fenberen.culturalexpo.UI.Homepage.IpDetailInjector;
import com.fenberen.culturalexpo.UI.Homepage.IpListInjector;
import com.fenberen.culturalexpo.UI.Homepage.IpListFragmentInjector;
import com.fenberen.culturalexpo.ViewModel.IpViewModel;
import com.fenberen.culturalexpo.ViewModel.MarketViewModel;

public final class IpInjectorImpl implements ViewInjectors.IpInjector {
  private IpInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.IpInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectIpList(IPListActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void injectIpListFragment(IpListFragment ipListFragment) {
    // The fragment is passed with its declared type IpListFragment, which selects the fragment
    // overload even though the activity overloads have the same name.
    injectMembers(ipListFragment);
  }

  @Override
  public void injectIpDetail(IPDeatilActivity activity) {
    injectMembers(activity);
  }

  private IPListActivity injectMembers(IPListActivity instance) {
    IpListInjector.injectIpViewModel(instance, new IpViewModel());
    return instance;
  }

  /**
   * The fragment gets its own IpViewModel, separate from the one handed to IPListActivity, so data
   * loaded in one is not seen by the other through this class.
   */
  private IpListFragment injectMembers(IpListFragment instance) {
    IpListFragmentInjector.injectIpViewModel(instance, new IpViewModel());
    return instance;
  }

  /**
   * The detail screen receives a new IpViewModel plus a new MarketViewModel. Both are created here
   * rather than reused from the list screens.
   */
  private IPDeatilActivity injectMembers(IPDeatilActivity instance) {
    IpDetailInjector.injectIpViewModel(instance, new IpViewModel());
    IpDetailInjector.injectMarketViewModel(instance, new MarketViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.IpInjector build() {
      return new IpInjectorImpl(this);
    }
  }
}
