/*
 * Connects ExpressDetailActivity to its layout. The base class binds the shared views first, then
 * rvExpress is found by id and cast to RecyclerView, failing if it is absent. unbind clears the
 * field and then the base bindings, and a second call throws.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class ExpressDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExpressDetailActivity target;

  @UiThread
  public ExpressDetailActivity_ViewBinding(ExpressDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rvExpress = Utils.findRequiredViewAsType(source, R.id.rvExpress, "field 'rvExpress'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpressDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExpress = null;

    super.unbind();
  }
}
