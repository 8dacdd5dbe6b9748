/*
 * Feeds each LiveData value into a PrizeListHomePageAdapter by casting it to a List and calling
 * setItems. The constructor is private, so instances come only from create.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.arch.lifecycle.Observer;

import com.fenberen.culturalexpo.Adapter.PrizeListHomePageAdapter;

import java.util.List;

final class PrizeListHomeObserver implements Observer {
  private final PrizeListHomePageAdapter adapter;

  private PrizeListHomeObserver(PrizeListHomePageAdapter adapter) {
    this.adapter = adapter;
  }

  static Observer create(PrizeListHomePageAdapter adapter) {
    return new PrizeListHomeObserver(adapter);
  }

  @Override
  public void onChanged(Object o) {
    adapter.setItems((List) o);
  }
}
