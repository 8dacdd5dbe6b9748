/*
 * Puts a LogisticViewModel into a LogisticAxisActivity's field with a plain assignment, without
 * any null or repeat-call check.
 */
package com.fenberen.culturalexpo.UI.Me;

import com.fenberen.culturalexpo.ViewModel.LogisticViewModel;

public final class LogisticAxisActivityInjector {
  public static void injectLogisticViewModel(LogisticAxisActivity target, LogisticViewModel logisticViewModel) {
    target.logisticViewModel = logisticViewModel;
  }
}
