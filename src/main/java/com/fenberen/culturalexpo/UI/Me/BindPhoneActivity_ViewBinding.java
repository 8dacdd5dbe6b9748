/*
 * Connects the views of the bind-phone screen to BindPhoneActivity's fields. Clicks on the retry
 * text, the next button and the clear icon all go to the activity's single onViewClicked method.
 * The constructor first runs the base binding and then fills this screen's fields and listeners.
 * unbind undoes the work in reverse order: it clears the fields, detaches the three listeners and
 * then calls the base unbind.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind, so a null here means the bindings have already
   * been released.
   */
  private BindPhoneActivity target;

  /**
   * Each clickable view is kept here as well as in the target's field, because unbind nulls the
   * target fields before it detaches the listeners.
   */
  private View viewTvRetry;

  private View viewBtNext;

  private View viewIvClear;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    View view;
    // findRequiredView throws if the id is missing from the layout. The description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    viewTvRetry = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap calls onViewClicked once.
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
    // The same view is cast into the typed field and wired to onViewClicked, which tells the three
    // sources apart by view id.
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call to unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.etInput = null;
    target.tvRetry = null;
    target.btNext = null;
    target.ivClear = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener.
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;

    // The base binding is released last, after this screen's own fields and listeners.
    super.unbind();
  }
}
