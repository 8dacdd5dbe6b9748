/*
 * Sets and clears BaseActivity's toolbar fields for ButterKnife. The constructor fills them from
 * the bound view tree, and unbind nulls them again; unbind may run only once.
 */
package com.fenberen.culturalexpo.Base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.R;

/**
 * Binds the toolbar views; a screen without a toolbar leaves them null.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Optional lookups give null instead of throwing when the layout lacks the id.
    target.tvLeft = Utils.findOptionalViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findOptionalViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A plain lookup, so topDivider is also null when the id is absent.
    target.topDivider = source.findViewById(R.id.topDivider);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.topDivider = null;
  }
}
