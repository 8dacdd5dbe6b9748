/*
 * Binds the fragment's single RecyclerView field from the inflated view and clears it on unbind.
 * Having no base binding, it implements Unbinder directly, and a second unbind throws
 * IllegalStateException.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.R;

public class IpListFragment_ViewBinding implements Unbinder {
    private IpListFragment target;

    @UiThread
    public IpListFragment_ViewBinding(IpListFragment target, View source) {
        this.target = target;

        target.rvIp = Utils.findRequiredViewAsType(source, R.id.rvIp, "field 'rvIp'", RecyclerView.class);
    }

    /**
     * Subclasses that override unbind must call this so the field is still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        IpListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvIp = null;
    }
}
