/*
 * Binds the delivery form's four input views and its area text into DeliveryEditActivity. Clicks
 * on the area text and on the right title text go to onViewClicked. unbind clears those fields,
 * removes both listeners and then calls the base unbind.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class DeliveryEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeliveryEditActivity target;

  private View viewTvArea;

  private View viewTvRight;

  @UiThread
  public DeliveryEditActivity_ViewBinding(DeliveryEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cbDefault, "field 'cbDefault'", CheckBox.class);
    View view;
    // tvArea is both bound to its field and wired as a click source; the activity also clicks it
    // programmatically in add mode.
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the click handler is attached here. No tvRight field is assigned in this class,
    // although the activity itself uses a tvRight field.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    // Kept so that unbind can detach the save listener.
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
    DeliveryEditActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddress = null;
    target.etName = null;
    target.etNumber = null;
    target.cbDefault = null;
    target.tvArea = null;

    // The listeners are removed after the fields are nulled, using the view references kept by
    // this class.
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    super.unbind();
  }
}
