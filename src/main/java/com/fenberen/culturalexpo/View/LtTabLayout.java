/*
 * Builds a horizontally scrolling tab bar. A LinearLayout strip inside the scroll view holds one
 * TextView per Tab, and the strip's dispatchDraw paints a 2dp theme-coloured bar under the child
 * at index selected. The tabs list and the strip's children are kept in the same order, so a tab's
 * list index is also its child index. selectTab is the one path that changes the selection: it
 * recolours texts, redraws the bar, centres the tab and notifies listeners. The two nested
 * listener classes link the bar and a ViewPager in both directions, and selectTab's equality guard
 * stops the echo between them.
 */
package com.fenberen.culturalexpo.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of text tabs with a line under the selected one. TabItem children declared in
 * a layout become tabs. The first tab added is selected.
 */
public class LtTabLayout extends HorizontalScrollView {
    /**
     * Same order as the strip's children; Tab.getPosition searches this list, so a tab's position
     * shifts when an earlier tab is removed.
     */
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * Called in order of registration on each real change of selection.
     */
    private final List<TabSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint();
    private final LinearLayout strip;
    /**
     * -1 means nothing is selected, which with this code happens only when there are no tabs;
     * getChildAt(-1) returns null, so no bar is drawn.
     */
    private int selected = -1;

    public LtTabLayout(Context context) {
        this(context, null);
    }

    public LtTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        paint.setColor(ContextCompat.getColor(context, R.color.color_theme));
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                View tab = getChildAt(selected);
                if (tab != null) {
                    // The bar spans the selected tab's left to right edges and its bottom 2dp,
                    // drawn after the children so it sits over them.
                    canvas.drawRect(tab.getLeft(), getHeight() - DensityUtil.Converter.dp2px(getContext(), 2), tab.getRight(), getHeight(), paint);
                }
            }
        };
        // Goes to HorizontalScrollView's addView to skip the TabItem routing below; the strip must
        // be the scroll view's single direct child.
        super.addView(strip, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Layout inflation adds children through this two-argument form, so it is routed into the
        // three-argument override to get the TabItem check.
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A TabItem is never attached itself: only its text is copied into a new tab. Any other
        // child goes to HorizontalScrollView, which allows only one direct child and the strip
        // already holds that place.
        if (child instanceof TabItem) {
            addTab(newTab().setText(((TabItem) child).text));
        } else {
            super.addView(child, index, params);
        }
    }

    public Tab newTab() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        int padding = DensityUtil.Converter.dp2px(getContext(), 12);
        view.setPadding(padding, 0, padding, 0);
        return new Tab(this, view);
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
        // Weight 1 with wrap width: when all tabs fit, fillViewport stretches the strip and the
        // spare width is shared equally; when they don't, each keeps its text width and the bar
        // scrolls.
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        // The position is looked up at click time, not captured, so it stays right after earlier
        // tabs are removed.
        tab.view.setOnClickListener(v -> selectTab(tab.getPosition()));
        // Only the first tab after construction or removeAllTabs goes through selectTab and fires
        // listeners; later tabs just get the unselected colour.
        if (selected < 0) {
            selectTab(0);
        } else {
            refresh();
        }
    }

    /**
     * Listeners are not told; the next addTab selects position 0 again.
     */
    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selected = -1;
    }

    public void removeTabAt(int position) {
        strip.removeView(tabs.remove(position).view);
        // Clamps the selection to the last index without notifying listeners: with 3 tabs and
        // selected 2, removing any tab leaves selected at 1; removing the only tab gives -1.
        selected = Math.min(selected, tabs.size() - 1);
        refresh();
    }

    @Nullable
    public Tab getTabAt(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void selectTab(int position) {
        // Reselecting the current tab does nothing and fires no listener, and so does an
        // out-of-range position.
        if (position == selected || getTabAt(position) == null) return;
        selected = position;
        refresh();
        View view = tabs.get(position).view;
        // Centres the tab: in a 360px-wide view, a tab at left 500 and 100 wide gives 500 - (360 -
        // 100) / 2 = 370. smoothScrollTo clamps values outside the scroll range.
        smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
        // Iterates over a copy so a listener can register another listener during the callback
        // without a ConcurrentModificationException.
        for (TabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tabs.get(position));
        }
    }

    public void addOnTabSelectedListener(TabSelectedListener listener) {
        listeners.add(listener);
    }

    private void refresh() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setTextColor(ContextCompat.getColor(getContext(), i == selected ? R.color.color_theme : R.color.grey_333333));
        }
        // Invalidating the strip reruns its dispatchDraw, which moves the bar to the new
        // selection.
        strip.invalidate();
    }

    public static class Tab {
        private final LtTabLayout parent;
        private final TextView view;

        Tab(LtTabLayout parent, TextView view) {
            this.parent = parent;
            this.view = view;
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            // Identity search; a removed tab gives -1.
            return parent.tabs.indexOf(this);
        }
    }

    /**
     * Shows the selected tab's page.
     */
    public static class TabSelectedListener {
        private final ViewPager viewPager;

        public TabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public void onTabSelected(Tab tab) {
            // Switching the page makes a TabLayoutOnPageChangeListener call selectTab with the
            // same position, which the equality guard turns into a no-op.
            viewPager.setCurrentItem(tab.getPosition());
        }
    }

    /**
     * Selects the tab of the page shown.
     */
    public static class TabLayoutOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final LtTabLayout tabLayout;

        public TabLayoutOnPageChangeListener(LtTabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            // Sits on the ViewPager side; paired with TabSelectedListener this keeps bar and pager
            // in step without a callback loop.
            tabLayout.selectTab(position);
        }
    }
}
