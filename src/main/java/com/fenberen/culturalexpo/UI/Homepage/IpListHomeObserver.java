/*
 * Feeds each LiveData value into an IPListHomePageAdapter by casting it to a plain List and
 * calling setItems. The constructor is private, so create is the only way to get one.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.arch.lifecycle.Observer;

import com.fenberen.culturalexpo.Adapter.IPListHomePageAdapter;

import java.util.List;

final class IpListHomeObserver implements Observer {
  private final IPListHomePageAdapter adapter;

  private IpListHomeObserver(IPListHomePageAdapter adapter) {
    this.adapter = adapter;
  }

  static Observer create(IPListHomePageAdapter adapter) {
    return new IpListHomeObserver(adapter);
  }

  @Override
  public void onChanged(Object o) {
    adapter.setItems((List) o);
  }
}
