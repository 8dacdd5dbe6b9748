/*
 * Binds the recycler view into CollectionActivity's rvCollection field. The activity's
 * onViewClicked is annotated without view ids, so this class attaches that handler to the root
 * source view. unbind clears the field and detaches the root listener before calling the base
 * unbind.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class CollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CollectionActivity target;

  /**
   * The root view is kept so that its listener can be removed in unbind.
   */
  private View viewSource;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'rvCollection'", RecyclerView.class);
    viewSource = source;
    // Every click on the root view reaches onViewClicked, which ignores any id other than
    // tvAction.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A repeated unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCollection = null;

    viewSource.setOnClickListener(null);
    viewSource = null;

    super.unbind();
  }
}
