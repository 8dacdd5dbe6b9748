/*
 * Binds the designer detail views to DesignerDetailActivity's fields and sends five clicks to its
 * onViewClicked. The constructor first lets the base binding run, then looks up each field by id
 * with a type check. For the expand, back and share ids it also keeps the view and installs a
 * debouncing listener that passes on the clicked view. unbind may run only once: it nulls each
 * activity field, detaches and drops each listener view, and finishes with the base unbind.
 */
package com.fenberen.culturalexpo.UI.Market;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DesignerDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Serves as the bound or unbound flag: set in the constructor and nulled by unbind.
     */
    private DesignerDetailActivity target;

    private View expandView;

    private View ivBackView;

    private View imgHideBackView;

    private View ivShareView;

    private View imgHideShareView;

    @UiThread
    public DesignerDetailActivity_ViewBinding(final DesignerDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field in its message, if the id is absent or
        // the view is not of the given class. A layout change that renames or retypes one of these
        // views therefore fails at bind time rather than later.
        target.nsvRoot = Utils.findRequiredViewAsType(source, R.id.nsvRoot, "field 'nsvRoot'", NestedScrollView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        // expandView is both a field and a click target. It is looked up once, cast to ImageView
        // for ivExpand, and kept so its listener can be cleared.
        view = Utils.findRequiredView(source, R.id.expandView, "field 'ivExpand' and method 'onViewClicked'");
        target.ivExpand = Utils.castView(view, R.id.expandView, "field 'ivExpand'", ImageView.class);
        expandView = view;
        // Debounced so a rapid second tap does not toggle the description again before the first
        // toggle has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
        target.tvHideTitle = Utils.findRequiredViewAsType(source, R.id.tvHideTitle, "field 'tvHideTitle'", TextView.class);
        target.llPrize = Utils.findRequiredViewAsType(source, R.id.llPrize, "field 'llPrize'", LinearLayout.class);
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.llProduct, "field 'llProduct'", LinearLayout.class);
        target.cslPrize = Utils.findRequiredViewAsType(source, R.id.cslPrize, "field 'cslPrize'", ConstraintLayout.class);
        target.rvPrize = Utils.findRequiredViewAsType(source, R.id.rvPrize, "field 'rvPrize'", RecyclerView.class);
        target.iv_prize_pic = Utils.findRequiredViewAsType(source, R.id.iv_prize_pic, "field 'iv_prize_pic'", SimpleDraweeView.class);
        target.tv_prize_name = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'tv_prize_name'", TextView.class);
        target.tv_prize_description = Utils.findRequiredViewAsType(source, R.id.tv_prize_description, "field 'tv_prize_description'", TextView.class);
        // ivBack and imgHideBack both call onViewClicked, which finishes the activity for either
        // id.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgHideBack, "method 'onViewClicked'");
        imgHideBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Share taps reach onViewClicked, which shows the dialog only once refreshOnResume has
        // built it.
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgHideShare, "method 'onViewClicked'");
        imgHideShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local so the instance field can be cleared first, which makes a repeated
        // unbind fail fast on the check below.
        DesignerDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to this layout's views; code
        // running after unbind must not touch them.
        target.nsvRoot = null;
        target.ivImg = null;
        target.tvName = null;
        target.tvDescription = null;
        target.ivExpand = null;
        target.rvProduct = null;
        target.tvHideTitle = null;
        target.llPrize = null;
        target.llProduct = null;
        target.cslPrize = null;
        target.rvPrize = null;
        target.iv_prize_pic = null;
        target.tv_prize_name = null;
        target.tv_prize_description = null;

        // Listeners are removed before the references are dropped, because each listener holds the
        // target captured in the constructor.
        expandView.setOnClickListener(null);
        expandView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        imgHideBackView.setOnClickListener(null);
        imgHideBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        imgHideShareView.setOnClickListener(null);
        imgHideShareView = null;
        super.unbind();
    }
}
