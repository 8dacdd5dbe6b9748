/*
 * Injects a new SettingViewModel into FeedbackKotlinActivity. injectFeedback delegates to
 * injectMembers, which calls the static FeedbackKotlinActivityInjector. The instance holds no
 * state, so create() may be called once and reused.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.Me.FeedbackKotlinActivity;
import com.fenberen.culturalexpo.UI.Me.FeedbackKotlinActivityInjector;
import com.fenberen.culturalexpo.ViewModel.SettingViewModel;

public final class FeedbackInjectorImpl implements ViewInjectors.FeedbackInjector {
  private FeedbackInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.FeedbackInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectFeedback(FeedbackKotlinActivity activity) {
    injectMembers(activity);
  }

  private FeedbackKotlinActivity injectMembers(FeedbackKotlinActivity instance) {
    // The feedback screen is served by SettingViewModel, not a feedback-specific type, and gets a
    // new one on each injection.
    FeedbackKotlinActivityInjector.injectSettingViewModel(instance, new SettingViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.FeedbackInjector build() {
      return new FeedbackInjectorImpl(this);
    }
  }
}
