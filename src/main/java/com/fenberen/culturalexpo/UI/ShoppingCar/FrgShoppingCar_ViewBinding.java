/*
 * Binds FrgShoppingCar's views from the inflated layout, throwing if a required view is missing or
 * of the wrong type, and gives five of them a debouncing click listener that calls the fragment's
 * onViewClicked. Each clickable view is also kept in a field here so unbind can remove its
 * listener. unbind nulls the fragment's fields and then the listeners, and a second call throws
 * IllegalStateException. The empty view's action button is not bound here; the fragment wires that
 * one itself.
 */
package com.fenberen.culturalexpo.UI.ShoppingCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.R;

public class FrgShoppingCar_ViewBinding implements Unbinder {
  private FrgShoppingCar activity;

  /**
   * Own references to the clickable views, needed because unbind clears the fragment's copies
   * before detaching listeners.
   */
  private View tvRightView;
  private View tvDeleteView;
  private View tvPlaceOrderView;
  private View tvPickAllView;
  private View tvPickAllDeleteView;

  @UiThread
  public FrgShoppingCar_ViewBinding(FrgShoppingCar activity, View source) {
    this.activity = activity;

    activity.rvShopCarList = Utils.findRequiredViewAsType(source, R.id.rvShopCarList, "field 'rvShopCarList'", RecyclerView.class);
    activity.rvUnderCar = Utils.findRequiredViewAsType(source, R.id.rvUnderCar, "field 'rvUnderCar'", RecyclerView.class);
    activity.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
    View view;
    // Lookup and cast are split so the same View can both fill the field and take the listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    activity.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    activity.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", ConstraintLayout.class);
    activity.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPlaceOrder, "field 'tvPlaceOrder' and method 'onViewClicked'");
    activity.tvPlaceOrder = Utils.castView(view, R.id.tvPlaceOrder, "field 'tvPlaceOrder'", TextView.class);
    tvPlaceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.llUnderCar = Utils.findRequiredViewAsType(source, R.id.llUnderCar, "field 'llUnderCar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPickAll, "field 'tvPickAll' and method 'onViewClicked'");
    activity.tvPickAll = Utils.castView(view, R.id.tvPickAll, "field 'tvPickAll'", TextView.class);
    tvPickAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPickAllDelete, "field 'tvPickAllDelete' and method 'onViewClicked'");
    activity.tvPickAllDelete = Utils.castView(view, R.id.tvPickAllDelete, "field 'tvPickAllDelete'", TextView.class);
    tvPickAllDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // rlShopCar is a plain View field, so no cast is needed.
    activity.rlShopCar = Utils.findRequiredView(source, R.id.rlShopCar, "field 'rlShopCar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgShoppingCar activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a second unbind fail at the check above.
    this.activity = null;
    
    activity.rvShopCarList = null;
    activity.rvUnderCar = null;
    activity.tvAllPrice = null;
    activity.tvRight = null;
    activity.tvDelete = null;
    activity.llDelete = null;
    activity.tvLeft = null;
    activity.tvPlaceOrder = null;
    activity.llUnderCar = null;
    activity.tvPickAll = null;
    activity.tvPickAllDelete = null;
    activity.rlShopCar = null;

    // Listeners are removed through the saved views, since the fragment's fields were nulled
    // above.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvPlaceOrderView.setOnClickListener(null);
    tvPlaceOrderView = null;
    tvPickAllView.setOnClickListener(null);
    tvPickAllView = null;
    tvPickAllDeleteView.setOnClickListener(null);
    tvPickAllDeleteView = null;
  }
}
