/*
 * Assigns the given DesignerViewModel to a DesignerListActivity's designerViewModel field, which
 * it can reach because both classes share a package.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import com.fenberen.culturalexpo.ViewModel.DesignerViewModel;

public final class DesignerListInjector {
  public static void injectDesignerViewModel(DesignerListActivity instance,
      DesignerViewModel designerViewModel) {
    instance.designerViewModel = designerViewModel;
  }
}
