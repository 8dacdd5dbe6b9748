/*
 * Connects MainActivity's layout to its fields and click handler using ButterKnife's helpers. The
 * constructor looks up each required view by id and stores the typed views in the activity's
 * package-visible fields. It routes clicks on the four navigation boxes and the cart area to
 * onViewClicked through debouncing listeners. It keeps its own references to the clickable views
 * so that unbind can remove their listeners after clearing the activity's fields.
 */
package com.fenberen.culturalexpo.UI;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.NavigateCheckBox;
import com.fenberen.culturalexpo.View.ScrollViewPager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * Views that received click listeners, held only so unbind can detach them.
   */
  private View viewMe;

  private View viewHomePage;

  private View viewShoppingCar;

  private View viewMarket;

  private View viewShopCar;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw when an id is absent from source, so a layout missing any of
    // these views fails at bind time rather than on first use.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ScrollViewPager.class);
    target.radioBottom = Utils.findRequiredViewAsType(source, R.id.radioBottom, "field 'radioBottom'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.nvHomePage, "field 'nvHomePage' and method 'onViewClicked'");
    target.nvHomePage = Utils.castView(view, R.id.nvHomePage, "field 'nvHomePage'", NavigateCheckBox.class);
    viewHomePage = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nvShoppingCar, "field 'nvShoppingCar' and method 'onViewClicked'");
    target.nvShoppingCar = Utils.castView(view, R.id.nvShoppingCar, "field 'nvShoppingCar'", NavigateCheckBox.class);
    viewShoppingCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nvMarket, "field 'nvMarket' and method 'onViewClicked'");
    target.nvMarket = Utils.castView(view, R.id.nvMarket, "field 'nvMarket'", NavigateCheckBox.class);
    viewMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nvMe, "field 'nvMe' and method 'onViewClicked'");
    target.nvMe = Utils.castView(view, R.id.nvMe, "field 'nvMe'", NavigateCheckBox.class);
    viewMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopItemCount = Utils.findRequiredViewAsType(source, R.id.tvShopItemCount, "field 'tvShopItemCount'", TextView.class);
    // rlShopCar has no field in the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.rlShopCar, "method 'onViewClicked'");
    viewShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.radioBottom = null;
    target.nvHomePage = null;
    target.nvShoppingCar = null;
    target.nvMarket = null;
    target.nvMe = null;
    target.tvShopItemCount = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    viewHomePage.setOnClickListener(null);
    viewHomePage = null;
    viewShoppingCar.setOnClickListener(null);
    viewShoppingCar = null;
    viewMarket.setOnClickListener(null);
    viewMarket = null;
    viewMe.setOnClickListener(null);
    viewMe = null;
    viewShopCar.setOnClickListener(null);
    viewShopCar = null;

    super.unbind();
  }
}
