/*
 * Feeds each LiveData value into a DesignerListHomePageAdapter by casting it to a List and passing
 * it to setItems. The constructor is private, so instances come only from create.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.arch.lifecycle.Observer;

import com.fenberen.culturalexpo.Adapter.DesignerListHomePageAdapter;

import java.util.List;

final class DesignerListObserver implements Observer {
  private final DesignerListHomePageAdapter adapter;

  private DesignerListObserver(DesignerListHomePageAdapter adapter) {
    this.adapter = adapter;
  }

  static Observer create(DesignerListHomePageAdapter adapter) {
    return new DesignerListObserver(adapter);
  }

  @Override
  public void onChanged(Object o) {
    // A value that is not a List fails here with ClassCastException before the adapter is touched.
    adapter.setItems((List) o);
  }
}
