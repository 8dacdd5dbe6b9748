/*
 * Binds GoodListActivity's tab strip and pager to views in its layout on top of the base binding,
 * and clears them on unbind.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.LtTabLayout;

public class GoodListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodListActivity target;

  @UiThread
  public GoodListActivity_ViewBinding(GoodListActivity target, View source) {
    // The base binding runs first; unbind reverses the order, clearing this class's fields before
    // calling super.
    super(target, source);

    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", LtTabLayout.class);
    target.vpProducts = Utils.findRequiredViewAsType(source, R.id.vpProducts, "field 'vpProducts'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GoodListActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.vpProducts = null;

    super.unbind();
  }
}
