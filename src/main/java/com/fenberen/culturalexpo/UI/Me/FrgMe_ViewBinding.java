/*
 * Binds FrgMe's fields and click handlers to views inside the given source view. The constructor
 * finds each view by id and assigns it to the fragment field where one exists. Each of the twelve
 * clickable views gets a debouncing listener that forwards to FrgMe.onViewClicked, which tells
 * them apart by view id. A reference to every clickable view is kept here so unbind can detach the
 * listeners. unbind clears target first, then nulls the fragment's fields, then removes the
 * listeners.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.PullRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implements Unbinder directly, so no base bindings are made or released here, unlike the activity
 * bindings.
 */
public class FrgMe_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. unbind uses null here to mark the bindings as already
   * cleared.
   */
  private FrgMe target;

  /**
   * Each view field below mirrors one clickable view and exists only so unbind can remove its
   * listener.
   */
  private View viewTvName;

  private View viewSdvAvatar;

  private View viewTvNeedPay;

  private View viewTvNeedReceive;

  private View viewTvNeedDelivery;

  private View viewTvHaveReceive;

  private View viewRlSetting;

  private View viewRlCollection;

  private View viewRlOrder;

  private View viewIvNotification;

  private View viewRlDelivery;

  private View viewRlService;

  @UiThread
  public FrgMe_ViewBinding(final FrgMe target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source, and
    // the description string names the field in the error. castView also throws when the view has
    // the wrong type.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", PullRefreshLayout.class);
    // This lookup uses a numeric id literal rather than an R constant. The cast on the next line
    // repeats the same literal, so the two must be kept equal.
    view = Utils.findRequiredView(source, 2131231208, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, 2131231208, "field 'tvName'", TextView.class);
    viewTvName = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself after the
    // previous one, so a double tap does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdvAvatar, "field 'sdvAvatar' and method 'onViewClicked'");
    target.sdvAvatar = Utils.castView(view, R.id.sdvAvatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    viewSdvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNeedPay, "field 'tvNeedPay' and method 'onViewClicked'");
    target.tvNeedPay = Utils.castView(view, R.id.tvNeedPay, "field 'tvNeedPay'", TextView.class);
    viewTvNeedPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNeedReceive, "field 'tvNeedReceive' and method 'onViewClicked'");
    target.tvNeedReceive = Utils.castView(view, R.id.tvNeedReceive, "field 'tvNeedReceive'", TextView.class);
    viewTvNeedReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNeedDelivery, "field 'tvNeedDelivery' and method 'onViewClicked'");
    target.tvNeedDelivery = Utils.castView(view, R.id.tvNeedDelivery, "field 'tvNeedDelivery'", TextView.class);
    viewTvNeedDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHaveReceive, "field 'tvHaveReceive' and method 'onViewClicked'");
    target.tvHaveReceive = Utils.castView(view, R.id.tvHaveReceive, "field 'tvHaveReceive'", TextView.class);
    viewTvHaveReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four badge views are display-only: they get fields but no click listener.
    target.tvNeedPayCount = Utils.findRequiredViewAsType(source, R.id.tvNeedPayCount, "field 'tvNeedPayCount'", TextView.class);
    target.tvNeedDeliveryCount = Utils.findRequiredViewAsType(source, R.id.tvNeedDeliveryCount, "field 'tvNeedDeliveryCount'", TextView.class);
    target.tvNeedReceiveCount = Utils.findRequiredViewAsType(source, R.id.tvNeedReceiveCount, "field 'tvNeedReceiveCount'", TextView.class);
    target.tvHaveReceiveCount = Utils.findRequiredViewAsType(source, R.id.tvHaveReceiveCount, "field 'tvHaveReceiveCount'", TextView.class);
    // From here on the views are click targets only. FrgMe has no fields for them, so only the
    // local references are kept.
    view = Utils.findRequiredView(source, R.id.rlSetting, "method 'onViewClicked'");
    viewRlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNotification, "method 'onViewClicked'");
    viewIvNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCollection, "method 'onViewClicked'");
    viewRlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOrder, "method 'onViewClicked'");
    viewRlOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDelivery, "method 'onViewClicked'");
    viewRlDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlService, "method 'onViewClicked'");
    viewRlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgMe target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any FrgMe code that touches these views, such as a late refresh callback setting
    // tvName, would meet null fields.
    target.srl_refresh = null;
    target.tvName = null;
    target.sdvAvatar = null;
    target.tvNeedPay = null;
    target.tvNeedReceive = null;
    target.tvNeedDelivery = null;
    target.tvHaveReceive = null;
    target.tvNeedPayCount = null;
    target.tvNeedDeliveryCount = null;
    target.tvNeedReceiveCount = null;
    target.tvHaveReceiveCount = null;

    // Removing the listeners drops the views' references back to the fragment through the
    // forwarding callbacks.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewSdvAvatar.setOnClickListener(null);
    viewSdvAvatar = null;
    viewTvNeedPay.setOnClickListener(null);
    viewTvNeedPay = null;
    viewTvNeedReceive.setOnClickListener(null);
    viewTvNeedReceive = null;
    viewTvNeedDelivery.setOnClickListener(null);
    viewTvNeedDelivery = null;
    viewTvHaveReceive.setOnClickListener(null);
    viewTvHaveReceive = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewIvNotification.setOnClickListener(null);
    viewIvNotification = null;
    viewRlCollection.setOnClickListener(null);
    viewRlCollection = null;
    viewRlOrder.setOnClickListener(null);
    viewRlOrder = null;
    viewRlDelivery.setOnClickListener(null);
    viewRlDelivery = null;
    viewRlService.setOnClickListener(null);
    viewRlService = null;
  }
}
