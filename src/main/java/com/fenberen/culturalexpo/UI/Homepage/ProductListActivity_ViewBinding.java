/*
 * Binds ProductListActivity's RecyclerView field and routes taps on tvLeft to onViewClicked.
 * unbind reverses both steps, clearing the field and detaching the listener before handing off to
 * the base binding. The tvLeft view is kept in its own field only so that unbind can remove its
 * listener later.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class ProductListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProductListActivity target;

  private View tvLeftView;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws at bind time if the layout lacks a RecyclerView with this id.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onViewClicked'");
    tvLeftView = view;
    // The debouncing listener drops repeated taps that arrive too quickly, so onViewClicked runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduct = null;

    // Detaching the listener stops it from keeping a reference to the activity after unbind.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    super.unbind();
  }
}
