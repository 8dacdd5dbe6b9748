/*
 * Binds PrizeDetailActivity's thirteen annotated view fields and routes five clickable views to
 * its onViewClick handler, then reverses all of it on unbind. Each lookup requires the view to
 * exist, and field lookups also require the right type, so a layout missing one fails at bind
 * time. The five clickable views are kept in fields so unbind can detach their listeners. The base
 * binding is set up first and torn down last.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PrizeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrizeDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the four view fields below serve the same
   * purpose.
   */
  private View viewBack;

  private View viewClick;

  private View viewHideBack;

  private View viewShare;

  private View viewHideShare;

  @UiThread
  public PrizeDetailActivity_ViewBinding(final PrizeDetailActivity target, View source) {
    // The base binding goes first; unbind calls super last, so teardown runs in reverse order.
    super(target, source);

    this.target = target;

    // view is reused for each click target in turn; the matching field captures it before the next
    // lookup.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.nsvRoot = Utils.findRequiredViewAsType(source, R.id.nsvRoot, "field 'nsvRoot'", NestedScrollView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    target.tvHideTitle = Utils.findRequiredViewAsType(source, R.id.tvHideTitle, "field 'tvHideTitle'", TextView.class);
    target.wvHtml = Utils.findRequiredViewAsType(source, R.id.wvHtml, "field 'wvHtml'", WebView.class);
    target.llDesigner = Utils.findRequiredViewAsType(source, R.id.llDesigner, "field 'llDesigner'", LinearLayout.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.llProduct, "field 'llProduct'", LinearLayout.class);
    target.cslDesigner = Utils.findRequiredViewAsType(source, R.id.cslDesigner, "field 'cslDesigner'", ConstraintLayout.class);
    target.rvDesigner = Utils.findRequiredViewAsType(source, R.id.rvDesigner, "field 'rvDesigner'", RecyclerView.class);
    target.iv_designer_pic = Utils.findRequiredViewAsType(source, R.id.iv_designer_pic, "field 'iv_designer_pic'", SimpleDraweeView.class);
    target.tv_designer_name = Utils.findRequiredViewAsType(source, R.id.tv_designer_name, "field 'tv_designer_name'", TextView.class);
    target.tv_designer_description = Utils.findRequiredViewAsType(source, R.id.tv_designer_description, "field 'tv_designer_description'", TextView.class);
    // Click-only views need to exist but need no type check, so findRequiredView is used and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
    viewBack = view;
    // Debounced, so a rapid second tap does not run onViewClick again, for example finishing
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This view is looked up by a numeric id rather than an R constant; like the others, it must
    // exist and forwards taps to onViewClick.
    view = Utils.findRequiredView(source, 2131230894, "method 'onViewClick'");
    viewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHideBack, "method 'onViewClick'");
    viewHideBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The share views forward to the same handler, which opens the share dialog only once it has
    // been built.
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHideShare, "method 'onViewClick'");
    viewHideShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrizeDetailActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references, so any access to them after unbind
    // sees null.
    target.nsvRoot = null;
    target.ivImg = null;
    target.tvName = null;
    target.rvProduct = null;
    target.tvHideTitle = null;
    target.wvHtml = null;
    target.llDesigner = null;
    target.llProduct = null;
    target.cslDesigner = null;
    target.rvDesigner = null;
    target.iv_designer_pic = null;
    target.tv_designer_name = null;
    target.tv_designer_description = null;

    // Each listener is removed before its field is cleared, since the anonymous listeners hold the
    // activity as target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClick.setOnClickListener(null);
    viewClick = null;
    viewHideBack.setOnClickListener(null);
    viewHideBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewHideShare.setOnClickListener(null);
    viewHideShare = null;

    // Base teardown comes last, after this class has released its own views.
    super.unbind();
  }
}
