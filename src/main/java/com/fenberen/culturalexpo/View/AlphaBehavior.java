/*
 * Cross-fades two header layouts inside the child, rlTop and rlHideTop, as a sibling
 * NestedScrollView scrolls. onDependentViewChanged puts a scroll listener on that scroll view,
 * which records the current scroll offset in the scrollY field. onNestedScroll then reads that
 * stored offset, not its own dy arguments, to choose the two alphas. Because onStartNestedScroll
 * accepts every scroll, onNestedScroll is called on each nested scroll step.
 */
package com.fenberen.culturalexpo.View;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenberen.culturalexpo.R;

public class AlphaBehavior extends CoordinatorLayout.Behavior<View> {
    private double scrollY = 0;
    private double scrollThreshold = 0;

    public AlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Returns true for every axis and type, so the coordinator sends onNestedScroll for both
        // vertical and horizontal scrolls.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        RelativeLayout topLayout = child.findViewById(R.id.rlTop);
        RelativeLayout hideTopLayout = child.findViewById(R.id.rlHideTop);
        // The fade distance runs from the bottom of tv_exploreName, looked up in the scroll
        // target, minus the height of the top bar; for example, a bottom of 600 and a height of
        // 150 gives 450.
        double headerHeightMax = target.findViewById(R.id.tv_exploreName).getBottom() - topLayout.getHeight();
        // scrollThreshold stays 0, so at or above the top of the scroll only the normal top bar is
        // visible.
        if (scrollY <= scrollThreshold) {
            hideTopLayout.setAlpha(0);
            topLayout.setAlpha(1);
        } else if ((scrollY > 0) && (scrollY < headerHeightMax)) {
            // Fades linearly across the distance: with scrollY 225 and a maximum of 450, each
            // layout gets alpha 0.5.
            float alpha = (float) ((float) (scrollY - scrollThreshold) / headerHeightMax);
            hideTopLayout.setAlpha(alpha);
            topLayout.setAlpha(1 - alpha);
        } else if (scrollY >= headerHeightMax) {
            hideTopLayout.setAlpha(1);
            topLayout.setAlpha(0);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only a NestedScrollView sibling triggers onDependentViewChanged, which makes the cast
        // there hold.
        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        ((NestedScrollView) dependency).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("onScrollChange", " scrollY " + scrollY + " oldScrollY " + oldScrollY);
                // The lambda parameter shadows the field, so the outer instance is named
                // explicitly; this value is what onNestedScroll reads.
                AlphaBehavior.this.scrollY = scrollY;
            }
        });
        return true;
    }
}
