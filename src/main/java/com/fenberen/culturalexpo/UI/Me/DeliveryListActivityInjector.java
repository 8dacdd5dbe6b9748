/*
 * Hands a ready DeliveryViewModel to a DeliveryListActivity by writing it straight into that
 * activity's field.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.DeliveryViewModel;

public final class DeliveryListActivityInjector {
  public static void injectDeliveryViewModel(DeliveryListActivity target, DeliveryViewModel deliveryViewModel) {
    target.deliveryViewModel = deliveryViewModel;
  }
}
