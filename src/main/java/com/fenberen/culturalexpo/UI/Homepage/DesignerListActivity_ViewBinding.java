/*
 * Binds DesignerListActivity's designer RecyclerView from the inflated layout, on top of the base
 * activity's bindings, and clears it again on unbind.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class DesignerListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DesignerListActivity target;

  @UiThread
  public DesignerListActivity_ViewBinding(DesignerListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no rvDesigner view or if that view is not a RecyclerView.
    target.rvDesigner = Utils.findRequiredViewAsType(source, R.id.rvDesigner, "field 'rvDesigner'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DesignerListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDesigner = null;

    super.unbind();
  }
}
