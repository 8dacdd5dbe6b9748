/*
 * Binds the search screen's layout views to the fields of a SearchActivity and routes clicks on
 * three of them to its onViewClick. The constructor looks up each view by id in the source view,
 * checks its type and stores it on the target; a missing or wrongly typed view makes Utils throw,
 * and the message names the field. The three clickable views are also kept in this object so
 * unbind can detach their listeners later. unbind may run only once: it nulls every bound field,
 * removes the listeners and then lets the base class release its own bindings.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private SearchActivity target;

  /**
   * Kept so that unbind can remove the click listener from the clear icon; the same view is also
   * stored on the activity as ivClear.
   */
  private View viewIvClear;

  /**
   * Click source for tvCancle; no activity field holds it, so this is the only reference unbind
   * has for detaching its listener.
   */
  private View viewTvCancle;

  /**
   * Click source for the history delete icon, held here for the same reason as viewTvCancle.
   */
  private View viewIvHistoryDelete;

  /**
   * Must be called on the UI thread; once it returns, every listed field of target refers to a
   * view inside source.
   */
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string passed with each lookup is used only in the exception message when
    // the id is absent or the view has another type.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rlHistory, "field 'rlHistory'", RelativeLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.rsvResult = Utils.findRequiredViewAsType(source, R.id.rsvResult, "field 'rsvResult'", NestedScrollView.class);
    target.llIp = Utils.findRequiredViewAsType(source, R.id.llIp, "field 'llIp'", ConstraintLayout.class);
    target.iv_ip_pic = Utils.findRequiredViewAsType(source, R.id.iv_ip_pic, "field 'iv_ip_pic'", SimpleDraweeView.class);
    target.tv_ip_name = Utils.findRequiredViewAsType(source, R.id.tv_ip_name, "field 'tv_ip_name'", TextView.class);
    target.tv_ip_description = Utils.findRequiredViewAsType(source, R.id.tv_ip_description, "field 'tv_ip_description'", TextView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.llBrand, "field 'llBrand'", ConstraintLayout.class);
    target.iv_brand_pic = Utils.findRequiredViewAsType(source, R.id.iv_brand_pic, "field 'iv_brand_pic'", SimpleDraweeView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.tv_brand_description = Utils.findRequiredViewAsType(source, R.id.tv_brand_description, "field 'tv_brand_description'", TextView.class);
    target.llPrize = Utils.findRequiredViewAsType(source, R.id.llPrize, "field 'llPrize'", ConstraintLayout.class);
    target.iv_prize_pic = Utils.findRequiredViewAsType(source, R.id.iv_prize_pic, "field 'iv_prize_pic'", SimpleDraweeView.class);
    target.tv_prize_name = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'tv_prize_name'", TextView.class);
    target.tv_prize_description = Utils.findRequiredViewAsType(source, R.id.tv_prize_description, "field 'tv_prize_description'", TextView.class);
    target.llDesigner = Utils.findRequiredViewAsType(source, R.id.llDesigner, "field 'llDesigner'", ConstraintLayout.class);
    target.iv_designer_pic = Utils.findRequiredViewAsType(source, R.id.iv_designer_pic, "field 'iv_designer_pic'", SimpleDraweeView.class);
    target.tv_designer_name = Utils.findRequiredViewAsType(source, R.id.tv_designer_name, "field 'tv_designer_name'", TextView.class);
    target.tv_designer_description = Utils.findRequiredViewAsType(source, R.id.tv_designer_description, "field 'tv_designer_description'", TextView.class);
    target.fblTop = Utils.findRequiredViewAsType(source, R.id.fblTop, "field 'fblTop'", FlexboxLayout.class);
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.listTitle, "field 'listTitle'", TextView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.productTitle, "field 'productTitle'", TextView.class);
    target.rvIP = Utils.findRequiredViewAsType(source, R.id.rvIP, "field 'rvIP'", RecyclerView.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rvBrand, "field 'rvBrand'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.llProduct, "field 'llProduct'", LinearLayout.class);
    target.rvPrize = Utils.findRequiredViewAsType(source, R.id.rvPrize, "field 'rvPrize'", RecyclerView.class);
    target.rvDesigner = Utils.findRequiredViewAsType(source, R.id.rvDesigner, "field 'rvDesigner'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    // ivClear is both a field and a click target, so it is first found as a plain View and kept
    // for unbind, then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession; all three
    // clickable views share onViewClick, which tells them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // tvCancle is bound only for its click; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.tvCancle, "method 'onViewClick'");
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The history delete icon is bound only for its click, the same way as tvCancle.
    view = Utils.findRequiredView(source, R.id.ivHistoryDelete, "method 'onViewClick'");
    viewIvHistoryDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Fields are cleared before the listeners are removed and before super.unbind, so after this
   * returns the activity holds no view references from this binding.
   */
  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.rlHistory = null;
    target.rvHistory = null;
    target.rsvResult = null;
    target.llIp = null;
    target.iv_ip_pic = null;
    target.tv_ip_name = null;
    target.tv_ip_description = null;
    target.llBrand = null;
    target.iv_brand_pic = null;
    target.tv_brand_name = null;
    target.tv_brand_description = null;
    target.llPrize = null;
    target.iv_prize_pic = null;
    target.tv_prize_name = null;
    target.tv_prize_description = null;
    target.llDesigner = null;
    target.iv_designer_pic = null;
    target.tv_designer_name = null;
    target.tv_designer_description = null;
    target.fblTop = null;
    target.listTitle = null;
    target.productTitle = null;
    target.rvIP = null;
    target.rvBrand = null;
    target.rvProduct = null;
    target.llProduct = null;
    target.rvPrize = null;
    target.rvDesigner = null;
    target.llEmpty = null;
    target.ivClear = null;

    // Each listener captures target, so it is removed here; otherwise the views would keep the
    // activity reachable.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewIvHistoryDelete.setOnClickListener(null);
    viewIvHistoryDelete = null;

    super.unbind();
  }
}
