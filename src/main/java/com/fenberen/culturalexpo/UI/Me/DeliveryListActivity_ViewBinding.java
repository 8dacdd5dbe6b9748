/*
 * Binds the address list's recycler view into DeliveryListActivity and sends clicks on the add
 * button to its onViewClicked. unbind clears the field, detaches the button listener and then
 * calls the base unbind.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class DeliveryListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeliveryListActivity target;

  /**
   * The add button has no field on the activity, so this reference is the only one unbind can use
   * to detach its listener.
   */
  private View viewBtnAdd;

  @UiThread
  public DeliveryListActivity_ViewBinding(DeliveryListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvDelivery = Utils.findRequiredViewAsType(source, R.id.rvDelivery, "field 'rvDelivery'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryListActivity target = this.target;
    // A second unbind fails here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDelivery = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;

    super.unbind();
  }
}
