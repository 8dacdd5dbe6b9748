/*
 * Connects the views of the logistics screen's layout to the fields of a LogisticAxisActivity, and
 * later lets them go. The constructor first lets the base binding fill the shared base-activity
 * fields, then looks up six views by ID in the given root view. unbind undoes this and may run
 * only once for each binding.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LogisticAxisActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LogisticAxisActivity target;

  @UiThread
  public LogisticAxisActivity_ViewBinding(LogisticAxisActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception, naming the field, if the ID is not in the layout or the
    // view is not of the stated class.
    target.rvLogistic = Utils.findRequiredViewAsType(source, R.id.rvLogistic, "field 'rvLogistic'", RecyclerView.class);
    target.imgExpressPic = Utils.findRequiredViewAsType(source, R.id.imgExpressPic, "field 'imgExpressPic'", SimpleDraweeView.class);
    target.tvExpressStatus = Utils.findRequiredViewAsType(source, R.id.tvExpressStatus, "field 'tvExpressStatus'", TextView.class);
    target.tvExpressSource = Utils.findRequiredViewAsType(source, R.id.tvExpressSource, "field 'tvExpressSource'", TextView.class);
    target.tvExpressNum = Utils.findRequiredViewAsType(source, R.id.tvExpressNum, "field 'tvExpressNum'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    LogisticAxisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second call to unbind hits the
    // check above and throws instead of running again.
    this.target = null;

    target.rvLogistic = null;
    target.imgExpressPic = null;
    target.tvExpressStatus = null;
    target.tvExpressSource = null;
    target.tvExpressNum = null;
    target.tvAmount = null;

    super.unbind();
  }
}
