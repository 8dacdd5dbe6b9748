/*
 * Connects seven rows and buttons of the settings screen to SettingActivity.onViewClicked, without
 * storing any of them in activity fields. Each view is looked up from source, kept in a private
 * field and given a debouncing listener that passes the tapped view on, so onViewClicked has to
 * tell the views apart by id. unbind clears the target, removes all seven listeners, and then lets
 * the base binding release its own views.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public final class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Used only to detect a repeated unbind; it is set to null in unbind.
   */
  private SettingActivity target;

  /**
   * Each view field exists so unbind can remove that view's listener later.
   */
  private View viewRlUserInfo;

  private View viewRlPhoneNumber;

  private View viewRlAbout;

  private View viewBtnLogout;

  private View viewRlCache;

  private View viewRlWxBind;

  private View viewRlNotificationSetting;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local variable is reused for every lookup; a missing id throws, and the error message
    // names the method it was meant to feed.
    View view;
    view = Utils.findRequiredView(source, R.id.rlUserInfo, "method 'onViewClicked'");
    viewRlUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPhoneNumber, "method 'onViewClicked'");
    viewRlPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAbout, "method 'onViewClicked'");
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id btnSign is the one held in viewBtnLogout, so onViewClicked receives it
    // under R.id.btnSign.
    view = Utils.findRequiredView(source, R.id.btnSign, "method 'onViewClicked'");
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCache, "method 'onViewClicked'");
    viewRlCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWxBind, "method 'onViewClicked'");
    viewRlWxBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNotificationSetting, "method 'onViewClicked'");
    viewRlNotificationSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of detaching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops its reference to the activity; the order of removal does not
    // matter.
    viewRlUserInfo.setOnClickListener(null);
    viewRlUserInfo = null;
    viewRlPhoneNumber.setOnClickListener(null);
    viewRlPhoneNumber = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewRlCache.setOnClickListener(null);
    viewRlCache = null;
    viewRlWxBind.setOnClickListener(null);
    viewRlWxBind = null;
    viewRlNotificationSetting.setOnClickListener(null);
    viewRlNotificationSetting = null;

    // The base binding is released last.
    super.unbind();
  }
}
