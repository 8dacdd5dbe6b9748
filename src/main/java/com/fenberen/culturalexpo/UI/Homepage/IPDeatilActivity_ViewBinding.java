/*
 * Connects IPDeatilActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id and assigns it to the activity field. Every
 * clickable view gets a debouncing listener that forwards to onViewClick. The clickable views are
 * also kept here so unbind can detach their listeners. unbind must run at most once; it clears
 * fields and listeners before the base binding releases its own views.
 */
package com.fenberen.culturalexpo.UI.Homepage;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;

public class IPDeatilActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private IPDeatilActivity target;

    /**
     * Views kept only so their listeners can be removed in unbind. ivBack, ivShare, imgHideBack
     * and imgHideShare have no activity field, only the click binding.
     */
    private View tvAllProductView;
    private View ivBackView;
    private View ivShareView;
    private View ivAllHtmlView;
    private View imgHideBackView;

    @UiThread
    public IPDeatilActivity_ViewBinding(IPDeatilActivity target, View source) {
        // The base binding handles views declared in BaseActivity before this class sets the
        // subclass fields.
        super(target, source);

        this.target = target;

        // Reused for each clickable view, which is looked up once, then cast, stored and given its
        // listener.
        View view;
        target.fblProduct = Utils.findRequiredViewAsType(source, R.id.fblProduct, "field 'fblProduct'", FlexboxLayout.class);
        target.nsvRoot = Utils.findRequiredViewAsType(source, R.id.nsvRoot, "field 'nsvRoot'", NestedScrollView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.wvHtml = Utils.findRequiredViewAsType(source, R.id.wvHtml, "field 'wvHtml'", WebView.class);
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ivAllHtml, "field 'ivAllHtml' and method 'onViewClick'");
        target.ivAllHtml = Utils.castView(view, R.id.ivAllHtml, "field 'ivAllHtml'", ImageView.class);
        ivAllHtmlView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one is
        // handled, so rapid repeated taps run onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvAllProduct, "field 'tvAllProduct' and method 'onViewClick'");
        target.tvAllProduct = Utils.castView(view, R.id.tvAllProduct, "field 'tvAllProduct'", TextView.class);
        tvAllProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvHideTitle = Utils.findRequiredViewAsType(source, R.id.tvHideTitle, "field 'tvHideTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClick'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgHideBack, "method 'onViewClick'");
        imgHideBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgHideShare, "method 'onViewClick'");
        imgHideShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

        /**
         * Declared after the constructor but used like the other stored click views.
         */
        private View imgHideShareView;

    @Override
    public void unbind() {
        IPDeatilActivity target = this.target;
        // A second unbind fails fast instead of working on a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fblProduct = null;
        target.nsvRoot = null;
        target.ivImg = null;
        target.tvName = null;
        target.wvHtml = null;
        target.ivAllHtml = null;
        target.rvProduct = null;
        target.tvAllProduct = null;
        target.tvHideTitle = null;

        // Removing listeners drops the references the views hold back to the activity through the
        // anonymous listener classes.
        imgHideBackView.setOnClickListener(null);
        imgHideBackView = null;
        imgHideShareView.setOnClickListener(null);
        imgHideShareView = null;
        tvAllProductView.setOnClickListener(null);
        tvAllProductView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivAllHtmlView.setOnClickListener(null);
        ivAllHtmlView = null;

        // Runs last, so base-class views are released after the subclass's.
        super.unbind();
    }
}
