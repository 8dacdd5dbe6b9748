/*
 * Assigns the given SubjectViewModel to a SubjectListActivity's subjectViewModel field from inside
 * the same package.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import com.fenberen.culturalexpo.ViewModel.SubjectViewModel;

public final class SubjectListInjector {
  public static void injectSubjectViewModel(SubjectListActivity instance,
      SubjectViewModel subjectViewModel) {
    instance.subjectViewModel = subjectViewModel;
  }
}
