/*
 * Connects AboutActivity's two version text views and sends clicks on the feedback, version update
 * and know-us rows to its onViewClicked. The three row views are held here only so unbind can
 * remove their listeners. unbind clears the activity's fields, detaches the listeners and then
 * calls the base unbind; a second call throws.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View viewRlFeedback;

  private View viewRlVersionUpdate;

  private View viewRlKnowUs;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvVersionDescription = Utils.findRequiredViewAsType(source, R.id.tvVersionDescription, "field 'tvVersionDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlFeedback, "method 'onViewClicked'");
    viewRlFeedback = view;
    // Debounced so that rapid repeated taps call onViewClicked once; all three rows share that
    // handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVersionUpdate, "method 'onViewClicked'");
    viewRlVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlKnowUs, "method 'onViewClicked'");
    viewRlKnowUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target also serves as the bound flag: it is copied to a local and then nulled, so a repeat
    // call fails at the check.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvVersionDescription = null;

    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    viewRlVersionUpdate.setOnClickListener(null);
    viewRlVersionUpdate = null;
    viewRlKnowUs.setOnClickListener(null);
    viewRlKnowUs = null;

    super.unbind();
  }
}
