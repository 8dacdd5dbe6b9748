/*
 * A FrameLayout that adds a hidden view_baseline child as its first child before any other
 * children. On each layout pass it shows that child only when this view starts below the bottom of
 * the screen. The check subtracts the parent chain's offset from the screen height and compares
 * the result with the view's own top.
 */
package com.fenberen.culturalexpo.View;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.util.DensityUtil;

public class UndergroundView extends FrameLayout {
    public UndergroundView(@NonNull Context context) {
        super(context);
        addPlaceholderView(context);
    }

    public UndergroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addPlaceholderView(context);
    }

    public UndergroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addPlaceholderView(context);
    }

    /**
     * Added in the constructor, so it sits at index 0 ahead of any children inflated from XML, and
     * onLayout can rely on getChildAt(0).
     */
    private void addPlaceholderView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_baseline, this, false);
        view.setVisibility(GONE);
        addView(view);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int phoneHeight = DensityUtil.Converter.getScreenHeight(getContext());
        // The baseline is the screen height expressed in the parent's coordinates. With a
        // 1920-pixel screen and a parent offset of 200, it is 1720.
        int baseLine = phoneHeight - getTopOffset(getParent());
        // With a baseline of 1720, a top of 1800 shows the child and a top of 1500 hides it. A
        // baseline of zero or less always hides it.
        if (baseLine > 0 && top > baseLine) {
            getChildAt(0).setVisibility(VISIBLE);
        } else {
            getChildAt(0).setVisibility(GONE);
        }
    }

    // Sums the parents' tops up to the content root, then adds the root's y position on screen.
    private int getTopOffset(ViewParent parent) {
        // Recursion stops at the android.R.id.content root. Every parent up to that point is cast
        // to ViewGroup.
        if (parent != null && ((ViewGroup) parent).getId() != android.R.id.content)
            return ((ViewGroup) parent).getTop() + getTopOffset(parent.getParent());
        else if (parent != null) {
            int[] location = new int[2];
            ((ViewGroup) parent).getLocationOnScreen(location);
            // The content root's on-screen y already includes the bars above it.
            return location[1];
        }
        // A view with no parent chain counts an offset of zero.
        return 0;
    }
}
