/*
 * Connects LoginSMSActivity's views and clicks. The constructor fetches every bound view from
 * source, stores it in the activity's fields, and sends clicks on btNext, ivClear and tvLoginWx to
 * onViewClicked through debouncing listeners. unbind undoes this once by nulling the fields and
 * listeners.
 */
package com.fenberen.culturalexpo.UI.Me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LoginSMSActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private LoginSMSActivity target;

    /**
     * Holds the view itself so that unbind can remove its listener.
     */
    private View viewBtNext;

    private View viewIvClear;

    private View viewTvLoginWx;

    @UiThread
    public LoginSMSActivity_ViewBinding(final LoginSMSActivity target, View source) {
        super(target, source);

        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view is not an EditText.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", TextView.class);
        viewBtNext = view;
        // Debouncing drops a click that comes too soon after the previous one, so a quick double
        // tap does not request two codes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tvLoginTitle, "field 'tvLoginTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvLoginWx, "field 'tvLoginWx' and method 'onViewClicked'");
        target.tvLoginWx = Utils.castView(view, R.id.tvLoginWx, "field 'tvLoginWx'", TextView.class);
        viewTvLoginWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPersonInfo = Utils.findRequiredViewAsType(source, R.id.llPersonInfo, "field 'llPersonInfo'", LinearLayout.class);
        target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdvAvatar, "field 'sdvAvatar'", SimpleDraweeView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginSMSActivity target = this.target;
        // Calling unbind twice throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.btNext = null;
        target.ivClear = null;
        target.tvLoginTitle = null;
        target.tvLoginWx = null;
        target.llPersonInfo = null;
        target.sdvAvatar = null;
        target.tvNickName = null;

        // Listeners are removed so the views no longer call back into the released activity.
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;
        viewTvLoginWx.setOnClickListener(null);
        viewTvLoginWx = null;

        // Base class bindings are cleared after this class's own.
        super.unbind();
    }
}
