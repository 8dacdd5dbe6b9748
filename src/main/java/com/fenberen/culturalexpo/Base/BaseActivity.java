/*
 * Base for the app's screens that fixes the order a subclass's hooks run in. The layout is set and
 * padded before views are bound, so initData already sees bound fields, and initView runs after
 * it. Each screen enters BaseApplication.activities in onCreate and leaves it in onDestroy, which
 * is the list exitApp walks. Every touch passes a left-edge swipe check before it reaches the
 * views.
 */
package com.fenberen.culturalexpo.Base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenberen.culturalexpo.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen: its layout (with the toolbar tvLeft, tvTitle, tvRight where the layout has one) bound by
 * ButterKnife, then initData and initView; refreshOnResume on every resume. The window draws under
 * the status bar, and the content keeps a top padding of R.dimen.toolbar_padding_top unless
 * setTopPadding changes it. A swipe from the left edge closes the screen unless setSwipeEnabled(false).
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected TextView tvLeft, tvRight, tvTitle;
    protected View topDivider;
    private Unbinder unbinder;
    private boolean swipeEnabled = true;
    /**
     * -1 means the current touch did not start near the left edge.
     */
    private float swipeStartX = -1;

    public abstract int getLayoutId();

    public abstract void initData();

    /**
     * Also runs on the first resume, right after onCreate.
     */
    public abstract void refreshOnResume();

    /**
     * Optional hook that onCreate calls after initData.
     */
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.activities.add(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(getLayoutId());
        // Must follow setContentView, because setTopPadding reads the first child of
        // android.R.id.content, which exists only once a layout is set.
        setTopPadding(getResources().getDimensionPixelOffset(R.dimen.toolbar_padding_top));
        // Binds after the layout is set so view ids resolve; the Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshOnResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the bound fields before the screen leaves the shared list.
        unbinder.unbind();
        BaseApplication.activities.remove(this);
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Screens whose layout has no tvTitle only get the window title.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Shows tv with the drawable at its start, calling listener on a tap.
     */
    public void setTextDrawable(TextView tv, @DrawableRes int res, View.OnClickListener listener) {
        tv.setVisibility(View.VISIBLE);
        tv.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        tv.setOnClickListener(listener);
    }

    public void setTopPadding(int px) {
        // Pads the layout's root view and keeps its other three paddings.
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        content.setPadding(content.getPaddingLeft(), px, content.getPaddingRight(), content.getPaddingBottom());
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * The network requests show and dismiss their own loading dialog, so there is none here to close.
     */
    public void dismissLoading() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            int width = getWindow().getDecorView().getWidth();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // On a 1080-pixel-wide window, a press counts only when x is below 54. A press
                // anywhere else stores -1, which turns the release check off.
                swipeStartX = ev.getX() < width / 20f ? ev.getX() : -1;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && swipeStartX >= 0 && ev.getX() - swipeStartX > width / 3f) {
                finish();
                // Returning without calling super keeps the release of a closing swipe from
                // reaching the views.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
