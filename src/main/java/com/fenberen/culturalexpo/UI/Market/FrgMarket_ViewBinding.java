/*
 * Connects FrgMarket's annotated view fields and its search click handler to views in the inflated
 * layout, and undoes both on unbind. The constructor looks up each required view, throwing if one
 * is absent or of the wrong type, and keeps the search view so unbind can detach its listener.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.R;

public class FrgMarket_ViewBinding implements Unbinder {
  private FrgMarket target;

  private View viewSearch;

  @UiThread
  public FrgMarket_ViewBinding(final FrgMarket target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    // The debouncing listener drops rapid repeat taps, so one tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvFirstMenu = Utils.findRequiredViewAsType(source, R.id.rvFirstMenu, "field 'rvFirstMenu'", RecyclerView.class);
    target.rvSecondMenu = Utils.findRequiredViewAsType(source, R.id.rvSecondMenu, "field 'rvSecondMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgMarket target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.rvFirstMenu = null;
    target.rvSecondMenu = null;

    // Removing the listener releases the fragment reference that the anonymous listener holds.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
