/*
 * Connects LoginActivity's views and clicks. The constructor looks up each bound view in source,
 * casts it into the activity's fields, and routes clicks on tvDescription, tvRetry and btNext to
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null between the constructor and unbind; unbind treats a null here as a second call.
     */
    private LoginActivity target;

    /**
     * Kept so that unbind can detach the listener after the activity's field has been cleared.
     */
    private View viewTvDescription;

    private View viewTvRetry;

    private View viewBtNext;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;
        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tvDescription, "field 'tvDescription' and method 'onViewClicked'");
        target.tvDescription = Utils.castView(view, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        viewTvDescription = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'edInput'", EditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'onViewClicked'");
        target.tvRetry = Utils.castView(view, R.id.tvRetry, "field 'tvRetry'", TextView.class);
        viewTvRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tvLoginTitle, "field 'tvLoginTitle'", TextView.class);
        target.llPersonInfo = Utils.findRequiredViewAsType(source, R.id.llPersonInfo, "field 'llPersonInfo'", LinearLayout.class);
        target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdvAvatar, "field 'sdvAvatar'", SimpleDraweeView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        // btNext has a click handler but no field in LoginActivity, so only its view is kept here.
        view = Utils.findRequiredView(source, R.id.btNext, "method 'onViewClicked'");
        viewBtNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDescription = null;
        target.edInput = null;
        target.tvNumber = null;
        target.tvRetry = null;
        target.tvLoginTitle = null;
        target.llPersonInfo = null;
        target.sdvAvatar = null;
        target.tvNickName = null;

        viewTvDescription.setOnClickListener(null);
        viewTvDescription = null;
        viewTvRetry.setOnClickListener(null);
        viewTvRetry = null;
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;

        // The base class clears its own bindings last, after this class's fields.
        super.unbind();
    }
}
