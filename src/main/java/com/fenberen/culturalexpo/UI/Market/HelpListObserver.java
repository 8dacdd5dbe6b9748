package com.fenberen.culturalexpo.UI.Market;

import android.arch.lifecycle.Observer;

import com.fenberen.culturalexpo.Adapter.HelpListAdapter;

import java.util.List;

final class HelpListObserver implements Observer {
  private final HelpListAdapter adapter;

  private HelpListObserver(HelpListAdapter adapter) {
    this.adapter = adapter;
  }

  static Observer create(HelpListAdapter adapter) {
    return new HelpListObserver(adapter);
  }

  @Override
  public void onChanged(Object value) {
    adapter.setItems((List) value);
  }
}
