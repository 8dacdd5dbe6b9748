/*
 * Binds PrizeListActivity's rvPrize field to its RecyclerView on construction and clears it on
 * unbind, after which the base binding clears its own views.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class PrizeListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrizeListActivity target;

  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout has no RecyclerView with this id, so a missing view fails at bind time.
    target.rvPrize = Utils.findRequiredViewAsType(source, R.id.rvPrize, "field 'rvPrize'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrizeListActivity target = this.target;
    // Clearing target makes unbind single-use; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrize = null;

    super.unbind();
  }
}
