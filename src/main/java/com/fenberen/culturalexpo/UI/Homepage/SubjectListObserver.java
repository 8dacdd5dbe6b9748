/*
 * Feeds each LiveData value into a SubjectListAdapter by casting it to a plain List and calling
 * setItems. The constructor is private, so instances come only from create.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.arch.lifecycle.Observer;

import com.fenberen.culturalexpo.Adapter.SubjectListAdapter;

import java.util.List;

final class SubjectListObserver implements Observer {
  private final SubjectListAdapter adapter;

  private SubjectListObserver(SubjectListAdapter adapter) {
    this.adapter = adapter;
  }

  static Observer create(SubjectListAdapter adapter) {
    return new SubjectListObserver(adapter);
  }

  @Override
  public void onChanged(Object o) {
    adapter.setItems((List) o);
  }
}
