// Stand-in for Flexbox FlexboxLayoutManager: a RecyclerView.LayoutManager laying items in wrapping
// rows, scrolling vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int scrollY, contentHeight;

    /**
     * The context is ignored; items always flow in wrapping rows, as they do with the library's
     * defaults.
     */
    public FlexboxLayoutManager(Context context) {
    }

    @Override public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override public boolean isAutoMeasureEnabled() { return true; }

    @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight(), x = left, y = getPaddingTop(), line = 0;
        // Every item is bound and placed on each pass, with none recycled off screen, unlike the
        // library.
        for (int i = 0; i < state.getItemCount(); i++) {
            View v = recycler.getViewForPosition(i);
            addView(v);
            measureChildWithMargins(v, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
            int w = getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(v) + lp.topMargin + lp.bottomMargin;
            if (x > left && right > left && x + w > right) { x = left; y += line; line = 0; }
            layoutDecoratedWithMargins(v, x, y - scrollY, x + w, y + h - scrollY);
            x += w;
            line = Math.max(line, h);
        }
        contentHeight = y + line + getPaddingBottom();
        int fix = Math.min(scrollY, Math.max(0, contentHeight - getHeight()));
        if (fix != scrollY) { offsetChildrenVertical(scrollY - fix); scrollY = fix; }
    }

    @Override public boolean canScrollVertically() { return true; }

    @Override public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int d = Math.max(-scrollY, Math.min(dy, Math.max(0, contentHeight - getHeight()) - scrollY));
        scrollY += d;
        offsetChildrenVertical(-d);
        return d;
    }
}
