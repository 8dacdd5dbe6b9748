// Stand-in for Flexbox FlexboxLayout: lays children in a row (wrapping into new rows) or a column,
// with optional dividers between them. app:flexWrap / app:flexDirection are read from the layout.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayout extends ViewGroup {
    public static final int SHOW_DIVIDER_MIDDLE = 2;
    private static final String APP = "http://schemas.android.com/apk/res-auto";
    /**
     * Without an attribute this wraps by default, whereas the library's FlexboxLayout defaults to
     * NOWRAP.
     */
    private int flexDirection = FlexDirection.ROW, flexWrap = FlexWrap.WRAP, showDivider;
    private Drawable divider;
    private final List<Rect> dividers = new ArrayList<>();

    public FlexboxLayout(Context context) { this(context, null); }

    public FlexboxLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only flexDirection and flexWrap come from XML; the library also reads alignment,
        // justification and divider attributes.
        if (attrs != null) {
            flexDirection = attrs.getAttributeIntValue(APP, "flexDirection", flexDirection);
            flexWrap = attrs.getAttributeIntValue(APP, "flexWrap", flexWrap);
        }
        setWillNotDraw(false);
    }

    public int getFlexDirection() { return flexDirection; }
    public void setFlexDirection(int d) { flexDirection = d; requestLayout(); }
    public int getFlexWrap() { return flexWrap; }
    public void setFlexWrap(int w) { flexWrap = w; requestLayout(); }
    public void setShowDivider(int mode) { showDivider = mode; requestLayout(); }
    public void setDividerDrawable(Drawable d) { divider = d; requestLayout(); }

    private int gap(boolean column) {
        // Only the middle flag counts here, so the library's beginning and end dividers are never
        // drawn.
        if ((showDivider & SHOW_DIVIDER_MIDDLE) == 0 || divider == null) return 0;
        return Math.max(0, column ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
    }

    /** Walks the children in order; places them when layout is set. Returns {width, height} of the content. */
    private int[] flow(int maxWidth, boolean layout) {
        // Only COLUMN gives a column; any other direction value lays out a left-to-right row.
        boolean column = flexDirection == FlexDirection.COLUMN, wrap = flexWrap != FlexWrap.NOWRAP;
        int gap = gap(column), x = 0, y = 0, line = 0, width = 0, l = getPaddingLeft(), t = getPaddingTop();
        if (layout) dividers.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin, h = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A column never wraps into a second column here, whatever flexWrap holds, unlike the
            // library.
            if (column) {
                int d = y > 0 ? gap : 0;
                if (layout && d > 0) dividers.add(new Rect(l, t + y, l + maxWidth, t + y + d));
                y += d;
                if (layout) c.layout(l + lp.leftMargin, t + y + lp.topMargin, l + lp.leftMargin + c.getMeasuredWidth(), t + y + lp.topMargin + c.getMeasuredHeight());
                y += h;
                width = Math.max(width, w);
                continue;
            }
            int d = x > 0 ? gap : 0;
            if (wrap && x > 0 && x + d + w > maxWidth) { y += line; x = 0; line = 0; d = 0; }
            if (layout && d > 0) dividers.add(new Rect(l + x, t + y, l + x + d, t + y + h));
            x += d;
            if (layout) c.layout(l + x + lp.leftMargin, t + y + lp.topMargin, l + x + lp.leftMargin + c.getMeasuredWidth(), t + y + lp.topMargin + c.getMeasuredHeight());
            x += w;
            line = Math.max(line, h);
            width = Math.max(width, x);
        }
        return new int[]{width, column ? y : y + line};
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() != GONE) measureChildWithMargins(c, widthSpec, 0, heightSpec, 0);
        }
        int max = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int[] size = flow(max, false);
        setMeasuredDimension(resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    @Override protected void onDraw(Canvas canvas) {
        if (divider == null) return;
        for (Rect r : dividers) { divider.setBounds(r); divider.draw(canvas); }
    }

    @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof MarginLayoutParams; }
    @Override public LayoutParams generateLayoutParams(AttributeSet attrs) { return new MarginLayoutParams(getContext(), attrs); }
    @Override protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) { return new MarginLayoutParams(p); }
    @Override protected LayoutParams generateDefaultLayoutParams() { return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); }
}
