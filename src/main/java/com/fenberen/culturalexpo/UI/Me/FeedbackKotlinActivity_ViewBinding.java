/*
 * Wires the tvRight view of FeedbackKotlinActivity to its onViewClicked method through a
 * debouncing click listener, after the base class binds its own views. No field is assigned. The
 * view is kept only so unbind can detach the listener before the base bindings are released.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public final class FeedbackKotlinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackKotlinActivity target;

  private View viewTvRight;

  @UiThread
  public FeedbackKotlinActivity_ViewBinding(FeedbackKotlinActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackKotlinActivity target = this.target;
    // Clearing target before touching the views makes a repeated unbind fail at once instead of
    // acting on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    super.unbind();
  }
}
