/*
 * Feeds each LiveData value into a GoodListAdapter by casting it to a List and calling setItems.
 * Instances come only from create, since the constructor is private.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.arch.lifecycle.Observer;

import com.fenberen.culturalexpo.Adapter.GoodListAdapter;

import java.util.List;

final class GoodListObserver implements Observer {
  private final GoodListAdapter adapter;

  private GoodListObserver(GoodListAdapter adapter) {
    this.adapter = adapter;
  }

  static Observer create(GoodListAdapter adapter) {
    return new GoodListObserver(adapter);
  }

  @Override
  public void onChanged(Object o) {
    adapter.setItems((List) o);
  }
}
