/*
 * Connects the order pager and its tab layout of OrderActivity by ID, on top of the base bindings.
 * unbind releases both and may run only once.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.LtTabLayout;

public class OrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the ID is missing or the view has a different class, so the layout
    // must contain both views.
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vpOrder, "field 'vpOrder'", ViewPager.class);
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", LtTabLayout.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpOrder = null;
    target.tb_title = null;

    super.unbind();
  }
}
