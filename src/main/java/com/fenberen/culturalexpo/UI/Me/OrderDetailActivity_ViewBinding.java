/*
 * Looks up the order detail screen's views by resource id and stores them in OrderDetailActivity's
 * fields, and sends taps on the customer service button to the activity's onViewClicked. The
 * constructor calls the base binding first, so the shared base views are bound before these.
 * unbind reverses the work: it clears the target, nulls every field, detaches the one click
 * listener and then unbinds the base. After unbind the activity's view fields are null, so code
 * that runs later must not use them.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; a null here marks the binding as cleared, so a second unbind throws.
   */
  private OrderDetailActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view to detach its listener
   * after that field is nulled.
   */
  private View viewBtnCustomerService;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view found is not of the
    // given type, so a layout change that drops a view fails here.
    target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rvOrderDetail, "field 'rvOrderDetail'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvOrderKey = Utils.findRequiredViewAsType(source, R.id.tvOrderKey, "field 'tvOrderKey'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tvPayChannel, "field 'tvPayChannel'", TextView.class);
    target.tvUserPrice = Utils.findRequiredViewAsType(source, R.id.tvUserPrice, "field 'tvUserPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
    // The button is both a field and a click target, so it is looked up once as a plain View and
    // then cast, and one lookup serves both uses.
    View view = Utils.findRequiredView(source, R.id.btnCustomerService, "field 'btnCustomerService' and method 'onViewClicked'");
    target.btnCustomerService = Utils.castView(view, R.id.btnCustomerService, "field 'btnCustomerService'", TextView.class);
    viewBtnCustomerService = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled after the
    // previous one, and passes the rest to onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", TextView.class);
    target.tvPayDescription = Utils.findRequiredViewAsType(source, R.id.tvPayDescription, "field 'tvPayDescription'", TextView.class);
    target.rlRemarks = Utils.findRequiredViewAsType(source, R.id.rlRemarks, "field 'rlRemarks'", RelativeLayout.class);
    target.tvRemarkContent = Utils.findRequiredViewAsType(source, R.id.tvRemarkContent, "field 'tvRemarkContent'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderDetail = null;
    target.tvName = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.tvOrderKey = null;
    target.tvAddTime = null;
    target.tvPayChannel = null;
    target.tvUserPrice = null;
    target.tvPayPrice = null;
    target.btnCustomerService = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.tvPayDescription = null;
    target.rlRemarks = null;
    target.tvRemarkContent = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity alive.
    viewBtnCustomerService.setOnClickListener(null);
    viewBtnCustomerService = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
