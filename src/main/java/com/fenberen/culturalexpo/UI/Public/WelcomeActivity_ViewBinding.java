/*
 * Binds the WelcomeActivity's ViewPager after the base binding has bound its own views, and on
 * unbind clears that field before letting the base class clear the rest; a second unbind throws
 * IllegalStateException.
 */
package com.fenberen.culturalexpo.UI.Public;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelcomeActivity activity;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    activity.vpWelcome = Utils.findRequiredViewAsType(source, R.id.vpWelcome, "field 'vpWelcome'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any later unbind fail at the check above.
    this.activity = null;
    
    activity.vpWelcome = null;

    super.unbind();
  }
}
