/*
 * Connects the search screen's views and click handlers to a SearchNormalActivity instance. The
 * constructor finds each required view in source and assigns it to the matching field. It also
 * routes the clear, cancel and history-delete views to onViewClicked through debouncing listeners.
 * unbind undoes this: it nulls the fields, detaches the listeners and releases the base binding
 * last.
 */
package com.fenberen.culturalexpo.UI.Public;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenberen.culturalexpo.Base.BaseActivity_ViewBinding;
import com.fenberen.culturalexpo.R;

public class SearchNormalActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Gives unbind access to the fields; set to null when the binding is cleared.
     */
    private SearchNormalActivity target;

    /**
     * Kept only so unbind can remove their click listeners; tvCancel and ivHistoryDelete have no
     * target field.
     */
    private View ivClearView;
    private View tvCancelView;
    private View ivHistoryDeleteView;

    @UiThread
    public SearchNormalActivity_ViewBinding(SearchNormalActivity target, View source) {
        // The base binding runs first, binding whatever the parent activity declares.
        super(target, source);

        this.target=target;
        // Fails if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.rvOrder = Utils.findRequiredViewAsType(source,
                R.id.rvOrder, "field 'rvOrder'", RecyclerView.class);
        target.edSearch = Utils.findRequiredViewAsType(source,
                R.id.edSearch, "field 'edSearch'", EditText.class);
        target.llEmpty = Utils.findRequiredViewAsType(source,
                R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        View view;
        // ivClear needs both a field and a click handler, so it is found once, then cast, then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view,
                R.id.ivClear, "field 'ivClear'", ImageView.class);
        ivClearView=view;
        // Debouncing drops a second click that arrives before the first has been handled, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlHistory = Utils.findRequiredViewAsType(source,
                R.id.rlHistory, "field 'rlHistory'", RelativeLayout.class);
        target.rvHistory = Utils.findRequiredViewAsType(source,
                R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
        target.tvEmptyDes = Utils.findRequiredViewAsType(source,
                R.id.tvEmptyDes, "field 'tvEmptyDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");

        tvCancelView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivHistoryDelete, "method 'onViewClicked'");

        ivHistoryDeleteView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }


    @Override
    public void unbind() {
        SearchNormalActivity target=this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target=null;

        target.rvOrder = null;
        target.edSearch = null;
        target.llEmpty = null;
        target.ivClear = null;
        target.rlHistory = null;
        target.rvHistory = null;
        target.tvEmptyDes = null;
        ivClearView.setOnClickListener(null);
        ivClearView=null;

        tvCancelView.setOnClickListener(null);
        tvCancelView=null;

        ivHistoryDeleteView.setOnClickListener(null);
        ivHistoryDeleteView=null;

        // The parent's views are released after this class's own.
        super.unbind();

    }
}
