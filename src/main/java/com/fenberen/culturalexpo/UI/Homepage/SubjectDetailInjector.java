/*
 * Assigns the given SubjectViewModel to a SubjectDetailActivity's subjectViewModel field from
 * inside the same package.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import com.fenberen.culturalexpo.ViewModel.SubjectViewModel;

public final class SubjectDetailInjector {
  public static void injectSubjectViewModel(SubjectDetailActivity instance,
      SubjectViewModel subjectViewModel) {
    instance.subjectViewModel = subjectViewModel;
  }
}
