/*
 * Base for pages inside screens. onCreateView inflates the layout, pads it from the arguments,
 * binds the views and then calls initView, in that order, and onDestroyView unbinds them.
 * onRefreshFinished keeps one counter for the page, shared by every refresh.
 */
package com.fenberen.culturalexpo.Base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenberen.culturalexpo.View.PullRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A page: its layout bound by ButterKnife, then initView. The argument "arguments_padding_top"
 * (pixels) becomes the page's top padding.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private int refreshCallbacks;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        if (getArguments() != null) {
            // getInt gives 0 when arguments exist without this key, so such a page loses its
            // layout's top padding.
            view.setPadding(view.getPaddingLeft(), getArguments().getInt("arguments_padding_top"), view.getPaddingRight(), view.getPaddingBottom());
        }
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds on every view destroy, because a fragment can create its view again later.
        unbinder.unbind();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Counts the answers of one refresh; the expected-th ends the refresh spinner.
     */
    protected void onRefreshFinished(int expected, PullRefreshLayout layout) {
        // With expected 3, the third answer brings the count to 3, stops the spinner and resets
        // the count to 0 for the next refresh. Fewer answers leave the spinner running.
        if (++refreshCallbacks >= expected) {
            refreshCallbacks = 0;
            layout.setRefreshing(false);
        }
    }
}
