/*
 * Binds the fragment's RecyclerView field to the rvRecyclerView view and releases it on unbind; a
 * second unbind throws.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.R;

public class ProductListFragment_ViewBinding implements Unbinder {
    private ProductListFragment target;

    @UiThread
    public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
        this.target = target;

        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'rvProduct'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListFragment target = this.target;
        // target doubles as the cleared flag: it is null after the first unbind, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProduct = null;
    }
}
