/*
 * Hands each LiveData value to a SubjectPagedListAdapter as a PagedList through submitList.
 * SubjectListActivity uses it to connect the view model's paged subjects to its list. Instances
 * come only from create.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;

import com.fenberen.culturalexpo.Adapter.SubjectPagedListAdapter;

final class SubjectPageObserver implements Observer {
  private final SubjectPagedListAdapter adapter;

  private SubjectPageObserver(SubjectPagedListAdapter adapter) {
    this.adapter = adapter;
  }

  static Observer create(SubjectPagedListAdapter adapter) {
    return new SubjectPageObserver(adapter);
  }

  @Override
  public void onChanged(Object o) {
    // A value that is not a PagedList fails here with ClassCastException.
    adapter.submitList((PagedList) o);
  }
}
