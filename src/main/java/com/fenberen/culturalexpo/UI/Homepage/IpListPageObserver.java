/*
 * Hands each LiveData value to an IPListAdapter as a PagedList through submitList, unlike the
 * List-based observers that call setItems. Instances come only from create.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;

import com.fenberen.culturalexpo.Adapter.IPListAdapter;

final class IpListPageObserver implements Observer {
  private final IPListAdapter adapter;

  private IpListPageObserver(IPListAdapter adapter) {
    this.adapter = adapter;
  }

  static Observer create(IPListAdapter adapter) {
    return new IpListPageObserver(adapter);
  }

  @Override
  public void onChanged(Object o) {
    adapter.submitList((PagedList) o);
  }
}
