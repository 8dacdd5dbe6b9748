/*
 * Wires SubjectViewModel into the subject list and subject detail screens. Each public method
 * forwards to an injectMembers overload selected by the argument's declared type, which calls that
 * screen's static injector. Both screens use the same view model type but get separate instances.
 */
package com.fenberen.culturalexpo.inject;

import com.fenberen.culturalexpo.UI.Homepage.SubjectDetailActivity;
import com.fenberen.culturalexpo.UI.Homepage.SubjectListActivity;
import com.fenberen.culturalexpo.UI.Homepage.SubjectDetailInjector;
import com.fenberen.culturalexpo.UI.Homepage.SubjectListInjector;
import com.fenberen.culturalexpo.ViewModel.SubjectViewModel;

public final class SubjectInjectorImpl implements ViewInjectors.SubjectInjector {
  private SubjectInjectorImpl(Builder builder) {
  }

  public static ViewInjectors.SubjectInjector create() {
    return new Builder().build();
  }

  @Override
  public void injectSubjectList(SubjectListActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void injectSubjectDetail(SubjectDetailActivity activity) {
    injectMembers(activity);
  }

  private SubjectListActivity injectMembers(SubjectListActivity instance) {
    // The list screen gets its own SubjectViewModel, so state it loads is not carried into a
    // detail screen by this class.
    SubjectListInjector.injectSubjectViewModel(instance, new SubjectViewModel());
    return instance;
  }

  private SubjectDetailActivity injectMembers(SubjectDetailActivity instance) {
    // The detail screen gets a separate SubjectViewModel, built here on each call.
    SubjectDetailInjector.injectSubjectViewModel(instance, new SubjectViewModel());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public ViewInjectors.SubjectInjector build() {
      return new SubjectInjectorImpl(this);
    }
  }
}
