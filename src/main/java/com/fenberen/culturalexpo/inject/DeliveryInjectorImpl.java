/*
 * Gives the delivery list, delivery edit and logistic axis screens their view models. Each public
 * inject method forwards to a private injectMembers overload, which creates a new view model and
 * hands it to that screen's static injector or binder. Java picks the overload at compile time
 * from the argument's declared type. The class keeps no fields, so one instance from create() can
 * inject any number of screens in any order.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.Me.DeliveryEditActivity;
import com.fenberen.culturalexpo.UI.Me.DeliveryListActivity;
import com.fenberen.culturalexpo.UI.Me.LogisticAxisActivity;
import com.fenberen.culturalexpo.UI.Me.DeliveryListActivityInjector;
import com.fenberen.culturalexpo.UI.Me.LogisticAxisActivityInjector;
import com.fenberen.culturalexpo.UI.Me.DeliveryEditViewModelBinder;
import com.fenberen.culturalexpo.ViewModel.DeliveryViewModel;
import com.fenberen.culturalexpo.ViewModel.LogisticViewModel;

public final class DeliveryInjectorImpl implements ViewInjectors.DeliveryInjector {
  private DeliveryInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.DeliveryInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectDeliveryList(DeliveryListActivity activity) {
    // The overload is resolved from the declared type DeliveryListActivity, so this call reaches
    // the DeliveryViewModel overload and not either of the others.
    injectMembers(activity);
  }

  @Override
  public void injectLogisticAxis(LogisticAxisActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void injectDeliveryEdit(DeliveryEditActivity activity) {
    injectMembers(activity);
  }

  /**
   * The list screen gets its own DeliveryViewModel, separate from the one the edit screen
   * receives, so the two screens share no view model state through this class.
   */
  private DeliveryListActivity injectMembers(DeliveryListActivity instance) {
    DeliveryListActivityInjector.injectDeliveryViewModel(instance, new DeliveryViewModel());
    return instance;
  }

  private LogisticAxisActivity injectMembers(LogisticAxisActivity instance) {
    LogisticAxisActivityInjector.injectLogisticViewModel(instance, new LogisticViewModel());
    return instance;
  }

  private DeliveryEditActivity injectMembers(DeliveryEditActivity instance) {
    // The edit screen is wired through DeliveryEditViewModelBinder.bindViewModel instead of an
    // inject method, but it still receives a newly built DeliveryViewModel of the same type the
    // list screen gets.
    DeliveryEditViewModelBinder.bindViewModel(instance, new DeliveryViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.DeliveryInjector build() {
      return new DeliveryInjectorImpl(this);
    }
  }
}
