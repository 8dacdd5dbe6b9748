/*
 * Butter Knife view binding for the order confirmation screen. The constructor looks up each
 * required view in the source view, casts it, and stores it in the activity's fields. It attaches
 * debounced click listeners to the three clickable views, all of which forward to onViewClicked.
 * unbind reverses this by clearing the fields and listeners and then letting the base binding
 * clean up its own part.
 */
package com.fenberen.culturalexpo.UI.ShoppingCar;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class PlaceOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlaceOrderActivity target;

  /**
   * These references are held here so unbind can detach the listeners. The confirm button has no
   * field in the activity, so this is the only place it is kept.
   */
  private View rlTopAddressView;
  private View tvAddAddressView;
  private View tvConfirmView;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change that drops one of these ids fails at bind time.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlTopAddress, "field 'rlTopAddress' and method 'onViewClicked'");
    target.rlTopAddress = Utils.castView(view, R.id.rlTopAddress, "field 'rlTopAddress'", RelativeLayout.class);
    rlTopAddressView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a fast double tap starts only one address screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddAddress, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tvAddAddress, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEditCount = Utils.findRequiredViewAsType(source, R.id.tvEditCount, "field 'tvEditCount'", TextView.class);
    // Only a click is bound for confirm, with no field assignment, so onViewClicked tells it apart
    // by its id.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // Clearing target first means a second call to unbind throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.tvAllPrice = null;
    target.rlTopAddress = null;
    target.tvAddAddress = null;
    target.etInput = null;
    target.tvName = null;
    target.tvEditCount = null;

    rlTopAddressView.setOnClickListener(null);
    rlTopAddressView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
