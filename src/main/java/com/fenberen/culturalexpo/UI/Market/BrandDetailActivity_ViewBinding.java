/*
 * Connects six views of the brand detail layout to the activity's onViewClick handler, and undoes
 * that on unbind. The constructor lets the base binding attach its own views first. It then looks
 * up each clickable view by id, keeps a reference to it and installs a debouncing listener that
 * passes on the clicked view, so onViewClick tells the buttons apart by id. unbind must run only
 * once, after the constructor: it detaches every listener and drops the references before handing
 * over to the base class.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public final class BrandDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind uses null to mark the bindings as already
     * cleared.
     */
    private BrandDetailActivity target;

    private View ivBackView;

    private View ivShareView;

    private View clickableView;

    private View expandView;

    private View imgHideBackView;

    private View imgHideShareView;

    @UiThread
    public BrandDetailActivity_ViewBinding(final BrandDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // If the layout lacks this id, findRequiredView throws an exception whose message names
        // "method 'onViewClick'", so every id bound here must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
        ivBackView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClick'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAllProduct, "method 'onViewClick'");
        clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivExpand, "method 'onViewClick'");
        expandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgHideBack, "method 'onViewClick'");
        imgHideBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgHideShare, "method 'onViewClick'");
        imgHideShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here instead of calling setOnClickListener on view fields that
        // are already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        clickableView.setOnClickListener(null);
        clickableView = null;
        expandView.setOnClickListener(null);
        expandView = null;
        imgHideBackView.setOnClickListener(null);
        imgHideBackView = null;
        imgHideShareView.setOnClickListener(null);
        imgHideShareView = null;
        super.unbind();
    }
}
