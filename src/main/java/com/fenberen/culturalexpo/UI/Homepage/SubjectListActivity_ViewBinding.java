/*
 * Binds SubjectListActivity's tvLeft and rvTopics fields and sends tvLeft taps to onViewClicked.
 * unbind clears both fields, detaches the click listener and then hands off to the base binding. A
 * second call to unbind throws.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class SubjectListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubjectListActivity target;

  private View tvLeftView;

  @UiThread
  public SubjectListActivity_ViewBinding(SubjectListActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // One lookup serves both the tvLeft field and its click handler, so the view is found only
    // once.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    // castView throws if the view with this id is not a TextView.
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTopics = Utils.findRequiredViewAsType(source, R.id.rvTopics, "field 'rvTopics'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubjectListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.rvTopics = null;

    // Detaching the listener releases its reference to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    super.unbind();
  }
}
