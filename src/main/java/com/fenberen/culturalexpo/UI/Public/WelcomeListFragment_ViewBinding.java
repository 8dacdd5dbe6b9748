/*
 * Looks up the fragment's background image and next button in the inflated view, throwing if
 * either is missing or of the wrong type, and routes clicks on the button to onViewClicked through
 * a debouncing listener. unbind nulls the fields and removes the listener, and throws if called a
 * second time.
 */
package com.fenberen.culturalexpo.UI.Public;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.R;

public class WelcomeListFragment_ViewBinding implements Unbinder {
  private WelcomeListFragment activity;

  /**
   * Kept apart from the fragment's tvNext so unbind can still remove the listener after that field
   * is set to null.
   */
  private View tvNextView;

  @UiThread
  public WelcomeListFragment_ViewBinding(WelcomeListFragment activity, View source) {
    this.activity = activity;

    activity.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    activity.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeListFragment activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    
    activity.imgBackground = null;
    activity.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
