/*
 * Binds SubjectDetailActivity's five view fields and sends taps on four header controls (back,
 * share and their hidden counterparts) to the single onViewClick method, which tells them apart by
 * view id. Each clickable view is kept in its own field so that unbind can detach its listener.
 * unbind clears the activity's fields and every listener, then calls the base unbind. Calling
 * unbind a second time throws.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class SubjectDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubjectDetailActivity target;

  private View backView;

  private View shareView;

  private View hideBackView;

  private View hideShareView;

  @UiThread
  public SubjectDetailActivity_ViewBinding(SubjectDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each required lookup throws at bind time if the layout has no view of that id and type. All
    // five fields are therefore non-null after construction.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.wvHtml = Utils.findRequiredViewAsType(source, R.id.wvHtml, "field 'wvHtml'", WebView.class);
    target.tvHideTitle = Utils.findRequiredViewAsType(source, R.id.tvHideTitle, "field 'tvHideTitle'", TextView.class);
    View view;
    // The view is looked up only to receive a click listener; it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
    backView = view;
    // Debouncing drops rapid repeated taps, so the back action runs once per burst instead of
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClick'");
    shareView = view;
    // Routes to the same onViewClick as back; the method's switch picks the share branch by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHideBack, "method 'onViewClick'");
    hideBackView = view;
    // The hidden back button gets its own listener but ends up in the same onBackPressed call as
    // ivBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHideShare, "method 'onViewClick'");
    hideShareView = view;
    // The hidden share button shares the ivShare branch, so it also does nothing until shareDialog
    // is built.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectDetailActivity target = this.target;
    // Clearing target first makes unbind single-use; a repeat call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.wvHtml = null;
    target.tvHideTitle = null;

    // Removing all four listeners drops their references to the activity. Each view field is then
    // nulled so the binding holds no views.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    hideBackView.setOnClickListener(null);
    hideBackView = null;
    hideShareView.setOnClickListener(null);
    hideShareView = null;

    // The base binding is cleared last, after this class has released everything it set up.
    super.unbind();
  }
}
