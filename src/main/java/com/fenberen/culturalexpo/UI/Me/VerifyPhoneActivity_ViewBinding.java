/*
 * Binds five views of VerifyPhoneActivity into its fields and forwards taps on tvDescription,
 * tvRetry and btNext to onViewClicked. The constructor binds the base views first. unbind nulls
 * the fields, removes the three listeners and then unbinds the base; after that the activity's
 * view fields are null.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class VerifyPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private VerifyPhoneActivity target;

  /**
   * These three fields keep the clickable views so their listeners can be removed in unbind.
   */
  private View viewTvDescription;

  private View viewTvRetry;

  private View viewBtNext;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    // Found once as a View for both the field and the listener; castView throws if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tvDescription, "field 'tvDescription' and method 'onViewClicked'");
    target.tvDescription = Utils.castView(view, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    viewTvDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // edInput is bound as a field only; it gets no click listener.
    target.edInput = Utils.findRequiredViewAsType(source, R.id.edInput, "field 'edInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", TextView.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared, and a second call
    // throws.
    VerifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvDescription = null;
    target.edInput = null;
    target.tvRetry = null;
    target.btNext = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    viewTvDescription.setOnClickListener(null);
    viewTvDescription = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;

    // The base binding is released last.
    super.unbind();
  }
}
