/*
 * Assigns IPListActivity's pager and tab layout from the inflated layout after the base binding
 * runs, and clears them on unbind. A second unbind throws IllegalStateException. Only fields are
 * bound here, so no click listeners need removing.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.LtTabLayout;

public class IPListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private IPListActivity target;

    @UiThread
    public IPListActivity_ViewBinding(IPListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.vpIp = Utils.findRequiredViewAsType(source, R.id.vpIp, "field 'vpIp'", ViewPager.class);
        target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", LtTabLayout.class);
    }

    @Override
    public void unbind() {
        IPListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpIp = null;
        target.tb_title = null;

        super.unbind();
    }
}
