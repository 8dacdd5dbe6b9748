/*
 * Injects a new PayResultViewModel into WXPayEntryActivity through its static injector.
 * injectWxPay forwards to injectMembers, and create() builds the instance through a stateless
 * Builder.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.ViewModel.PayResultViewModel;
import com.fenberen.culturalexpo.wxapi.WXPayEntryActivity;
import com.fenberen.culturalexpo.wxapi.WXPayEntryActivityInjector;

public final class WxPayInjectorImpl implements ViewInjectors.WxPayInjector {
  private WxPayInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.WxPayInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectWxPay(WXPayEntryActivity activity) {
    injectMembers(activity);
  }

  private WXPayEntryActivity injectMembers(WXPayEntryActivity instance) {
    // A fresh PayResultViewModel is constructed on each call, so every injected payment screen
    // gets its own instance.
    WXPayEntryActivityInjector.injectViewModel(instance, new PayResultViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.WxPayInjector build() {
      return new WxPayInjectorImpl(this);
    }
  }
}
