/*
 * Forwards every new List of HelpBean delivered by the observed source to the wrapped
 * HelpListAdapter through setItems. The constructor is private, so create is the only way to build
 * one.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.arch.lifecycle.Observer;

import com.fenberen.culturalexpo.Adapter.HelpListAdapter;
import com.fenberen.culturalexpo.Bean.HelpBean;

import java.util.List;

final class HelpListObserver implements Observer<List<HelpBean>> {
  private final HelpListAdapter adapter;

  private HelpListObserver(HelpListAdapter adapter) {
    this.adapter = adapter;
  }

  static Observer<List<HelpBean>> create(HelpListAdapter adapter) {
    return new HelpListObserver(adapter);
  }

  @Override
  public void onChanged(List<HelpBean> value) {
    adapter.setItems(value);
  }
}
